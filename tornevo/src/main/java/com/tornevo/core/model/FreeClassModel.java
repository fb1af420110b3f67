/*
 * Describes one free class by id, title, thumbnail and premiere flag, all stored as strings with
 * plain accessors.
 */
package com.tornevo.core.model;

/**
 * Server model FreeClassModel; fields named as the app reads them.
 */
public class FreeClassModel implements java.io.Serializable {
    private String id;
    /**
     * Kept as a String, not a boolean, so callers compare its text. It is null until set.
     */
    private String isPremiere;
    private String thumbnail;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsPremiere() {
        return isPremiere;
    }

    public void setIsPremiere(String isPremiere) {
        this.isPremiere = isPremiere;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
