/*
 * Holds one item's title string, read-only here and null until filled.
 */
package com.tornevo.core.model;

/**
 * Server model YoutubeClassStudyModel; fields named as the app reads them.
 */
public class YoutubeClassStudyModel implements java.io.Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
