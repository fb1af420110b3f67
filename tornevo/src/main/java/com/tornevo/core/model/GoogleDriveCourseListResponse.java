/*
 * Wraps a course-list reply: a status, a message and a list of GoogleDriveCourseModel items.
 */
package com.tornevo.core.model;

/**
 * Server model GoogleDriveCourseListResponse; fields named as the app reads them.
 */
public class GoogleDriveCourseListResponse implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.List<GoogleDriveCourseModel> data;

    /**
     * The list has a getter but no setter. It is returned as held, and is null when the reply
     * carried none.
     */
    public java.util.List<GoogleDriveCourseModel> getData() {
        return data;
    }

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
}
