/*
 * Adapts a stored chat message for ChatKit's list. The list reads the id, text, user and date
 * through the IMessage methods, which map onto the stored comment, author and time, while the
 * other getters expose the raw fields. Only type and url can change after construction.
 */
package com.tornevo.core.model;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

/**
 * A chat message as the chat list shows it (ChatKit's IMessage): the stored message's fields, its
 * time in milliseconds and its author.
 */
public class AUUIChatModel implements java.io.Serializable, IMessage {
    private String type;
    private String url;
    private String userId;
    private String userName;
    private String userComment;
    private String userFlag;
    /**
     * Milliseconds since the epoch, the unit the Date constructor takes.
     */
    private long postedAt;
    /**
     * Held apart from userId and userName: getUser returns this object, not one built from those
     * fields.
     */
    private ChatUser author;
    private String email;
    private String phone;
    private String readStatus;
    private String image;

    public AUUIChatModel() {
    }

    public AUUIChatModel(String userId, String userName, String userComment, String userFlag, long postedAt, ChatUser author, String email, String phone, String readStatus, String image, String type, String url) {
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
    }

    /** The author and the time together name a message. */
    @Override
    public String getId() {
        // Two messages from one user in the same millisecond get the same id. For example, user
        // "u1" at 1000 gives "u1_1000", and a null userId gives "null_1000".
        return userId + "_" + postedAt;
    }

    @Override
    public String getText() {
        return userComment;
    }

    @Override
    public ChatUser getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        // A new Date on every call, so a caller changing it leaves the stored time unchanged.
        return new Date(postedAt);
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

    public ChatUser getAuthor() {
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
