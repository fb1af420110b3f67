/*
 * Carries a reply's status, message and list of YoutubeClassStudyModel entries, each with a getter
 * and setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model YoutubeClassStudyResponse; fields named as the app reads them.
 */
public class YoutubeClassStudyResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<YoutubeClassStudyModel> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<YoutubeClassStudyModel> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, not a copy, so mutating that list afterwards changes what
     * getData returns.
     */
    public void setData(List<YoutubeClassStudyModel> data) {
        this.data = data;
    }
}
