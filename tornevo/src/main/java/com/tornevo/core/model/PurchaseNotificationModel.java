/*
 * Holds one purchasable item's details for a purchase notice: its names, ids, price strings,
 * currency and a PurchaseType. There are no setters, so every value comes from the eleven-argument
 * constructor or from reflective filling. The empty constructor leaves every field null.
 */
package com.tornevo.core.model;

/**
 * Server model PurchaseNotificationModel; fields named as the app reads them.
 */
public class PurchaseNotificationModel implements java.io.Serializable {
    private String courseName;
    private String id;
    private String courseThumbnail;
    private String price;
    private String priceWithoutGst;
    private String mrp;
    private String test_series_id;
    private PurchaseType itemType;
    private String enableInternationPricing;
    private String folderWiseCourse;
    private String currency;

    public PurchaseNotificationModel() {
    }

    /**
     * Arguments are assigned in declaration order; most are Strings, so a misordered call still
     * compiles and swaps values such as price and mrp.
     */
    public PurchaseNotificationModel(String courseName, String id, String courseThumbnail, String price, String priceWithoutGst, String mrp, String test_series_id, PurchaseType itemType, String enableInternationPricing, String folderWiseCourse, String currency) {
        this.courseName = courseName;
        this.id = id;
        this.courseThumbnail = courseThumbnail;
        this.price = price;
        this.priceWithoutGst = priceWithoutGst;
        this.mrp = mrp;
        this.test_series_id = test_series_id;
        this.itemType = itemType;
        this.enableInternationPricing = enableInternationPricing;
        this.folderWiseCourse = folderWiseCourse;
        this.currency = currency;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getId() {
        return id;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public String getMrp() {
        return mrp;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    /**
     * Returns the enum constant itself; its getKey gives the backend number, for example 3 for
     * TestSeries.
     */
    public PurchaseType getItemType() {
        return itemType;
    }

    public String getEnableInternationPricing() {
        return enableInternationPricing;
    }

    public String getFolderWiseCourse() {
        return folderWiseCourse;
    }

    public String getCurrency() {
        return currency;
    }
}
