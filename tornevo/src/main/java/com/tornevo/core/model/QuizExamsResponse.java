/*
 * Wraps a list of QuizExam entries with a status code and message. If the payload lacks a key,
 * status reads 0 and message and data read null, so a caller must check data for null before
 * iterating.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuizExamsResponse; fields named as the app reads them.
 */
public class QuizExamsResponse implements java.io.Serializable {
    private int status;
    private String message;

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
    private List<QuizExam> data;

    public List<QuizExam> getData() {
        return data;
    }

    public void setData(List<QuizExam> data) {
        this.data = data;
    }
}
