/*
 * Wraps a reply made of a status, a message and a list of GeneralModel records.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model GeneralResponse; fields named as the app reads them.
 */
public class GeneralResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<GeneralModel> data;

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
     * Returns the stored list itself, or null if it is unset. Check it before taking element 0.
     */
    public List<GeneralModel> getData() {
        return data;
    }

    public void setData(List<GeneralModel> data) {
        this.data = data;
    }
}
