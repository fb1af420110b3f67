/*
 * Has the same shape as the other list answers: an int status, a message and a list, here of
 * AllRecordYoutubeClassModel items. The status reads 0 and the others null until set, so callers
 * must check data for null before iterating.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model AllRecordYoutubeClassResponse; fields named as the app reads them.
 */
public class AllRecordYoutubeClassResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<AllRecordYoutubeClassModel> data;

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

    public List<AllRecordYoutubeClassModel> getData() {
        return data;
    }

    public void setData(List<AllRecordYoutubeClassModel> data) {
        this.data = data;
    }
}
