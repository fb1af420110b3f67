package com.tornevo.core.model;

/**
 * Server model AUUIChatModel; fields named as the app reads them.
 */
public class AUUIChatModel implements java.io.Serializable {
    private String type;
    private String url;
    private String userId;
    private String userName;
    private String userComment;
    private String userFlag;
    private long postedAt;
    private Object author;
    private String email;
    private String phone;
    private String readStatus;
    private String image;
    private String value13;

    public AUUIChatModel() {
    }

    public AUUIChatModel(String userId, String userName, String userComment, String userFlag, long postedAt, Object author, String email, String phone, String readStatus, String image, String type, String url, String value13) {
        this.userId = userId;
        this.userName = userName;
        this.userComment = userComment;
        this.userFlag = userFlag;
        this.postedAt = postedAt;
        this.author = author;
        this.email = email;
        this.phone = phone;
        this.readStatus = readStatus;
        this.image = image;
        this.type = type;
        this.url = url;
        this.value13 = value13;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public long getPostedAt() {
        return postedAt;
    }

    public Object getAuthor() {
        return author;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getImage() {
        return image;
    }

    public String getValue13() {
        return value13;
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
