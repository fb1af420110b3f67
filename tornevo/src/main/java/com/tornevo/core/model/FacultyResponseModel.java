/*
 * Pairs a status number and message with a list of FacultyDataModel entries. status reads 0 and
 * the other two null until set, and the list is stored and returned by reference, so edits through
 * it change this object.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model FacultyResponseModel; fields named as the app reads them.
 */
public class FacultyResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<FacultyDataModel> data;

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

    public List<FacultyDataModel> getData() {
        return data;
    }

    public void setData(List<FacultyDataModel> data) {
        this.data = data;
    }
}
