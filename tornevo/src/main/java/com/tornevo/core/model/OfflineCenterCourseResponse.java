/*
 * Wraps a status code, a message and a list of OfflineCenterCourseModel entries.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model OfflineCenterCourseResponse; fields named as the app reads them.
 */
public class OfflineCenterCourseResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<OfflineCenterCourseModel> data;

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

    public List<OfflineCenterCourseModel> getData() {
        return data;
    }

    /**
     * Stores the caller's list, not a copy. getData hands back this same reference, or null when
     * nothing was set.
     */
    public void setData(List<OfflineCenterCourseModel> data) {
        this.data = data;
    }
}
