/*
 * Holds one mixed feed entry as strings and a string list: display fields such as the title, links
 * and image and video addresses, item identifiers, and the same price and flag fields found in
 * DiscountModel. Every field has a plain getter and setter with no checks, so values are stored
 * exactly as given and unset ones read null. The shared fields have the same names and types
 * across these classes but no common base type, so copying between them is a field-by-field get
 * and set, and a field added here is not added to the others.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model FeedDataModel; fields named as the app reads them.
 */
public class FeedDataModel implements java.io.Serializable {
    private String disableDiscountCode;
    private String id;
    private String imageUrl;
    private String isAadharMandatory;
    /**
     * itemId and itemType are set independently; nothing here checks that the type matches the id
     * or that either is present, so the reader decides how to handle a missing type.
     */
    private String itemId;
    private String itemType;
    /**
     * link, url, imageUrl and videoUrl are four unrelated strings; none is derived from another or
     * checked for form, so an entry can carry several of them or none.
     */
    private String link;
    private String logo;
    private String offerPrice;
    private String offlineTest;
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    private String subjectid;
    private String testPassCompulsory;
    private List<String> ticker_id;
    private String title;
    private String url;
    private String videoUrl;

    public String getDisableDiscountCode() {
        return disableDiscountCode;
    }

    public void setDisableDiscountCode(String disableDiscountCode) {
        this.disableDiscountCode = disableDiscountCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsAadharMandatory() {
        return isAadharMandatory;
    }

    public void setIsAadharMandatory(String isAadharMandatory) {
        this.isAadharMandatory = isAadharMandatory;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getOfflineTest() {
        return offlineTest;
    }

    public void setOfflineTest(String offlineTest) {
        this.offlineTest = offlineTest;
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

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getTestPassCompulsory() {
        return testPassCompulsory;
    }

    public void setTestPassCompulsory(String testPassCompulsory) {
        this.testPassCompulsory = testPassCompulsory;
    }

    /**
     * Returns the stored list itself; changes made through it alter this entry, and it reads null
     * until setTicker_id runs.
     */
    public List<String> getTicker_id() {
        return ticker_id;
    }

    public void setTicker_id(List<String> ticker_id) {
        this.ticker_id = ticker_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
