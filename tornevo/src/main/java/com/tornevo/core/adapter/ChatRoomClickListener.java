/*
 * Callback with the chat room whose entry was clicked.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.FolderCourseChatRoomModel;

/** A tap on a course's chat room. */
public interface ChatRoomClickListener {
    void roomOnClick(FolderCourseChatRoomModel room);
}
