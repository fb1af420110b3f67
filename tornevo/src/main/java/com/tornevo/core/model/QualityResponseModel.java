/*
 * Wraps a quality reply: an int status, a message and a list of QualityModel entries. The list
 * stays null when the reply omits it.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QualityResponseModel; fields named as the app reads them.
 */
public class QualityResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<QualityModel> data;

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

    public List<QualityModel> getData() {
        return data;
    }

    public void setData(List<QualityModel> data) {
        this.data = data;
    }
}
