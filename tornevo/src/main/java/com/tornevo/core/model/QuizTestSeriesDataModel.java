/*
 * Describes one test series as a flat set of fields: identity (id, subjectid, title), display
 * (logo, three feature lines, uiType), prices as strings, and flags for payment, result display
 * and section selection. Every member is a plain getter or setter with no conversion. A price such
 * as "499" therefore stays text, and a caller must parse it before any arithmetic.
 */
package com.tornevo.core.model;

/**
 * Server model QuizTestSeriesDataModel; fields named as the app reads them.
 */
public class QuizTestSeriesDataModel implements java.io.Serializable {
    private String feature1;
    private String feature2;
    private String feature3;
    private String id;
    /**
     * isAadharMandatory, isPaid, showResult and showSectionSelector are flag-named settings held
     * as strings, not booleans, so any check on them is a string comparison done by the caller.
     */
    private String isAadharMandatory;
    /**
     * isPaid (String) and is_paid (int) are two separate fields with separate accessors. A value
     * stored in one leaves the other at null or 0, so code must read the one its data actually
     * fills.
     */
    private String isPaid;
    /**
     * Unlike the other flags, isUiTypeModified is a real boolean. It defaults to false, and its
     * getter is getIsUiTypeModified.
     */
    private boolean isUiTypeModified;
    private int is_paid;
    private String logo;
    private String offerPrice;
    private String password;
    /**
     * price, offerPrice, priceWithoutGst and priceKicker are independent strings and nothing here
     * derives one from another; for example, changing price does not update priceWithoutGst.
     */
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    private String showResult;
    private String showSectionSelector;
    private String subjectid;
    private String title;
    /**
     * totalTestTitle and totaltesttitle differ only in letter case, yet they are two fields with
     * their own getters, getTotalTestTitle and getTotaltesttitle. Each keeps its own value, and
     * setting one leaves the other unchanged.
     */
    private String totalTestTitle;
    private String totaltestpdf;
    private String totaltesttitle;
    private String uiType;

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

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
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

    public String getTotaltestpdf() {
        return totaltestpdf;
    }

    public void setTotaltestpdf(String totaltestpdf) {
        this.totaltestpdf = totaltestpdf;
    }

    public String getTotaltesttitle() {
        return totaltesttitle;
    }

    public void setTotaltesttitle(String totaltesttitle) {
        this.totaltesttitle = totaltesttitle;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
