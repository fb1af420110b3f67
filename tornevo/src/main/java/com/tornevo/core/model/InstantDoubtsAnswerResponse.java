/*
 * Wraps a reply made of a status, a message and a list of InstantDoubtsAnswerModel entries, with a
 * getter and a setter for each.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model InstantDoubtsAnswerResponse; fields named as the app reads them.
 */
public class InstantDoubtsAnswerResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<InstantDoubtsAnswerModel> data;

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
     * Returns the stored list uncopied. It is null when unset, so check it before iterating or
     * indexing.
     */
    public List<InstantDoubtsAnswerModel> getData() {
        return data;
    }

    public void setData(List<InstantDoubtsAnswerModel> data) {
        this.data = data;
    }
}
