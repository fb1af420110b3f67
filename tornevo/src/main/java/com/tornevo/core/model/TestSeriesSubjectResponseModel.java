/*
 * Wraps a reply listing subjects: an int status, a message and a list of
 * TestSeriesSubjectDataModel entries, each holding just a subject id.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestSeriesSubjectResponseModel; fields named as the app reads them.
 */
public class TestSeriesSubjectResponseModel implements java.io.Serializable {
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int status;
    private String message;
    /**
     * Stored by reference without copying; null until set.
     */
    private List<TestSeriesSubjectDataModel> data;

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

    public List<TestSeriesSubjectDataModel> getData() {
        return data;
    }

    public void setData(List<TestSeriesSubjectDataModel> data) {
        this.data = data;
    }
}
