/*
 * Pairs a status number and message with a list of FeaturedStocksModel entries. status reads 0 and
 * the rest null until set; getData returns the stored list itself, so changes made through it
 * alter this object.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model FeaturedStocksResponseModel; fields named as the app reads them.
 */
public class FeaturedStocksResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<FeaturedStocksModel> data;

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

    public List<FeaturedStocksModel> getData() {
        return data;
    }

    public void setData(List<FeaturedStocksModel> data) {
        this.data = data;
    }
}
