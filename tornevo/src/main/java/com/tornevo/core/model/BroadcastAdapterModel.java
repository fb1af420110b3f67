package com.tornevo.core.model;

/**
 * Server model BroadcastAdapterModel; fields named as the app reads them.
 */
public class BroadcastAdapterModel implements java.io.Serializable {
    private String id;
    private String name;
    private String text;
    private String userFlag;
    private long currentTimeStamp;
    private Object author;
    private String imageUrl;
    private String type;
    private String url;

    public BroadcastAdapterModel() {
    }

    public BroadcastAdapterModel(String id, String name, String text, String userFlag, long currentTimeStamp, Object author, String imageUrl, String type, String url) {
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

    public Object getAuthor() {
        return author;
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
