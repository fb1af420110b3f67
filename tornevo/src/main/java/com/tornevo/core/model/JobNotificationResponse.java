/*
 * Groups a status code, a message and a list of job notification entries into one object. Each
 * setter stores its value as given, with no checks.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model JobNotificationResponse; fields named as the app reads them.
 */
public class JobNotificationResponse implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Stays null until setData runs or the object is deserialized. getData returns this same list,
     * not a copy, so changes made by a caller show up here.
     */
    private List<JobNotificationModel> data;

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

    public List<JobNotificationModel> getData() {
        return data;
    }

    public void setData(List<JobNotificationModel> data) {
        this.data = data;
    }
}
