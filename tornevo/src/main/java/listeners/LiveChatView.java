/*
 * Two callbacks that take untyped lists, chat entries and admin pinned messages; this interface
 * does not extend BaseView.
 */
package listeners;

import java.util.List;

public interface LiveChatView {
  void setLiveChat(List list);

  void setAdminPinnedMessages(List list);
}
