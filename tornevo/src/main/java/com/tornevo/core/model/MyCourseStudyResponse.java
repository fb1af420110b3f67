/*
 * Wraps a status code, a message and a list of subject entries. Each setter stores its value as
 * given.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model MyCourseStudyResponse; fields named as the app reads them.
 */
public class MyCourseStudyResponse implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null until setData runs or the object is deserialized. getData returns this same list, so a
     * caller that edits it changes this response.
     */
    private List<MyCourseStudyModel> data;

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

    public List<MyCourseStudyModel> getData() {
        return data;
    }

    public void setData(List<MyCourseStudyModel> data) {
        this.data = data;
    }
}
