/*
 * Has no setters: every value enters through the nine-argument constructor, and the no-argument
 * one leaves the strings and author null and the timestamp 0. ChatKit reads it through getId,
 * getText, getUser, getCreatedAt and getImageUrl; the remaining getters serve app code.
 */
package com.tornevo.core.model;

/**
 * A broadcast message as the chat list shows it (ChatKit's image message): shown as an image when
 * it has an image address, else as text.
 */
public class BroadcastAdapterModel implements java.io.Serializable, com.stfalcon.chatkit.commons.models.MessageContentType.Image {
    private String id;
    private String name;
    private String text;
    private String userFlag;
    /**
     * Milliseconds since the epoch, as java.util.Date expects; a seconds value such as
     * 1,700,000,000 read as milliseconds lands under three weeks after the epoch.
     */
    private long currentTimeStamp;
    private ChatUser author;
    private String imageUrl;
    private String type;
    private String url;

    public BroadcastAdapterModel() {
    }

    public BroadcastAdapterModel(String id, String name, String text, String userFlag, long currentTimeStamp, ChatUser author, String imageUrl, String type, String url) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.userFlag = userFlag;
        this.currentTimeStamp = currentTimeStamp;
        this.author = author;
        this.imageUrl = imageUrl;
        this.type = type;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public ChatUser getAuthor() {
        return author;
    }

    /**
     * Returns the same author object as getAuthor; through ChatKit's IUser the list reads that
     * author's id, name and avatar.
     */
    @Override
    public ChatUser getUser() {
        return author;
    }

    /**
     * Builds a new Date on each call, so a caller may modify the returned Date without touching
     * the stored timestamp.
     */
    @Override
    public java.util.Date getCreatedAt() {
        return new java.util.Date(currentTimeStamp);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
