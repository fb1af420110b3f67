/*
 * Holds a subcategory reply of status, message and a list of SubCategoryDataModel entries. The
 * list is stored and returned by reference and stays null until set, so callers must check it
 * before iterating.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model SubCategoryResponseModel; fields named as the app reads them.
 */
public class SubCategoryResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<SubCategoryDataModel> data;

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

    public List<SubCategoryDataModel> getData() {
        return data;
    }

    public void setData(List<SubCategoryDataModel> data) {
        this.data = data;
    }
}
