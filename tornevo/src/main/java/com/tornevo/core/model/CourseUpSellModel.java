/*
 * Holds one course's sale data: name, thumbnail, demo video, several prices, currency, and text
 * flags for what must or may be bought with it. Every price and flag is a String, so callers
 * compare or parse text rather than numbers or booleans, and a missing key leaves null. The nested
 * BookModel carries a book's own price and price kicker, apart from the course's. State is held
 * only in plain getter and setter pairs; nothing is derived or checked.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CourseUpSellModel; fields named as the app reads them.
 */
public class CourseUpSellModel implements java.io.Serializable {
    /**
     * A flag stored as text, like the other *Compulsory and enable/disable fields. Comparisons
     * must allow for null when the value was never set.
     */
    private String bookCompulsory;
    /**
     * Nested book pricing. It is null when no book object was supplied, so
     * getBookModel().getPrice() needs a null check first.
     */
    private BookModel bookModel;
    private String courseDemoVideo;
    private String courseName;
    private String courseThumbnail;
    private String currency;
    private String disableDiscountCode;
    /**
     * All prices here, including mrp, price, priceWithoutGst and uhsPrice, are Strings. Arithmetic
     * needs parsing, which fails on null or non-numeric text.
     */
    private String discountPrice;
    private String enableBrokerPurchase;
    private String enableInternationPricing;
    private String folderWiseCourse;
    private String id;
    private String isAadharMandatory;
    private String isPaid;
    private String itemId;
    private String mrp;
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    /**
     * Held as one String, not as a list of CoursePricingPlansModel objects.
     */
    private String pricingPlans;
    private String studyMaterialCompulsory;
    /**
     * Held as a single String, like pricingPlans, not as a list.
     */
    private String subscriptions;
    private String testPassCompulsory;
    /**
     * The underscored name carries into getTest_series_id and setTest_series_id.
     */
    private String test_series_id;
    private String uhsPrice;
    /**
     * A list of Strings, not of CourseUpSellModel. The setter stores the caller's list and the
     * getter returns that same list, so an edit through either side shows in both.
     */
    private List<String> upSellModelList;

    public String getBookCompulsory() {
        return bookCompulsory;
    }

    public void setBookCompulsory(String bookCompulsory) {
        this.bookCompulsory = bookCompulsory;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public String getCourseDemoVideo() {
        return courseDemoVideo;
    }

    public void setCourseDemoVideo(String courseDemoVideo) {
        this.courseDemoVideo = courseDemoVideo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public void setCourseThumbnail(String courseThumbnail) {
        this.courseThumbnail = courseThumbnail;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisableDiscountCode() {
        return disableDiscountCode;
    }

    public void setDisableDiscountCode(String disableDiscountCode) {
        this.disableDiscountCode = disableDiscountCode;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getEnableBrokerPurchase() {
        return enableBrokerPurchase;
    }

    public void setEnableBrokerPurchase(String enableBrokerPurchase) {
        this.enableBrokerPurchase = enableBrokerPurchase;
    }

    public String getEnableInternationPricing() {
        return enableInternationPricing;
    }

    public void setEnableInternationPricing(String enableInternationPricing) {
        this.enableInternationPricing = enableInternationPricing;
    }

    public String getFolderWiseCourse() {
        return folderWiseCourse;
    }

    public void setFolderWiseCourse(String folderWiseCourse) {
        this.folderWiseCourse = folderWiseCourse;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAadharMandatory() {
        return isAadharMandatory;
    }

    public void setIsAadharMandatory(String isAadharMandatory) {
        this.isAadharMandatory = isAadharMandatory;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public void setPriceKicker(String priceKicker) {
        this.priceKicker = priceKicker;
    }

    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public void setPriceWithoutGst(String priceWithoutGst) {
        this.priceWithoutGst = priceWithoutGst;
    }

    public String getPricingPlans() {
        return pricingPlans;
    }

    public void setPricingPlans(String pricingPlans) {
        this.pricingPlans = pricingPlans;
    }

    public String getStudyMaterialCompulsory() {
        return studyMaterialCompulsory;
    }

    public void setStudyMaterialCompulsory(String studyMaterialCompulsory) {
        this.studyMaterialCompulsory = studyMaterialCompulsory;
    }

    public String getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(String subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getTestPassCompulsory() {
        return testPassCompulsory;
    }

    public void setTestPassCompulsory(String testPassCompulsory) {
        this.testPassCompulsory = testPassCompulsory;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public void setTest_series_id(String test_series_id) {
        this.test_series_id = test_series_id;
    }

    public String getUhsPrice() {
        return uhsPrice;
    }

    public void setUhsPrice(String uhsPrice) {
        this.uhsPrice = uhsPrice;
    }

    public List<String> getUpSellModelList() {
        return upSellModelList;
    }

    /**
     * Keeps the reference it is given without copying, and null is accepted.
     */
    public void setUpSellModelList(List<String> upSellModelList) {
        this.upSellModelList = upSellModelList;
    }

    /**
     * Static, so it can be created without an outer instance. It implements Serializable itself
     * because Java serialization of the outer object also writes the bookModel field.
     */
    public static class BookModel implements java.io.Serializable {
        private String price;
        private String priceKicker;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceKicker() {
            return priceKicker;
        }

        public void setPriceKicker(String priceKicker) {
            this.priceKicker = priceKicker;
        }
    }
}
