/*
 * Wraps a list of testimonial entries with an int status and a message. Each has a plain getter
 * and setter, and a new instance holds 0 and nulls.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestimonialsResponseModel; fields named as the app reads them.
 */
public class TestimonialsResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null until set; setData keeps the caller's list by reference, and getData returns that same
     * list.
     */
    private List<TestimonialsDataModel> data;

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

    public List<TestimonialsDataModel> getData() {
        return data;
    }

    public void setData(List<TestimonialsDataModel> data) {
        this.data = data;
    }
}
