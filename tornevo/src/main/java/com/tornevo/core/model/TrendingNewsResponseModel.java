/*
 * Carries a reply's status, message and list of TrendingNew entries. Status and message can be
 * replaced through setters; the list can only be read and is null until filled.
 */
package com.tornevo.core.model;

/**
 * Server model TrendingNewsResponseModel; fields named as the app reads them.
 */
public class TrendingNewsResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.List<TrendingNew> data;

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

    public java.util.List<TrendingNew> getData() {
        return data;
    }
}
