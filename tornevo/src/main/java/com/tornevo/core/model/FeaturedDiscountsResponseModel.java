/*
 * Pairs a settable status and message with a list of FeaturedDiscountDataModel entries that has
 * only a getter, so callers can read the list but only deserialization can supply it.
 */
package com.tornevo.core.model;

/**
 * Server model FeaturedDiscountsResponseModel; fields named as the app reads them.
 */
public class FeaturedDiscountsResponseModel implements java.io.Serializable {
    private int status;
    private String message;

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

    private java.util.List<FeaturedDiscountDataModel> data;

    public java.util.List<FeaturedDiscountDataModel> getData() {
        return data;
    }
}
