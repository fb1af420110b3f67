/*
 * Wraps a status code, a message and a list of NoteCategoryModel entries.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model NoteCategoryResponseModel; fields named as the app reads them.
 */
public class NoteCategoryResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<NoteCategoryModel> data;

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

    public List<NoteCategoryModel> getData() {
        return data;
    }

    /**
     * Stores the given list itself, null included. getData returns that same reference, so callers
     * should check for null before looping.
     */
    public void setData(List<NoteCategoryModel> data) {
        this.data = data;
    }
}
