/*
 * Describes one pop-up: its id, title, image link, URL, type flag, a correctScore kept as a
 * String, and an active flag. Every field has a plain getter and setter with no checks.
 */
package com.tornevo.core.model;

/**
 * Server model PopUpModel; fields named as the app reads them.
 */
public class PopUpModel implements java.io.Serializable {
    private String correctScore;
    private String id;
    private String imageLink;
    private String title;
    private String typeFlag;
    private String url;
    private boolean isActive;

    public String getCorrectScore() {
        return correctScore;
    }

    public void setCorrectScore(String correctScore) {
        this.correctScore = correctScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The boolean accessor is named isActive after the field; the field defaults to false, so a
     * pop-up reads as inactive unless it is set or filled.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
}
