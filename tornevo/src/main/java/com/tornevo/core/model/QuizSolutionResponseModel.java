/*
 * Wraps a list of QuizSolutionModel entries with status and message, giving three levels: the
 * response, then each entry's option and qid, then that entry's questions. Absent keys leave
 * status 0 and the lists null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuizSolutionResponseModel; fields named as the app reads them.
 */
public class QuizSolutionResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<QuizSolutionModel> data;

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

    public List<QuizSolutionModel> getData() {
        return data;
    }

    public void setData(List<QuizSolutionModel> data) {
        this.data = data;
    }
}
