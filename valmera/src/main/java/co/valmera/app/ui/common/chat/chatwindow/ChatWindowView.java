/*
 * The screen side of the chat window's presenter. The presenter also calls showProgress,
 * hideProgress and showError on it, which come from MvpView.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import co.valmera.app.data.model.chatV2.ConversationMessagesResponse;
import s5.MvpView;

/** The chat window: a conversation's messages, and the result of sending one. */
public interface ChatWindowView extends MvpView {
    /**
     * older is true for a page fetched before a given message, and false for the latest page.
     */
    void onMessagesLoaded(boolean older, ConversationMessagesResponse response);

    void onMessageSent(ConversationMessagesResponse response);

    /** Opens a picture of the conversation in the doodle editor. */
    void openDoodle(String path);

    /** Shows the message that the reply at [position] quotes. */
    void showParentMessage(int position, String parentMessageId);
}
