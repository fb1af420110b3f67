package com.tornevo.core.model;

/**
 * Server model BroadcastModel; fields named as the app reads them.
 */
public class BroadcastModel implements java.io.Serializable {
    private String id;
    private String name;
    private String text;
    private String value4;
    private String userFlag;
    private String postedAt;
    private String remotePath;
    private String value8;

    public BroadcastModel() {
    }

    public BroadcastModel(String id, String name, String text, String value4, String userFlag, String postedAt, String remotePath, String value8) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.value4 = value4;
        this.userFlag = userFlag;
        this.postedAt = postedAt;
        this.remotePath = remotePath;
        this.value8 = value8;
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

    public String getValue4() {
        return value4;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public String getPostedAt() {
        return postedAt;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getValue8() {
        return value8;
    }
}
