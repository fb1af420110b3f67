/*
 * Holds one help-chat message, with a public no-argument constructor and a getter and setter for
 * every field, the shape an object mapper needs to build it from stored data and write it back.
 * The all-arguments constructor fills the same twelve fields for a new message. postedAt is typed
 * Object, so it holds whatever value is assigned or read back, and readers must check its type
 * before treating it as a number.
 */
package com.tornevo.core.model;

/**
 * A message of a user's chat with the admin as Firebase keeps it (helpChats/{user}/chats): the
 * author, the text, the blocked flag, the time as text and as the server's time (postedAt), the
 * author's email and phone, whether it was read, and an image or an audio clip's address.
 */
public class AdminUserChatModel implements java.io.Serializable {
    private String userId;
    private String userName;
    private String userComment;
    private String userFlag;
    /**
     * Kept separate from postedAt. The two are set independently, and nothing here keeps them in
     * step.
     */
    private String time;
    /**
     * Callers must check the runtime type before use. For example, a value read back as a Long
     * needs a cast, not a parse.
     */
    private Object postedAt;
    private String userEmail;
    private String userPhone;
    private String readStatus;
    private String image;
    private String type;
    private String url;

    public AdminUserChatModel() {
    }

    /**
     * Parameter order matters: userEmail and userPhone follow postedAt, and image comes before
     * type and url. Every value is stored as given, without checks.
     */
    public AdminUserChatModel(String userId, String userName, String userComment, String userFlag, String time, Object postedAt, String userEmail, String userPhone, String readStatus, String image, String type, String url) {
        this.userId = userId;
        this.userName = userName;
        this.userComment = userComment;
        this.userFlag = userFlag;
        this.time = time;
        this.postedAt = postedAt;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.readStatus = readStatus;
        this.image = image;
        this.type = type;
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Object getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(Object postedAt) {
        this.postedAt = postedAt;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
