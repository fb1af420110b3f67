/*
 * Carries a single QuizTitleModel, not a list, with status and message. data has a getter but no
 * setter, so no method here writes it, and a missing key leaves it null.
 */
package com.tornevo.core.model;

/**
 * Server model QuizTitleByIdResponse; fields named as the app reads them.
 */
public class QuizTitleByIdResponse implements java.io.Serializable {
    private int status;
    private String message;
    private QuizTitleModel data;

    public QuizTitleModel getData() {
        return data;
    }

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
}
