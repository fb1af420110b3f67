/*
 * Describes one test series for listing and purchase: text, features, several price strings, many
 * flags stored as strings, and one boolean. Most fields have plain getters and setters. examcenter
 * has a getter only, and an untyped testSeriesModel object is set solely through the one-argument
 * constructor. Nothing here parses prices or flags, so callers must interpret values such as
 * isPaid or freeFlag themselves.
 */
package com.tornevo.core.model;

/**
 * Server model TestSeriesModel; fields named as the app reads them.
 */
public class TestSeriesModel implements java.io.Serializable {
    private String description;
    private String disableDiscountCode;
    private String feature1;
    private String feature2;
    private String feature3;
    private String freeFlag;
    private String id;
    /**
     * No setter exists, so an instance built with new and setters always returns null from
     * getExamcenter.
     */
    private String examcenter;
    private String isAadharMandatory;
    private String isPaid;
    /**
     * The only boolean field; unset it reads false, and its accessors are named
     * getIsUiTypeModified and setIsUiTypeModified rather than isUiTypeModified.
     */
    private boolean isUiTypeModified;
    private String logo;
    private String offerPrice;
    private String offlineTest;
    private String password;
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    private String showResult;
    private String showSectionSelector;
    private String subjectid;
    private String testPassCompulsory;
    private String title;
    private String totalTestTitle;
    private String totaltestpdf;
    private String uiType;
    /**
     * Untyped holder with a getter but no setter; only the one-argument constructor assigns it.
     */
    private Object testSeriesModel;

    /**
     * Leaves every field null, or false for isUiTypeModified.
     */
    public TestSeriesModel() {
    }

    /**
     * Sets only testSeriesModel; every descriptive field stays null until its setter is called.
     */
    public TestSeriesModel(Object testSeriesModel) {
        this.testSeriesModel = testSeriesModel;
    }

    /**
     * Returns the object exactly as passed to the constructor, typed as Object, so callers must
     * cast it to whatever they stored.
     */
    public Object getTestSeriesModel() {
        return testSeriesModel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisableDiscountCode() {
        return disableDiscountCode;
    }

    public void setDisableDiscountCode(String disableDiscountCode) {
        this.disableDiscountCode = disableDiscountCode;
    }

    public String getFeature1() {
        return feature1;
    }

    public void setFeature1(String feature1) {
        this.feature1 = feature1;
    }

    public String getFeature2() {
        return feature2;
    }

    public void setFeature2(String feature2) {
        this.feature2 = feature2;
    }

    public String getFeature3() {
        return feature3;
    }

    public void setFeature3(String feature3) {
        this.feature3 = feature3;
    }

    /**
     * Flags such as freeFlag, isPaid, offlineTest and showResult are strings. No code here turns
     * them into booleans, so every caller must apply the same comparison.
     */
    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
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

    public boolean getIsUiTypeModified() {
        return isUiTypeModified;
    }

    public void setIsUiTypeModified(boolean isUiTypeModified) {
        this.isUiTypeModified = isUiTypeModified;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * offerPrice, price and priceWithoutGst are separate strings; no code here derives one from
     * another, so they can disagree.
     */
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getShowResult() {
        return showResult;
    }

    public void setShowResult(String showResult) {
        this.showResult = showResult;
    }

    public String getShowSectionSelector() {
        return showSectionSelector;
    }

    public void setShowSectionSelector(String showSectionSelector) {
        this.showSectionSelector = showSectionSelector;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    /**
     * Another string flag; its accepted values are decided by the callers that read it.
     */
    public String getTestPassCompulsory() {
        return testPassCompulsory;
    }

    public void setTestPassCompulsory(String testPassCompulsory) {
        this.testPassCompulsory = testPassCompulsory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalTestTitle() {
        return totalTestTitle;
    }

    public void setTotalTestTitle(String totalTestTitle) {
        this.totalTestTitle = totalTestTitle;
    }

    /**
     * Held as a single string; nothing here splits or validates it.
     */
    public String getTotaltestpdf() {
        return totaltestpdf;
    }

    public void setTotaltestpdf(String totaltestpdf) {
        this.totaltestpdf = totaltestpdf;
    }

    /**
     * uiType and the boolean isUiTypeModified are stored independently; setting one does not
     * change the other.
     */
    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    /** The offline test's exam centres, comma separated. */
    public String getExamcenter() {
        return examcenter;
    }
}
