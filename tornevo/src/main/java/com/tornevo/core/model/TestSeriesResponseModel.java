/*
 * Wraps a reply listing test series: an int status, a message and a list of TestSeriesModel
 * entries.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestSeriesResponseModel; fields named as the app reads them.
 */
public class TestSeriesResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Stored by reference through setData; null if it was never set.
     */
    private List<TestSeriesModel> data;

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

    public List<TestSeriesModel> getData() {
        return data;
    }

    public void setData(List<TestSeriesModel> data) {
        this.data = data;
    }
}
