/*
 * Holds an order's item id and type as ints and the chosen options as strings. The seven-argument
 * constructor sets every field except couponCode, which only setCouponCode fills, so an order
 * built without a coupon keeps it null. Apart from the coupon, the fields cannot change after
 * construction.
 */
package com.tornevo.core.model;

/**
 * The order the payment sheet starts: the item, the coupon applied to it and the options chosen,
 * sent to the backend as the order's fields.
 */
public class CustomOrderModel implements java.io.Serializable {
    private int itemId;
    private int itemType;
    private String couponCode;
    private String isStudyMaterialSelected;
    private String isBookSelected;
    private String pricingPlanId;
    private String isTestPassSelected;
    private String testPassMandatory;

    /**
     * Leaves itemId and itemType at 0 and every String null.
     */
    public CustomOrderModel() {
    }

    /**
     * The arguments are positional, and five String parameters sit side by side. Their order is
     * study material, book, pricing plan id, test pass selected, test pass mandatory. Swapping two
     * of them compiles without error and silently puts values in the wrong fields.
     */
    public CustomOrderModel(int itemId, int itemType, String isStudyMaterialSelected, String isBookSelected,
                            String pricingPlanId, String isTestPassSelected, String testPassMandatory) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.isStudyMaterialSelected = isStudyMaterialSelected;
        this.isBookSelected = isBookSelected;
        this.pricingPlanId = pricingPlanId;
        this.isTestPassSelected = isTestPassSelected;
        this.testPassMandatory = testPassMandatory;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getIsStudyMaterialSelected() {
        return isStudyMaterialSelected;
    }

    public String getIsBookSelected() {
        return isBookSelected;
    }

    public String getPricingPlanId() {
        return pricingPlanId;
    }

    /** "1" when a test pass is bought with the item. */
    public String isTestPassSelected() {
        return isTestPassSelected;
    }

    public String getTestPassMandatory() {
        return testPassMandatory;
    }
}
