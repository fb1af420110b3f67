/*
 * Holds a study-pass reply of status, message and a list of StudyPassDataModel entries. The list
 * goes in and out by reference, so edits through getData change this object's data.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model StudyPassResponse; fields named as the app reads them.
 */
public class StudyPassResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<StudyPassDataModel> data;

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

    public List<StudyPassDataModel> getData() {
        return data;
    }

    public void setData(List<StudyPassDataModel> data) {
        this.data = data;
    }
}
