/*
 * Wraps the configuration reply: a status, a message and a list of ConfigurationModel objects
 * rather than a single one, so a reader must pick an element and handle an empty or null list.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model ConfigurationResponseModel; fields named as the app reads them.
 */
public class ConfigurationResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<ConfigurationModel> data;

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

    public List<ConfigurationModel> getData() {
        return data;
    }

    public void setData(List<ConfigurationModel> data) {
        this.data = data;
    }
}
