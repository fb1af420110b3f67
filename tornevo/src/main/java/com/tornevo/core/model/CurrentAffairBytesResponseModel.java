/*
 * Wraps a list of CurrentAffairBytesModel items with an int status and a message. Status is 0 and
 * data is null when the reply omits them.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CurrentAffairBytesResponseModel; fields named as the app reads them.
 */
public class CurrentAffairBytesResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<CurrentAffairBytesModel> data;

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
     * Returns the stored list itself, null if none was supplied. Callers must check for null
     * before iterating, and their edits change this response's list.
     */
    public List<CurrentAffairBytesModel> getData() {
        return data;
    }

    public void setData(List<CurrentAffairBytesModel> data) {
        this.data = data;
    }
}
