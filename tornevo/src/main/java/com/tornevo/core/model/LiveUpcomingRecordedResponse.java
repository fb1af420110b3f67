/*
 * Wraps a status code, a message and a list of groups, each group holding its own live, recorded
 * and upcoming lists.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model LiveUpcomingRecordedResponse; fields named as the app reads them.
 */
public class LiveUpcomingRecordedResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<LiveUpcomingRecordedModel> data;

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
     * A caller reaches a single video through two levels, for example
     * getData().get(0).getLive().get(0). Both levels can be null or empty.
     */
    public List<LiveUpcomingRecordedModel> getData() {
        return data;
    }

    public void setData(List<LiveUpcomingRecordedModel> data) {
        this.data = data;
    }
}
