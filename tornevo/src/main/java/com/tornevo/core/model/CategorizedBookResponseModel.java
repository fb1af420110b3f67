/*
 * Reply of status, message and a list of categorized book entries, each exposing only its
 * category; status defaults to 0, and message and list to null, when absent from the reply.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CategorizedBookResponseModel; fields named as the app reads them.
 */
public class CategorizedBookResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<CategorizedBookDataModel> data;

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

    public List<CategorizedBookDataModel> getData() {
        return data;
    }

    public void setData(List<CategorizedBookDataModel> data) {
        this.data = data;
    }
}
