/*
 * Shows the broadcast feed inside MainActivity after seeding one admin message under broadcast,
 * with the user u31 logged in. The test checks the rendered message, the feed count saved to
 * preferences and the hidden input. It then posts an image upload and reads the feed back once to
 * check what was written. Layout is forced before each view holder lookup so the holders exist.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.R;
import com.tornevo.core.fragment.BroadcastFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The broadcast feed (no starter in the first commit; shown in MainActivity's frame): Firebase's messages, their count kept, an upload posted. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void showsTheFeedKeepsItsCountAndPostsAnUpload() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        Map<String, Object> message = new HashMap<>();
        message.put("userId", "admin");
        message.put("userName", "Admin");
        message.put("userComment", "Mock test at 6 pm");
        message.put("userFlag", "0");
        message.put("postedAt", 1700000000000L);
        // The message is written before the screen opens, so the feed's first load includes it.
        FirebaseDatabase.getInstance().getReference("broadcast/-0b1").setValue(message);
        // The logged-in id is the one the upload is expected to carry as its userId.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u31").putString(LoginManager.KEY_NAME, "Asha").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BroadcastFragment fragment = new BroadcastFragment();
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = fragment.requireView().findViewById(R.id.messagesList);
        // Waits for the adapter to reach the item count the seeded message produces.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its view holders; otherwise the lookup below
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Mock test at 6 pm", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.messageText)).getText().toString());
        // The number of broadcast messages seen so far, one, is saved as a long under
        // BROADCAST_COUNT.
        assertEquals(1L, AppUtils.getPrefs(activity).getLong("BROADCAST_COUNT", 0));
        // The message input stays hidden for this user.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.input).getVisibility());

        // The upload is posted as a new feed message with the URL in image, which raises the
        // adapter count to 4.
        fragment.uploadedSuccessfully("https://files.test/notice.png");
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        // A one-shot read: the listener fills a one-element array and the test waits until it is
        // set.
        DataSnapshot[] feed = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference("broadcast").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                feed[0] = snapshot;
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Wait.until(() -> feed[0] != null);
        assertEquals(2, feed[0].getChildrenCount());
        // The first child in key order is the seeded message, so the upload is the second.
        java.util.Iterator<DataSnapshot> children = feed[0].getChildren().iterator();
        children.next();
        DataSnapshot sent = children.next();
        assertEquals("https://files.test/notice.png", sent.child("image").getValue());
        assertEquals("u31", sent.child("userId").getValue());
        assertTrue(sent.child("postedAt").getValue() instanceof Long);
        // Layout is run again so the holders reflect the updated list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView instanceof ImageView);
    }
}
