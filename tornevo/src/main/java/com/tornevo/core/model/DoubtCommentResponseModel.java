/*
 * Pairs a status number and message with a list of DoubtCommentDataModel entries. status reads 0
 * and the other two null until set; the list is stored and returned by reference, so callers
 * editing it change this object.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model DoubtCommentResponseModel; fields named as the app reads them.
 */
public class DoubtCommentResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<DoubtCommentDataModel> data;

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

    public List<DoubtCommentDataModel> getData() {
        return data;
    }

    public void setData(List<DoubtCommentDataModel> data) {
        this.data = data;
    }
}
