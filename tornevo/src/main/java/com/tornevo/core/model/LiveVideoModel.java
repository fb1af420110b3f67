package com.tornevo.core.model;

/**
 * Server model LiveVideoModel; fields named as the app reads them.
 */
public class LiveVideoModel implements java.io.Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
