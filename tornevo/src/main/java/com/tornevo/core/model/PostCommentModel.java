/*
 * Holds one comment on a post: its id, author id and name, text, posted time and nested replies
 * keyed by string. Gson maps each field to and from JSON under the key given in its
 * SerializedName. toMap flattens the scalar fields into a plain map, while the replies tree is
 * reached only through its getter and setter. The no-argument constructor lets Gson create an
 * empty instance before filling the fields.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("CanBeFinal")
public class PostCommentModel {

    @SerializedName("commentId")
    private String commentId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userComment")
    private String userComment;
    /**
     * Typed as Object, so whatever value was set or deserialized is kept as given and passed
     * unchanged into toMap and toString.
     */
    @SerializedName("postedAt")
    private Object postedAt;
    @SerializedName("replies")
    private Map<String, PostCommentModel> replies;

    /**
     * The parameter order differs from the field order: postedAt comes second and replies comes
     * last, so positional calls must follow this list.
     */
    public PostCommentModel(String commentId, Object postedAt, String userComment, String userId, String userName, Map<String, PostCommentModel> replies) {
        this.commentId = commentId;
        this.postedAt = postedAt;
        this.userComment = userComment;
        this.userId = userId;
        this.userName = userName;
        this.replies = replies;
    }

    public PostCommentModel() {
    }

    /**
     * Only the five scalar fields go into the map; replies is left out, so a nested reply tree is
     * not carried in the result.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("commentId", commentId);
        result.put("postedAt", postedAt);
        result.put("userComment", userComment);
        result.put("userId", userId);
        result.put("userName", userName);
        return result;
    }


    public String getComment() {
        return userComment;
    }

    public String getCommentId() {
        return commentId;
    }

    public Object getPostedAt() {
        return postedAt;
    }

    public Map<String, PostCommentModel> getReplies() {
        return replies;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * setComment and setUserComment both write userComment, and getComment and getUserComment both
     * read it.
     */
    public void setComment(String userComment) {
        this.userComment = userComment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPostedAt(Object postedAt) {
        this.postedAt = postedAt;
    }

    public void setReplies(Map<String, PostCommentModel> replies) {
        this.replies = replies;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toString() {
        return "PostCommentModel{userId='" + this.userId + "', userName='" + this.userName + "', comment='" + this.userComment + "', postedAt=" + this.postedAt + ", replies=" + this.replies + '}';
    }
}
