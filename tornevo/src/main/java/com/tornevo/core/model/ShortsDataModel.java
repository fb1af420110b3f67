/*
 * Keeps one short video's URL as a plain string; the setter stores any value, null included.
 */
package com.tornevo.core.model;

/**
 * Server model ShortsDataModel; fields named as the app reads them.
 */
public class ShortsDataModel implements java.io.Serializable {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
