/*
 * Wraps a reply made of a status, a message and a list of InstructorDataItem entries.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model InstructorResponseModel; fields named as the app reads them.
 */
public class InstructorResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<InstructorDataItem> data;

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

    /**
     * Returns the held list itself, which is null until setData runs or a data key is filled.
     * Empty lists pass through unchanged.
     */
    public List<InstructorDataItem> getData() {
        return data;
    }

    public void setData(List<InstructorDataItem> data) {
        this.data = data;
    }
}
