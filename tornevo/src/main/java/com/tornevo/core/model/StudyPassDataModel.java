/*
 * Describes one study-pass entry by ID, picture and apiUrl, all strings stored and returned as
 * given. The setters accept null or empty values without complaint.
 */
package com.tornevo.core.model;

/**
 * Server model StudyPassDataModel; fields named as the app reads them.
 */
public class StudyPassDataModel implements java.io.Serializable {
    private String apiUrl;
    private String id;
    private String picture;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
