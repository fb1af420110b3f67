/*
 * Wraps a search reply of status, message and a list of CourseModel entries. data has a getter but
 * no setter, so it stays null unless filled without the accessors.
 */
package com.tornevo.core.model;

/**
 * Server model SearchResponseModel; fields named as the app reads them.
 */
public class SearchResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.List<CourseModel> data;

    public java.util.List<CourseModel> getData() {
        return data;
    }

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
}
