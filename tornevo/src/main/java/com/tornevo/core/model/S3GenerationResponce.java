/*
 * Holds a reply made of a numeric status, a message and a list of S3GenerationModel entries. Plain
 * accessors read and write each field with no checks, and getData hands back the stored list
 * itself, null until something sets it.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model S3GenerationResponce; fields named as the app reads them.
 */
public class S3GenerationResponce implements java.io.Serializable {
    private int status;
    private String message;
    private List<S3GenerationModel> data;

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

    public List<S3GenerationModel> getData() {
        return data;
    }

    public void setData(List<S3GenerationModel> data) {
        this.data = data;
    }
}
