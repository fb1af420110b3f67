/*
 * Pairs a status number and message with a list of DoubtExamDataModel entries, each set on its
 * own. status reads 0 and the rest null until set, and getData hands back the stored list rather
 * than a copy.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model DoubtExamResponseModel; fields named as the app reads them.
 */
public class DoubtExamResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<DoubtExamDataModel> data;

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

    public List<DoubtExamDataModel> getData() {
        return data;
    }

    public void setData(List<DoubtExamDataModel> data) {
        this.data = data;
    }
}
