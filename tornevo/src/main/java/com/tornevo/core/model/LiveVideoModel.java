/*
 * Holds a video's title and id.
 */
package com.tornevo.core.model;

/**
 * Server model LiveVideoModel; fields named as the app reads them.
 */
public class LiveVideoModel implements java.io.Serializable {
    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Unlike the title, the id has no setter, so it cannot be changed from Java code once the
     * object exists.
     */
    public String getId() {
        return id;
    }
}
