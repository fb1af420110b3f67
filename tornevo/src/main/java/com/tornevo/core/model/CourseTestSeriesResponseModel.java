/*
 * Wraps a response listing a course's test series: an int status, a message, and data holding
 * CourseTestSeriesDataModel entries, each of which is a TestSeriesModel.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CourseTestSeriesResponseModel; fields named as the app reads them.
 */
public class CourseTestSeriesResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<CourseTestSeriesDataModel> data;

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
     * Returns the list held in data as it is, null when the response carried none. The caller's
     * edits change this object's list.
     */
    public List<CourseTestSeriesDataModel> getData() {
        return data;
    }

    public void setData(List<CourseTestSeriesDataModel> data) {
        this.data = data;
    }
}
