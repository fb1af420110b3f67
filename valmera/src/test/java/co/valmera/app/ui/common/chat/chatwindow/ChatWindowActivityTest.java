/*
 * Exercises the chat window as it opens from the chats list. It checks message rendering,
 * attachment download and sending, all against one local test backend. The shared open() helper
 * writes the login preferences and builds the launch intent. It then waits for the three fixture
 * messages and lays the list out by hand so row view holders can be inspected; every test depends
 * on that order.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.ui.common.chatV2.ChatWindowAdapterV2;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChatWindowActivityTest {

    /**
     * open() must run before any view holder lookup: it returns only after the adapter holds 3
     * messages and the list has been laid out once.
     */
    private ChatWindowActivity open() throws Exception {
        // The chained assignment gives the base, chat and multimedia URLs the same backend
        // address, so message loading and file downloads both hit the fixture.
        AppConfig.baseUrl = AppConfig.baseUrlChat = AppConfig.multimediaUrl = Backend.start("chats");
        // Token and user id are committed before the activity is built, because setup() runs
        // onCreate straight away.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_ID", 5).commit();
        // As the chats list opens a conversation.
        Conversation conversation = new Conversation();
        conversation.setConversationId("c1");
        DbParticipant participant = new DbParticipant();
        participant.setName("Class 9 Maths");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatWindowActivity.class)
                .putExtra("Conversation_Parcel", conversation).putExtra("PARAM_IS_ONLINE", true)
                .putExtra("Participant_Parcel", participant).putExtra("PARAM_CONVERSATION_ID", "c1");
        ChatWindowActivity activity = Robolectric.buildActivity(ChatWindowActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewMessagesChat);
        // Messages arrive asynchronously, so the helper polls until all three fixture messages are
        // in the adapter.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Without an explicit measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null; exact specs of 1080 by 1920 leave
        // room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Casts without checking, so passing a view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTextAndAttachmentMessagesNewestAtTheBottom() throws Exception {
        RecyclerView list = open().findViewById(R.id.recyclerViewMessagesChat);
        // Newest first: the user's own text, Ravi's text, then Ravi's attachment of the day before.
        ChatWindowAdapterV2.ViewHolderText own = (ChatWindowAdapterV2.ViewHolderText) list.findViewHolderForAdapterPosition(0);
        // The user's own text sits in the right-hand bubble, and the left bubble of the same row
        // is hidden.
        assertEquals("See you tomorrow", text(own.message_right));
        assertEquals(View.GONE, own.date.getVisibility()); // the day shows above its first message only
        assertEquals(View.GONE, own.message_layout_left.getVisibility());
        ChatWindowAdapterV2.ViewHolderText other = (ChatWindowAdapterV2.ViewHolderText) list.findViewHolderForAdapterPosition(1);
        // Others' messages use the left bubble and show the sender's name above it.
        assertEquals("Is the test on Monday?", text(other.message_left));
        assertEquals("Ravi", text(other.tvSenderLeft));
        assertEquals(View.VISIBLE, other.date.getVisibility());
        ChatWindowAdapterV2.ViewHolderMultimedia file = (ChatWindowAdapterV2.ViewHolderMultimedia) list.findViewHolderForAdapterPosition(2);
        // An attachment row puts its caption in the left bubble and shows the download button
        // while the file is not yet saved.
        assertEquals("Chapter 3 notes", text(file.message_left));
        assertEquals(View.VISIBLE, file.imageView_download_left.getVisibility());
        assertEquals(View.VISIBLE, file.date.getVisibility());
    }

    @Test
    public void downloadingAnAttachmentSavesItAndHidesTheDownloadButton() throws Exception {
        // Media read permissions are granted before the activity opens, so the download is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ChatWindowActivity activity = open();
        // The attachment's file path is answered with a short PDF body so the download has
        // something to save.
        Backend.reply("GET", "/files/notes.pdf", 200, "%PDF-1.4");
        RecyclerView list = activity.findViewById(R.id.recyclerViewMessagesChat);
        ((ChatWindowAdapterV2.ViewHolderMultimedia) list.findViewHolderForAdapterPosition(2)).imageView_download_left.performClick();
        // The presenter keys saved files by message id, here "m0". A non-null path means the
        // download finished.
        await(() -> activity.presenter.getSavedAttachmentPath("m0") != null);
        assertTrue(new java.io.File(activity.presenter.getSavedAttachmentPath("m0")).exists());
        // The list is laid out again so the attachment row is rebound after the save; otherwise
        // the holder from the first layout, with its button still visible, would be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, ((ChatWindowAdapterV2.ViewHolderMultimedia) list.findViewHolderForAdapterPosition(2)).imageView_download_left.getVisibility());
    }

    @Test
    public void showsTheConversationAndSendsAMessage() throws Exception {
        ChatWindowActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerViewMessagesChat);
        assertEquals("Class 9 Maths", ((TextView) activity.findViewById(R.id.textViewChatsTitle)).getText().toString());
        // The subtitle reads Online because the launch intent set PARAM_IS_ONLINE to true.
        assertEquals("Online", ((TextView) activity.findViewById(R.id.textViewChatsSubTitle)).getText().toString());

        ((EditText) activity.findViewById(R.id.editTextChatWindow)).setText("Yes, at 10");
        // Tapping the send layout posts the typed text, and the sent message then appears as a
        // fourth row.
        activity.findViewById(R.id.layoutSendChatMessage).performClick();
        await(() -> list.getAdapter().getItemCount() == 4);
        // Backend.last returns the latest request to the path, which here is the send just made.
        String body = Backend.last("/v1/chat/messages").body;
        assertTrue(body, body.contains("\"conversationId\":\"c1\"") && body.contains("\"messageText\":\"Yes, at 10\""));

        activity.findViewById(R.id.layoutBackImage).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        // Leaving returns RESULT_OK plus a boolean extra, which tells the caller to refresh its
        // conversation.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("EXT_TO_UPDATE_CONVERSTAION", false));
    }
}
