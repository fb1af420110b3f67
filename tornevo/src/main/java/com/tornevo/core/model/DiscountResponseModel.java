/*
 * Wraps a status number, a message and a list of DiscountModel entries. status reads 0 and the
 * other two null until set; nothing checks that data agrees with status, and getData returns the
 * stored list itself, not a copy.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model DiscountResponseModel; fields named as the app reads them.
 */
public class DiscountResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<DiscountModel> data;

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

    public List<DiscountModel> getData() {
        return data;
    }

    public void setData(List<DiscountModel> data) {
        this.data = data;
    }
}
