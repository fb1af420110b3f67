/*
 * Carries one request's values as strings plus an optional DialogPaymentModel, filled through one
 * of four constructors and then the setters. Each constructor sets a different subset and leaves
 * the rest null, and code, itemId, text, value2, value3 and model have getters but no setters, so
 * they are fixed once the object is built. Callers must pick the constructor that fills the fields
 * the receiver will read.
 */
package com.tornevo.core.model;

/**
 * Server model DiscountRequestModel; fields named as the app reads them.
 */
public class DiscountRequestModel implements java.io.Serializable {
    private String disableDiscountCode;
    private String id;
    private String isAadharMandatory;
    private String logo;
    private String offerPrice;
    private String offlineTest;
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    private String testPassCompulsory;
    private String title;
    private String text;
    private String value2;
    private String value3;
    private String code;
    private String itemId;
    private DialogPaymentModel model;

    /**
     * Leaves every field null; text, code, itemId, value2, value3 and model have no setters, so
     * they stay null for this object's life.
     */
    public DiscountRequestModel() {
    }

    /**
     * Sets id and text only; code, itemId, value2, value3 and model stay null.
     */
    public DiscountRequestModel(String id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Parameters run text, value2, value3, id, not the field order; all are Strings, so a swapped
     * call still compiles. new DiscountRequestModel("a", "b", "c", "d") gives text a, value2 b,
     * value3 c and id d.
     */
    public DiscountRequestModel(String text, String value2, String value3, String id) {
        this.text = text;
        this.value2 = value2;
        this.value3 = value3;
        this.id = id;
    }

    /**
     * Sets code and itemId instead of text and id, so getText and getId return null unless setId
     * runs later. A non-null model must be serializable for Java serialization of this object to
     * succeed.
     */
    public DiscountRequestModel(String code, String value2, String value3, String itemId, DialogPaymentModel model) {
        this.code = code;
        this.value2 = value2;
        this.value3 = value3;
        this.itemId = itemId;
        this.model = model;
    }

    public String getText() {
        return text;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getCode() {
        return code;
    }

    public String getItemId() {
        return itemId;
    }

    public DialogPaymentModel getModel() {
        return model;
    }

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

    public String getIsAadharMandatory() {
        return isAadharMandatory;
    }

    public void setIsAadharMandatory(String isAadharMandatory) {
        this.isAadharMandatory = isAadharMandatory;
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
}
