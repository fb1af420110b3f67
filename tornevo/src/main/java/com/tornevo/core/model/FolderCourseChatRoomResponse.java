/*
 * Holds only the room list, with no setter. getData returns that list itself, or null when it is
 * absent.
 */
package com.tornevo.core.model;

import java.util.List;

/** The backend's answer with a course's chat rooms. */
public class FolderCourseChatRoomResponse implements java.io.Serializable {
    private List<FolderCourseChatRoomModel> data;

    public List<FolderCourseChatRoomModel> getData() {
        return data;
    }
}
