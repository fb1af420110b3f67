/*
 * Wraps a reply carrying status, message and a list of category entries; nothing here checks the
 * status, so a caller reading data must test it and allow for a null list.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model AppCategoryResponseModel; fields named as the app reads them.
 */
public class AppCategoryResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<AppCategoryDataModel> data;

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

    public List<AppCategoryDataModel> getData() {
        return data;
    }

    public void setData(List<AppCategoryDataModel> data) {
        this.data = data;
    }
}
