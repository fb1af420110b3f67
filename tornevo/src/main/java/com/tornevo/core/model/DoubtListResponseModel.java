/*
 * Pairs a status number and message with a list of DoubtListDataModel entries. status reads 0 and
 * the other two null until set, and getData returns the stored list itself, so edits through it
 * change this object.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model DoubtListResponseModel; fields named as the app reads them.
 */
public class DoubtListResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<DoubtListDataModel> data;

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

    public List<DoubtListDataModel> getData() {
        return data;
    }

    public void setData(List<DoubtListDataModel> data) {
        this.data = data;
    }
}
