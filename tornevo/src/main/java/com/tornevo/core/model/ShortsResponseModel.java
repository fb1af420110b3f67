/*
 * Holds a reply of status, message and a list of ShortsDataModel entries. The accessors store and
 * return references directly, so a list obtained from getData is the same one held here.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model ShortsResponseModel; fields named as the app reads them.
 */
public class ShortsResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<ShortsDataModel> data;

    /**
     * Starts at 0 until set or filled.
     */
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

    public List<ShortsDataModel> getData() {
        return data;
    }

    public void setData(List<ShortsDataModel> data) {
        this.data = data;
    }
}
