/*
 * Bean-style record of one broadcast for a store that maps by property: a public no-argument
 * constructor and a getter/setter pair for every field let such a mapper both read and write it.
 * The eight-argument constructor sets every field except type and url, which stay null until their
 * setters run. userFlag and readStatus are plain text, so their meaning rests with callers.
 */
package com.tornevo.core.model;

/**
 * A broadcast message as Firebase keeps it: the author, the text, an image, the blocked flag, the
 * time as text and as the server's time (postedAt), whether it was read, and a link's type and
 * address.
 */
public class BroadcastModel implements java.io.Serializable {
    private String userId;
    private String userName;
    private String userComment;
    private String image;
    private String userFlag;
    private String time;
    /**
     * Declared as Object so it can hold whatever the store writes or returns for the server time;
     * readers must check its runtime type before casting.
     */
    private Object postedAt;
    private String readStatus;
    private String type;
    private String url;

    public BroadcastModel() {
    }

    /**
     * Leaves type and url null; set them afterwards for a broadcast that carries a link.
     */
    public BroadcastModel(String userId, String userName, String userComment, String image, String userFlag, String time, Object postedAt, String readStatus) {
        this.userId = userId;
        this.userName = userName;
        this.userComment = userComment;
        this.image = image;
        this.userFlag = userFlag;
        this.time = time;
        this.postedAt = postedAt;
        this.readStatus = readStatus;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    /**
     * Returns the stored object unconverted; no parsing to a number or date happens here.
     */
    public Object getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(Object postedAt) {
        this.postedAt = postedAt;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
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
