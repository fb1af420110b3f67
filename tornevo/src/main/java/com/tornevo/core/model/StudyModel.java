/*
 * Describes a study item by title and price, with freeStatus and purchasedStatus kept as strings.
 * Every field has a plain getter and setter that store values unchecked.
 */
package com.tornevo.core.model;

/**
 * Server model StudyModel; fields named as the app reads them.
 */
public class StudyModel implements java.io.Serializable {
    /**
     * The two status fields are text, not booleans, so callers compare them as strings and must
     * allow for null.
     */
    private String freeStatus;
    private String price;
    private String purchasedStatus;
    private String title;

    public String getFreeStatus() {
        return freeStatus;
    }

    public void setFreeStatus(String freeStatus) {
        this.freeStatus = freeStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurchasedStatus() {
        return purchasedStatus;
    }

    public void setPurchasedStatus(String purchasedStatus) {
        this.purchasedStatus = purchasedStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
