/*
 * Delivers a list of FolderCourseChatRoomModel objects, or of their subtypes, to the implementing
 * view.
 */
package listeners;

import java.util.List;

public interface ChatRoomsView extends BaseView {
  void setChatRooms(List<? extends com.tornevo.core.model.FolderCourseChatRoomModel> chatRooms);
}
