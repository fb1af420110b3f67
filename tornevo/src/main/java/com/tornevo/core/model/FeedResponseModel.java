/*
 * Holds a feed reply's status, message and list of FeedDataModel items behind plain getters and
 * setters.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model FeedResponseModel; fields named as the app reads them.
 */
public class FeedResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<FeedDataModel> data;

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

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<FeedDataModel> getData() {
        return data;
    }

    public void setData(List<FeedDataModel> data) {
        this.data = data;
    }
}
