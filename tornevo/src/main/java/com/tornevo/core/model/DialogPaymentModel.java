/*
 * Collects the data for one purchasable item: ids, type, title, logo, several price strings,
 * selection flags, up-sell choices and pricing options. The 27-argument constructor copies each
 * argument into its field and also fills two derived fields: itemId from id, and
 * enableInternationalPrice from enableInternationPricing. After that, only currency,
 * enableInternationalPrice, folderWiseCourse, id, itemId and itemType have setters; every other
 * field is fixed at construction.
 */
package com.tornevo.core.model;

/**
 * Server model DialogPaymentModel; fields named as the app reads them.
 */
public class DialogPaymentModel implements java.io.Serializable {
    private String currency;
    private String enableInternationalPrice;
    private String folderWiseCourse;
    private String id;
    private String itemId;
    /**
     * Typed as PurchaseType, unlike the String ids next to it.
     */
    private PurchaseType itemType;
    private String title;
    private String logo;
    private String offerPrice;
    private String priceWithoutGst;
    private String price;
    private String priceKicker;
    /**
     * These two flags are ints here, while CustomOrderModel holds the same study material and book
     * choices as Strings. Moving a value between the two needs a conversion.
     */
    private int isStudyMaterialSelected;
    private int isBookSelected;
    private String test_series_id;
    /**
     * Declared as Object, so a reader must cast to whatever runtime type was stored, and a wrong
     * cast throws ClassCastException. Java serialization of this model also needs the stored
     * object to be serializable.
     */
    private Object upSellSelectedItems;
    private String value13;
    private String value14;
    private boolean value15;
    private String value16;
    private String value17;
    private String value18;
    private String uhsPrice;
    private int value20;
    private String testPassCompulsory;
    private String disableDiscountCode;
    private String value23;
    private String value24;
    private String enableInternationPricing;

    /**
     * Leaves Strings and other references null, ints 0 and value15 false. Neither derived field is
     * filled, so itemId and enableInternationalPrice stay null too.
     */
    public DialogPaymentModel() {
    }

    /**
     * Parameter order does not follow field order: currency and folderWiseCourse come last, after
     * enableInternationPricing. Many neighbouring parameters are Strings, so a misplaced argument
     * compiles and silently lands in the wrong field.
     */
    public DialogPaymentModel(String id, PurchaseType itemType, String title, String logo, String offerPrice, String priceWithoutGst, String price, String priceKicker, int isStudyMaterialSelected, int isBookSelected, String test_series_id, Object upSellSelectedItems, String value13, String value14, boolean value15, String value16, String value17, String value18, String uhsPrice, int value20, String testPassCompulsory, String disableDiscountCode, String value23, String value24, String enableInternationPricing, String currency, String folderWiseCourse) {
        this.id = id;
        // The discount and order steps read the item as itemId.
        this.itemId = id;
        this.itemType = itemType;
        this.title = title;
        this.logo = logo;
        this.offerPrice = offerPrice;
        this.priceWithoutGst = priceWithoutGst;
        this.price = price;
        this.priceKicker = priceKicker;
        this.isStudyMaterialSelected = isStudyMaterialSelected;
        this.isBookSelected = isBookSelected;
        this.test_series_id = test_series_id;
        this.upSellSelectedItems = upSellSelectedItems;
        this.value13 = value13;
        this.value14 = value14;
        this.value15 = value15;
        this.value16 = value16;
        this.value17 = value17;
        this.value18 = value18;
        this.uhsPrice = uhsPrice;
        this.value20 = value20;
        this.testPassCompulsory = testPassCompulsory;
        this.disableDiscountCode = disableDiscountCode;
        this.value23 = value23;
        this.value24 = value24;
        this.enableInternationPricing = enableInternationPricing;
        // Both spellings get the same value here. Later, setEnableInternationalPrice changes only
        // its own field, so the two can drift apart while getEnableInternationPricing keeps the
        // constructed value.
        this.enableInternationalPrice = enableInternationPricing;
        this.currency = currency;
        this.folderWiseCourse = folderWiseCourse;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public int getIsStudyMaterialSelected() {
        return isStudyMaterialSelected;
    }

    public int getIsBookSelected() {
        return isBookSelected;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public Object getUpSellSelectedItems() {
        return upSellSelectedItems;
    }

    public String getValue13() {
        return value13;
    }

    public String getValue14() {
        return value14;
    }

    public boolean getValue15() {
        return value15;
    }

    public String getValue16() {
        return value16;
    }

    public String getValue17() {
        return value17;
    }

    public String getValue18() {
        return value18;
    }

    public String getUhsPrice() {
        return uhsPrice;
    }

    public int getValue20() {
        return value20;
    }

    public String getTestPassCompulsory() {
        return testPassCompulsory;
    }

    public String getDisableDiscountCode() {
        return disableDiscountCode;
    }

    public String getValue23() {
        return value23;
    }

    public String getValue24() {
        return value24;
    }

    public String getEnableInternationPricing() {
        return enableInternationPricing;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEnableInternationalPrice() {
        return enableInternationalPrice;
    }

    public void setEnableInternationalPrice(String enableInternationalPrice) {
        this.enableInternationalPrice = enableInternationalPrice;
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

    /**
     * Changes id only. itemId keeps the value the constructor copied from id unless setItemId is
     * also called, and the discount and order steps read itemId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Changes itemId alone, so id and itemId can differ after this call.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public PurchaseType getItemType() {
        return itemType;
    }

    public void setItemType(PurchaseType itemType) {
        this.itemType = itemType;
    }
}
