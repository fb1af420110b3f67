/*
 * Wraps a reply listing test sections: an int status, a message string and a list of
 * TestSectionServerModel entries, each carrying only a section id and title.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestSectionResponseModel; fields named as the app reads them.
 */
public class TestSectionResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null when never set; the setter stores the list by reference.
     */
    private List<TestSectionServerModel> data;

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

    public List<TestSectionServerModel> getData() {
        return data;
    }

    public void setData(List<TestSectionServerModel> data) {
        this.data = data;
    }
}
