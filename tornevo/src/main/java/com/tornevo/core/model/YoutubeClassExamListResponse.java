/*
 * Carries a reply's status, message and list of YoutubeClassExamListModel entries, all three with
 * getters and setters.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model YoutubeClassExamListResponse; fields named as the app reads them.
 */
public class YoutubeClassExamListResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<YoutubeClassExamListModel> data;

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

    public List<YoutubeClassExamListModel> getData() {
        return data;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getData; passing
     * null clears it.
     */
    public void setData(List<YoutubeClassExamListModel> data) {
        this.data = data;
    }
}
