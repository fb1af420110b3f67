/*
 * Wraps a survey questions reply: an int status, a message and the list of questions. The list is
 * null when absent and is returned as stored.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuestionResponseModel; fields named as the app reads them.
 */
public class QuestionResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<Question> data;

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

    public List<Question> getData() {
        return data;
    }

    public void setData(List<Question> data) {
        this.data = data;
    }
}
