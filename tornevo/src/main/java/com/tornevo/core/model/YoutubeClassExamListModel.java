package com.tornevo.core.model;

/**
 * Server model YoutubeClassExamListModel; fields named as the app reads them.
 */
public class YoutubeClassExamListModel implements java.io.Serializable {
    private String totalvideos;

    public String getTotalvideos() {
        return totalvideos;
    }

    public void setTotalvideos(String totalvideos) {
        this.totalvideos = totalvideos;
    }
}
