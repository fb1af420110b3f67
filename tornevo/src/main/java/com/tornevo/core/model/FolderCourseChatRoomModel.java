/*
 * Holds one chat room's id and name, both null until set.
 */
package com.tornevo.core.model;

/**
 * Server model FolderCourseChatRoomModel; fields named as the app reads them.
 */
public class FolderCourseChatRoomModel implements java.io.Serializable {
    /**
     * The underscored names double as the JSON keys room_id and room_name, because no annotation
     * renames them.
     */
    private String room_id;
    private String room_name;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
