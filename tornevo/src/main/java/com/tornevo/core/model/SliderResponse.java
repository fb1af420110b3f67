/*
 * Holds a slider reply of status, message and a list of SliderModel entries. The list is stored
 * and returned by reference, so changes made through getData show in this object.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model SliderResponse; fields named as the app reads them.
 */
public class SliderResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<SliderModel> data;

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

    public List<SliderModel> getData() {
        return data;
    }

    public void setData(List<SliderModel> data) {
        this.data = data;
    }
}
