/*
 * Wraps a status code, a message and a list of purchase entries.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model MyPurchaseResponse; fields named as the app reads them.
 */
public class MyPurchaseResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<MyPurchaseModel> data;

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

    public List<MyPurchaseModel> getData() {
        return data;
    }

    /**
     * Stores the given list as is, null included. Each entry can carry its own course list, so
     * data nests two levels deep.
     */
    public void setData(List<MyPurchaseModel> data) {
        this.data = data;
    }
}
