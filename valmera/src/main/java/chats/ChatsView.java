/*
 * The chats list screen as ChatsPresenter drives it: pages of conversations with their header and
 * chat options, the unreplied and expiring-group lists with their titles, and single conversations
 * refreshed in place.
 */
package chats;

import android.view.View;

import java.util.ArrayList;

import co.valmera.app.data.model.chatV2.BottomSheetOption;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationModelV2;
import s5.MvpView;

/** The chats list: the conversations, the unreplied and expiring-group strips, and the chat options. */
public interface ChatsView extends MvpView {
    boolean isNotRefreshing();

    void setUp(View view);

    void performApiWork();

    /**
     * ChatsPresenter passes the response's title as the third argument. When reset is true, the
     * page replaces the list.
     */
    void onConversationsFetched(boolean reset, ConversationModelV2.ConversationResponse conversationResponse, String nextOffset);

    /**
     * ChatsPresenter never passes null here, because it turns a missing list into an empty one.
     */
    void onUnRepliedConversationsFetched(boolean reset, ArrayList<Conversation> conversationList, String title);

    void onDisappearingGroupsFetched(boolean reset, ArrayList<Conversation> conversationList, String title);

    void onChatOptionsFetched(ArrayList<BottomSheetOption> chatOptions);

    void setHeaderTitle(String headerMsg);

    void updateConversation(Conversation conversation);
}
