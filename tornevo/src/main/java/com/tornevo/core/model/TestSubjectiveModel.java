/*
 * Carries one subjective test: its identity, timing, marks, PDF and video links, pricing and
 * display flags. Two constructors fill the attempt-related fields. The second turns an int and two
 * booleans into the text forms that the first one stores. Pricing, feature, logo, password and
 * display fields are filled only through setters. Nearly all state is text, so callers must
 * compare or parse flags and numbers themselves. Some fields have getters but no setters, and they
 * change only when a new instance is built.
 */
package com.tornevo.core.model;

/**
 * Server model TestSubjectiveModel; fields named as the app reads them.
 */
public class TestSubjectiveModel implements java.io.Serializable {
    private String dateTime;
    private String endDateTime;
    private String feature1;
    private String feature2;
    private String feature3;
    private String freeFlag;
    private String id;
    private String isPaid;
    /**
     * The only primitive field, so it starts as false rather than null and changes only through
     * setIsUiTypeModified.
     */
    private boolean isUiTypeModified;
    private String logo;
    private String offerPrice;
    private String password;
    private String pdfUrl;
    private String price;
    private String priceWithoutGst;
    private String responsePdfLink;
    private String saveFlag;
    private String showResult;
    private String showSectionSelector;
    private String solutionsPdf;
    private String solutionsPdf2;
    private String solutionsVideo;
    private String title;
    private String uiType;
    private String testSeriesId;
    private String time;
    /**
     * Stored as a plain Object and passed through unchanged, so a reader must check its runtime
     * type before casting it.
     */
    private Object questions;
    private String marks;
    private String upcomingDateTime;
    /**
     * Text even when built from a number: the int constructor stores the decimal form, so 1800
     * becomes "1800" and must be parsed back for arithmetic.
     */
    private String remainingTime;
    /**
     * completed and isattempted hold "1" or "0" when the boolean constructor is used; the String
     * constructor stores whatever text it is given, null included.
     */
    private String completed;
    private String isattempted;
    private String responseType;

    /**
     * Leaves every String field null and isUiTypeModified false. Afterwards only fields that have
     * setters can be filled, so remainingTime, isattempted and similar fields stay null.
     */
    public TestSubjectiveModel() {
    }

    /**
     * Parameter order differs from field order, and solutionsPdf2 comes before solutionsPdf. Since
     * every argument is a String, swapped arguments still compile. Pricing, feature, logo,
     * password and display-flag fields are left null.
     */
    public TestSubjectiveModel(String id, String title, String testSeriesId, String freeFlag, String time, Object questions, String marks, String pdfUrl, String saveFlag, String dateTime, String upcomingDateTime, String endDateTime, String remainingTime, String solutionsVideo, String solutionsPdf2, String solutionsPdf, String completed, String isattempted, String responseType) {
        this.id = id;
        this.title = title;
        this.testSeriesId = testSeriesId;
        this.freeFlag = freeFlag;
        this.time = time;
        this.questions = questions;
        this.marks = marks;
        this.pdfUrl = pdfUrl;
        this.saveFlag = saveFlag;
        this.dateTime = dateTime;
        this.upcomingDateTime = upcomingDateTime;
        this.endDateTime = endDateTime;
        this.remainingTime = remainingTime;
        this.solutionsVideo = solutionsVideo;
        this.solutionsPdf2 = solutionsPdf2;
        this.solutionsPdf = solutionsPdf;
        this.completed = completed;
        this.isattempted = isattempted;
        this.responseType = responseType;
    }

    /** A kept attempt's test: its remaining time as a number, done and attempted as flags ("1"/"0"). */
    public TestSubjectiveModel(String id, String title, String testSeriesId, String freeFlag, String time, Object questions, String marks, String pdfUrl, String saveFlag, String dateTime, String upcomingDateTime, String endDateTime, int remainingTime, String solutionsVideo, String solutionsPdf2, String solutionsPdf, boolean completed, boolean isattempted, String responseType) {
        // Converts and then delegates: remainingTime 1800, completed true and isattempted false
        // are stored as "1800", "1" and "0". Every other argument passes through as given.
        this(id, title, testSeriesId, freeFlag, time, questions, marks, pdfUrl, saveFlag, dateTime, upcomingDateTime, endDateTime, String.valueOf(remainingTime), solutionsVideo, solutionsPdf2, solutionsPdf, completed ? "1" : "0", isattempted ? "1" : "0", responseType);
    }

    /**
     * The getters from here through getResponseType, except getCompleted, have no matching
     * setters; those fields get their values only from the constructors.
     */
    public String getTestSeriesId() {
        return testSeriesId;
    }

    public String getTime() {
        return time;
    }

    public Object getQuestions() {
        return questions;
    }

    public String getMarks() {
        return marks;
    }

    public String getUpcomingDateTime() {
        return upcomingDateTime;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    /**
     * The only setter among the attempt-state fields; isattempted and remainingTime cannot be
     * changed after construction.
     */
    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getCompleted() {
        return completed;
    }

    /**
     * Returns the raw text, so test it against "1" rather than treating it as a boolean. It is
     * null on instances made with the no-arg constructor.
     */
    public String getIsattempted() {
        return isattempted;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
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

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public void setPriceWithoutGst(String priceWithoutGst) {
        this.priceWithoutGst = priceWithoutGst;
    }

    public String getResponsePdfLink() {
        return responsePdfLink;
    }

    public void setResponsePdfLink(String responsePdfLink) {
        this.responsePdfLink = responsePdfLink;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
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

    public String getSolutionsPdf() {
        return solutionsPdf;
    }

    public void setSolutionsPdf(String solutionsPdf) {
        this.solutionsPdf = solutionsPdf;
    }

    public String getSolutionsPdf2() {
        return solutionsPdf2;
    }

    public void setSolutionsPdf2(String solutionsPdf2) {
        this.solutionsPdf2 = solutionsPdf2;
    }

    public String getSolutionsVideo() {
        return solutionsVideo;
    }

    public void setSolutionsVideo(String solutionsVideo) {
        this.solutionsVideo = solutionsVideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
