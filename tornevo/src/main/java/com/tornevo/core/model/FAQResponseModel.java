/*
 * Pairs a status number and message with a list of FAQDataModel entries. status reads 0 and the
 * rest null until set, and getData returns the stored list itself rather than a copy.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model FAQResponseModel; fields named as the app reads them.
 */
public class FAQResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<FAQDataModel> data;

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

    public List<FAQDataModel> getData() {
        return data;
    }

    public void setData(List<FAQDataModel> data) {
        this.data = data;
    }
}
