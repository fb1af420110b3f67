/*
 * Plain mutable holder pairing a feed id with its like count and whether it is currently liked.
 */
package com.tornevo.core.model;

public class LikeStatus {
    public String feedId;
    public int likeCount;
    public boolean liked;

    public LikeStatus(String feedId, int likeCount, boolean liked) {
        this.feedId = feedId;
        this.likeCount = likeCount;
        this.liked = liked;
    }
}
