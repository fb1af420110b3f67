/*
 * Holds one priced offering as mutable text fields, a nested two-field price holder and two string
 * lists, each behind a plain getter and setter with no checks or derived values. Every price, flag
 * and identifier is a String, so any parsing, comparison or defaulting happens in the code that
 * reads these objects. Fields start as null and stay null until their setter runs; no setter
 * rejects null, empty or repeated values, and the last call wins. The lists and the nested holder
 * are stored and returned by reference, so edits made through a returned object show up here.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model DiscountModel; fields named as the app reads them.
 */
public class DiscountModel implements java.io.Serializable {
    /**
     * Kept by reference; the nested class is Serializable too, so Java serialization writes it out
     * along with the outer object.
     */
    private BookModel bookModel;
    private String couponCode;
    private String couponMessage;
    private String courseName;
    private String courseThumbnail;
    private String currency;
    /**
     * Flag-like fields such as this one, enableBrokerPurchase, isAadharMandatory, isPaid and the
     * two Compulsory fields are raw strings; nothing here maps them to true or false, so the
     * reader decides which values count as set.
     */
    private String disableDiscountCode;
    /**
     * The money fields (discountPrice, mrp, offerPrice, price, priceWithoutGst, uhsPrice) are
     * separate strings with no link between them; setting one never updates another, so a
     * difference such as mrp minus offerPrice has to be computed by the caller after parsing both.
     */
    private String discountPrice;
    private String enableBrokerPurchase;
    private String enableInternationPricing;
    /**
     * Three fixed slots rather than a list; a fourth entry would need a new field and its own
     * accessors.
     */
    private String feature1;
    private String feature2;
    private String feature3;
    private String folderWiseCourse;
    private String id;
    private String isAadharMandatory;
    private String isPaid;
    private String link;
    private String logo;
    private String mrp;
    private String offerPrice;
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    private String pricingPlans;
    private String studyMaterialCompulsory;
    private String testPassCompulsory;
    /**
     * The accessors keep the underscore form, getTest_series_id and setTest_series_id, so callers
     * must use that exact spelling.
     */
    private String test_series_id;
    private List<String> ticker_id;
    private String title;
    private String totalTestTitle;
    private String totaltestpdf;
    private String uhsPrice;
    /**
     * Elements are plain strings. As with ticker_id, Java serialization of the outer object
     * succeeds only if the list's runtime class is itself serializable.
     */
    private List<String> upSellModelList;

    /**
     * Returns the same instance that was set, so changing its price through this reference changes
     * this model too; null when no nested holder was supplied.
     */
    public BookModel getBookModel() {
        return bookModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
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

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it alters
     * this model; it reads null until setTicker_id runs.
     */
    public List<String> getTicker_id() {
        return ticker_id;
    }

    /**
     * Keeps the caller's list; later changes the caller makes to that list are visible here.
     */
    public void setTicker_id(List<String> ticker_id) {
        this.ticker_id = ticker_id;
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

    public String getUhsPrice() {
        return uhsPrice;
    }

    public void setUhsPrice(String uhsPrice) {
        this.uhsPrice = uhsPrice;
    }

    public List<String> getUpSellModelList() {
        return upSellModelList;
    }

    public void setUpSellModelList(List<String> upSellModelList) {
        this.upSellModelList = upSellModelList;
    }

    /**
     * Static nested holder, so it can be created without a DiscountModel; its price and
     * priceKicker are independent of the outer fields with the same names, and setting one pair
     * never touches the other.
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

    /** The code the user entered, kept with the discount it gave. */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Plain assignment with no check against disableDiscountCode; deciding whether a code is
     * allowed is left to the caller.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
