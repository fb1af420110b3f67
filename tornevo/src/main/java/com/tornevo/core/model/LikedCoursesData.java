/*
 * Pairs an item id with its like count.
 */
package com.tornevo.core.model;

/**
 * Server model LikedCoursesData; fields named as the app reads them.
 */
public class LikedCoursesData implements java.io.Serializable {
    private String itemId;
    /**
     * The count is kept as text, so a caller must parse it, for example "12" to 12, before adding
     * or comparing.
     */
    private String likesCount;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }
}
