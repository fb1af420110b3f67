/*
 * Carries a solutions video and its title, plus showPercentile and showRank as strings. The
 * two-argument constructor sets only the video and title, leaving both show flags null until their
 * setters run. Video and title have no setters, so they are fixed once constructed.
 */
package com.tornevo.core.model;

/**
 * Server model CustomExoPlayerBundle; fields named as the app reads them.
 */
public class CustomExoPlayerBundle implements java.io.Serializable {
    private String showPercentile;
    private String showRank;
    private String solutionsVideo;
    private String title;

    /**
     * Leaves all four fields null.
     */
    public CustomExoPlayerBundle() {
    }

    public CustomExoPlayerBundle(String solutionsVideo, String title) {
        this.solutionsVideo = solutionsVideo;
        this.title = title;
    }

    public String getSolutionsVideo() {
        return solutionsVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getShowPercentile() {
        return showPercentile;
    }

    public void setShowPercentile(String showPercentile) {
        this.showPercentile = showPercentile;
    }

    public String getShowRank() {
        return showRank;
    }

    public void setShowRank(String showRank) {
        this.showRank = showRank;
    }
}
