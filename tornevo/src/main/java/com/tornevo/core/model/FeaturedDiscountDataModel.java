/*
 * Holds an id, expiry date, code and title; only id and expiryDate have setters. expiryDate is
 * plain text, so nothing here checks whether a code is still valid, and comparing dates needs
 * parsing by the caller.
 */
package com.tornevo.core.model;

/**
 * Server model FeaturedDiscountDataModel; fields named as the app reads them.
 */
public class FeaturedDiscountDataModel implements java.io.Serializable {
    private String expiryDate;
    private String id;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
