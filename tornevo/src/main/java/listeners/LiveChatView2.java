/*
 * Live chat contract for the chat switch state, the user block status and a long switcher value.
 */
package listeners;

public interface LiveChatView2 extends BaseView
{
    void setChatSwitcher(boolean status);
    void checkUserBlockStatus(boolean status);
    void checkLiveChatSwitcher(long status);
}
