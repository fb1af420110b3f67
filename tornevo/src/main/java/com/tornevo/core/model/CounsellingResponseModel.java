/*
 * Wraps a counselling reply: a status, a message and a list of CounsellingDataModel entries. Those
 * entries declare no fields, so each one keeps nothing of its JSON beyond being present.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CounsellingResponseModel; fields named as the app reads them.
 */
public class CounsellingResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<CounsellingDataModel> data;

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

    public List<CounsellingDataModel> getData() {
        return data;
    }

    public void setData(List<CounsellingDataModel> data) {
        this.data = data;
    }
}
