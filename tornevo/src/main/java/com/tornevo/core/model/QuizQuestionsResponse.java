/*
 * Wraps the list of QuizQuestionsModel entries with a status code and message. A missing status
 * key reads 0, and a missing data key leaves data null rather than an empty list, so callers must
 * check it before use.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuizQuestionsResponse; fields named as the app reads them.
 */
public class QuizQuestionsResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<QuizQuestionsModel> data;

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

    public List<QuizQuestionsModel> getData() {
        return data;
    }

    public void setData(List<QuizQuestionsModel> data) {
        this.data = data;
    }
}
