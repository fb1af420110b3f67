/*
 * Exercises the tutor chats list inside StudentGroupsActivity, against a backend that serves both
 * the REST calls and the chat socket. The first test checks the loaded list, the header texts and
 * which sections are shown, then pushes socket events. A typing event rewrites the first row's
 * last-message line. An added conversation grows the list and is answered with a receive
 * acknowledgement. The second test counts the conversation requests before and after refreshChats
 * to show that a refresh loads the chats again.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChatsListFragmentTest {

    /**
     * Measures and lays the list out at 1000x2000 so the RecyclerView binds rows as children.
     * Without this, the new rows are not laid out and getChildAt can return null. It must run
     * again after the adapter changes before a row is read.
     */
    static TextView lastMessage(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(row).findViewById(R.id.tvConversationLastMessage);
    }

    private static StudentGroupsActivity open() {
        // The REST and chat base URLs both point at the same backend, so the socket and the HTTP
        // calls are served together.
        AppConfig.baseUrl = AppConfig.baseUrlChat = Backend.start("chats");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_ID", 5).putInt("PREF_KEY_USER_TYPE", 1).commit();
        return Robolectric.buildActivity(StudentGroupsActivity.class).setup().get();
    }

    @Test
    public void listsTheChatsFollowsTheSocketAndOpensOne() throws Exception {
        StudentGroupsActivity host = open();
        View view = host.findViewById(R.id.frameLayout);

        RecyclerView list = view.findViewById(R.id.rv_Conversations);
        // The item count is checked rather than the child count because the rows are not laid out
        // yet at this point.
        await(() -> list.getAdapter().getItemCount() == 1);
        await(() -> view.findViewById(R.id.llUnRepliedConversationContainer).getVisibility() == View.VISIBLE);
        // Conversations are requested with type=2 in the query.
        assertEquals("type=2", Backend.last("/v1/chat/conversations").query);
        assertEquals("Your chats", ((TextView) view.findViewById(R.id.tvMessages)).getText().toString());
        assertEquals("Chats are open 9 to 5", ((TextView) view.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals("Waiting for your reply", ((TextView) view.findViewById(R.id.tvUnreadConversationTitle)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.llDisappearingGroupsContainer).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fabChat).getVisibility());
        assertEquals("See you tomorrow", lastMessage(list, 0).getText().toString());

        // The chat socket: someone types, then a new conversation arrives and is acknowledged.
        await(() -> Backend.openSockets() == 1);
        // A typing event for conversation c1, which is the only row at this point.
        Backend.socketSend("{\"event\":\"typing\",\"conversationId\":\"c1\",\"conversation\":{\"whoIsTyping\":\"Ravi\"}}");
        // getText returns a CharSequence, hence contentEquals. The ellipsis in the expected text
        // is a single character.
        await(() -> "Ravi typing…".contentEquals(lastMessage(list, 0).getText()));
        Backend.socketSend("{\"event\":\"conversation\",\"type\":\"add\",\"conversation\":{\"_conversationId\":\"c2\",\"conversationName\":\"Ravi\","
                + "\"lastMessageDetails\":{\"lastMessageId\":\"m9\",\"lastMessageText\":\"Hello\",\"lastMessageCreatedBy\":8}}}");
        await(() -> list.getAdapter().getItemCount() == 2);
        // The acknowledgement sent back over the socket must name the new message m9 with the
        // status receive.
        await(() -> Backend.socketReceived().stream().anyMatch(m -> m.contains("\"messageId\":\"m9\"") && m.contains("\"status\":\"receive\"")));

        // Only lays the list out so the second row exists to be clicked. The returned view is not
        // used.
        lastMessage(list, 1);
        list.getChildAt(1).performClick();
        // The chat opens for a result. The second row still opens c1, which shows that the added
        // conversation took the top row.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ChatWindowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("PARAM_CONVERSATION_ID"));
    }

    /** A refresh (as after a group is created) loads the chats again. */
    @Test
    public void aRefreshLoadsTheChatsAgain() throws Exception {
        StudentGroupsActivity host = open();
        ChatsListFragment chats = (ChatsListFragment) host.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // True once the conversations, un-replied and disappearing-groups loads have all finished.
        BooleanSupplier settled = () -> !chats.presenter.isConversationsLoading() && !chats.presenter.isUnRepliedLoading() && !chats.presenter.isDisappearingGroupsLoading();
        await(() -> chats.conversationsAdapter.getItemCount() == 1 && settled.getAsBoolean());
        // The count is taken only after the first loads have settled, so only the refresh can make
        // it rise.
        long asked = Backend.sent().stream().filter(s -> s.path.equals("/v1/chat/conversations")).count();
        chats.refreshChats();
        await(() -> Backend.sent().stream().filter(s -> s.path.equals("/v1/chat/conversations")).count() > asked && settled.getAsBoolean());
    }
}
