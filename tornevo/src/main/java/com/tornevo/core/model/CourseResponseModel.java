/*
 * Wraps a course list response: an int status, a message and a list of CourseModel items in data.
 * A missing status stays 0, and a missing message or list stays null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CourseResponseModel; fields named as the app reads them.
 */
public class CourseResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<CourseModel> data;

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
     * Returns the stored list itself, so changes a caller makes to it show in this response.
     */
    public List<CourseModel> getData() {
        return data;
    }

    public void setData(List<CourseModel> data) {
        this.data = data;
    }
}
