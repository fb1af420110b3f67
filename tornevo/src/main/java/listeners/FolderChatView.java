/*
 * Chat room callbacks: the room model, one pinned FolderCourseChatModel, an untyped list of
 * earlier messages, and an admin-only messaging flag.
 */
package listeners;

import com.tornevo.core.model.FolderCourseChatModel;
import com.tornevo.core.model.FolderCourseChatRoomModel;

import java.util.List;

public interface FolderChatView extends BaseView {
  void setChatRoom(FolderCourseChatRoomModel model);

  void setPinnedMessage(FolderCourseChatModel model);

  void setPreviousMessages(List messages);

  void onlyAdminCanMessage(boolean bool);
}
