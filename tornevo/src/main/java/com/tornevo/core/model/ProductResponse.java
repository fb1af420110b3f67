/*
 * Wraps a store reply: an int status, a message and the list of product items. The list is null
 * when absent and is returned as stored.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model ProductResponse; fields named as the app reads them.
 */
public class ProductResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<ProductDataItem> data;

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

    public List<ProductDataItem> getData() {
        return data;
    }

    public void setData(List<ProductDataItem> data) {
        this.data = data;
    }
}
