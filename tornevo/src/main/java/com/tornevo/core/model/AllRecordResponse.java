/*
 * Wraps one content-listing answer: an int status, a message and a list of AllRecordModel items,
 * each with a getter and setter. getData returns the stored list itself, so changes made through
 * it show in this response, and it returns null when no list was set.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model AllRecordResponse; fields named as the app reads them.
 */
public class AllRecordResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<AllRecordModel> data;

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

    public List<AllRecordModel> getData() {
        return data;
    }

    public void setData(List<AllRecordModel> data) {
        this.data = data;
    }
}
