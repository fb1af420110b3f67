/*
 * Drives the chat a course enquiry opens, end to end in Robolectric with a local backend and
 * Firebase. Each test seeds messages under helpChats/<user>/chats, then openFromCourseEnquiry logs
 * the user in, selects a course, clicks the enquiry row on the course detail screen and builds the
 * chat activity from the intent that click started. The read helper takes a one-shot snapshot of a
 * path and waits for it, so assertions see what the chat actually wrote. tearDown clears the
 * shared statics each test sets.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import chat.ChatDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.AdminUserChatFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CourseViewModel;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's enquiry opens the chat with the admin: the admin's messages from Firebase, marked read, and the user's replies sent. */
@RunWith(RobolectricTestRunner.class)
public class AdminUserChatTest {
    @After
    public void tearDown() {
        // Pending backend replies are drained before the statics are cleared, so the logged-in
        // user, chat store and cached configuration of one test never reach the next.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        ChatDatabase.instance = null;
        AppConfig.cachedConfiguration = null;
    }

    /**
     * Builds a chat message in the map shape the chat stores, with the name equal to the id and
     * readStatus "0" (unread); a flag of "1" marks a flagged message.
     */
    private static Map<String, Object> message(String userId, String text, String flag) {
        Map<String, Object> message = new HashMap<>();
        message.put("userId", userId);
        message.put("userName", userId);
        message.put("userComment", text);
        message.put("userFlag", flag);
        // A fixed postedAt gives every seeded message the same timestamp.
        message.put("postedAt", 1700000000000L);
        message.put("readStatus", "0");
        return message;
    }

    /**
     * The listener fills a one-element array because a variable captured by the anonymous class
     * must be effectively final; Wait.until then holds the test until the snapshot has arrived.
     */
    private static DataSnapshot read(String path) throws InterruptedException {
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Wait.until(() -> read[0] != null);
        return read[0];
    }

    /**
     * The order matters: the backend and configuration come first, the cached configuration is
     * cleared so the written one is read, and the user and course are set before the course screen
     * is built, because the enquiry row depends on them.
     */
    private static AdminUserChatActivity openFromCourseEnquiry(String userId) throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{\"ENABLE_COURSE_CHAT_ENQUIRY\":\"1\"},\"course\":{},\"filterKey\":{}}").commit();
        AppConfig.cachedConfiguration = null;
        // The stored name ends in a space, and the reply test expects that space to be dropped
        // from the sent userName.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, userId).putString(LoginManager.KEY_NAME, "Asha ").commit();
        new CourseViewModel(RuntimeEnvironment.getApplication()).setSelectedCourse(new Gson().fromJson(
                "{\"id\":\"11\",\"courseName\":\"SSC CGL Pro\",\"price\":\"999\",\"mrp\":\"1999\",\"isPaid\":\"0\",\"courseDemoPdf\":\"\",\"courseDemoVideo\":\"\"}", CourseModel.class));
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class).setup().get();
        // Runs posted main-thread work so the course screen has finished setting up before the row
        // is clicked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        course.findViewById(R.id.course_enquiry_row).performClick();
        // Robolectric records the started activity instead of launching it, so building the chat
        // from this same intent reproduces the real launch, including the course_title extra.
        Intent chat = shadowOf(course).getNextStartedActivity();
        assertEquals(AdminUserChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("SSC CGL Pro", chat.getStringExtra("course_title"));
        return Robolectric.buildActivity(AdminUserChatActivity.class, chat).setup().get();
    }

    @Test
    public void showsTheAdminsMessagesMarksThemReadAndSendsAReply() throws Exception {
        // Both admin messages are written before the chat opens, so its first load sees them; the
        // second one carries the flag "1".
        FirebaseDatabase.getInstance().getReference("helpChats/u21/chats/-a1").setValue(message("admin", "Hello, how can we help?", "0"));
        FirebaseDatabase.getInstance().getReference("helpChats/u21/chats/-a2").setValue(message("admin", "flagged away", "1"));
        AdminUserChatActivity activity = openFromCourseEnquiry("u21");
        RecyclerView list = activity.findViewById(R.id.messagesList);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Hello, how can we help?", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.messageText)).getText().toString());
        // Opening the chat flips the admin message's readStatus from "0" to "1" in Firebase.
        assertEquals("1", read("helpChats/u21/chats/-a1/readStatus").getValue());

        AdminUserChatFragment fragment = (AdminUserChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The reply is padded with spaces; the assertion on userComment below expects it trimmed.
        fragment.binding.input.getInputEditText().setText("  Need the syllabus ");
        // A null argument is enough here, and a true result means the submission was accepted.
        assertTrue(fragment.onSubmit(null));
        DataSnapshot chats = read("helpChats/u21/chats");
        // Three children: the two seeded admin messages plus the reply.
        assertEquals(3, chats.getChildrenCount());
        DataSnapshot sent = null;
        // The reply is picked by its userId because the seeded messages all have the userId
        // "admin", so the test does not depend on key order.
        for (DataSnapshot child : chats.getChildren()) {
            if ("u21".equals(child.child("userId").getValue())) sent = child;
        }
        assertEquals("Need the syllabus", sent.child("userComment").getValue());
        assertEquals("Asha", sent.child("userName").getValue());
        assertTrue(sent.child("postedAt").getValue() instanceof Long);
        // Sending one reply leaves the admin's unread counter at 1.
        assertEquals(1L, read("helpChats/u21/unread/admin").getValue());
        // Waits for the list to show the reply as it comes back from Firebase.
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void anUploadedVoiceNoteIsSentAsAudioAndAnImageAsImage() throws Exception {
        // No messages are seeded for this user, so the chat holds only the two uploads.
        AdminUserChatActivity activity = openFromCourseEnquiry("u22");
        AdminUserChatFragment fragment = (AdminUserChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The .mp3 link is expected to be stored as type "audio" in url with an empty image, and
        // the .png link in image with an empty type.
        fragment.uploadedSuccessfully("https://files.test/note.mp3");
        fragment.uploadedSuccessfully("https://files.test/photo.png");
        DataSnapshot chats = read("helpChats/u22/chats");
        assertEquals(2, chats.getChildrenCount());
        // Children come back in key order, and the test expects that order to match the order of
        // the two uploads.
        java.util.Iterator<DataSnapshot> sent = chats.getChildren().iterator();
        DataSnapshot audio = sent.next();
        assertEquals("audio", audio.child("type").getValue());
        assertEquals("https://files.test/note.mp3", audio.child("url").getValue());
        assertEquals("", audio.child("image").getValue());
        DataSnapshot image = sent.next();
        assertEquals("https://files.test/photo.png", image.child("image").getValue());
        assertEquals("", image.child("type").getValue());
        // Sending also records the sender's id under userDetails.
        assertEquals("u22", read("helpChats/u22/userDetails/userId").getValue());
    }
}
