/*
 * Wraps a topic-list answer: an int status, a message and AllTopicModel items, each readable and
 * replaceable through its accessors. getData hands back the same list object that was set, or null
 * if none was.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model AllTopicResponse; fields named as the app reads them.
 */
public class AllTopicResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<AllTopicModel> data;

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

    public List<AllTopicModel> getData() {
        return data;
    }

    public void setData(List<AllTopicModel> data) {
        this.data = data;
    }
}
