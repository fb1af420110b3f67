/*
 * A title and description pair with plain getters and setters. Both stay null until set, so code
 * that displays them must handle missing text.
 */
package com.tornevo.core.model;

/**
 * Server model CurrentAffairBytesModel; fields named as the app reads them.
 */
public class CurrentAffairBytesModel implements java.io.Serializable {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
