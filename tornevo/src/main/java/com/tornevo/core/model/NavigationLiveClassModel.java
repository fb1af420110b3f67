/*
 * Wraps a status code, a message and a list of entries that each hold a subject id and a title.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model NavigationLiveClassModel (get/live_class, get/live_classv2): a page of live classes.
 */
public class NavigationLiveClassModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<NavigationLiveClassDataModel> data;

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
     * Returns the stored list itself, or null if none was set. Callers that loop over it without
     * checking for null will fail on an empty response.
     */
    public List<NavigationLiveClassDataModel> getData() {
        return data;
    }

    public void setData(List<NavigationLiveClassDataModel> data) {
        this.data = data;
    }
}
