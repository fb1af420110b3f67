/*
 * Wraps a list of QuizTestSeriesDataModel entries with a status code and message. When the payload
 * lacks these keys, status stays 0 and message and data stay null, so an empty result can arrive
 * as null rather than an empty list.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuizTestSeriesResponseModel; fields named as the app reads them.
 */
public class QuizTestSeriesResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<QuizTestSeriesDataModel> data;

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

    public List<QuizTestSeriesDataModel> getData() {
        return data;
    }

    public void setData(List<QuizTestSeriesDataModel> data) {
        this.data = data;
    }
}
