package co.valmera.app.ui.common.chat.chatwindow;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChatWindowActivityTest {

    @Test
    public void showsTheConversationAndSendsAMessage() throws Exception {
        AppConfig.baseUrl = AppConfig.baseUrlChat = Backend.start("p5c");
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
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Class 9 Maths", ((TextView) activity.findViewById(R.id.textViewChatsTitle)).getText().toString());
        assertEquals("Online", ((TextView) activity.findViewById(R.id.textViewChatsSubTitle)).getText().toString());

        ((EditText) activity.findViewById(R.id.editTextChatWindow)).setText("Yes, at 10");
        activity.findViewById(R.id.layoutSendChatMessage).performClick();
        await(() -> list.getAdapter().getItemCount() == 3);
        String body = Backend.last("/v1/chat/messages").body;
        assertTrue(body, body.contains("\"conversationId\":\"c1\"") && body.contains("\"messageText\":\"Yes, at 10\""));

        activity.findViewById(R.id.layoutBackImage).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("EXT_TO_UPDATE_CONVERSTAION", false));
    }
}
