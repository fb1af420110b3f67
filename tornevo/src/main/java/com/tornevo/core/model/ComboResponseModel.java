/*
 * Wraps a combo list reply: a numeric status, a message and the ComboModel items; the setters let
 * the app build or alter a reply itself.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model ComboResponseModel; fields named as the app reads them.
 */
public class ComboResponseModel implements java.io.Serializable {
    /**
     * A missing status key leaves the int default 0, so a status of 0 cannot be told apart from an
     * absent one.
     */
    private int status;
    private String message;
    private List<ComboModel> data;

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

    public List<ComboModel> getData() {
        return data;
    }

    public void setData(List<ComboModel> data) {
        this.data = data;
    }
}
