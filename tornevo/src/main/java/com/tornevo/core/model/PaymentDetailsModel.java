/*
 * Holds one course's payment figures, with the prices kept as Strings and value5 as an int. There
 * are no setters, so values come only from the eight-argument constructor or from reflective
 * filling. The empty constructor leaves the Strings null and value5 at 0.
 */
package com.tornevo.core.model;

/**
 * Server model PaymentDetailsModel; fields named as the app reads them.
 */
public class PaymentDetailsModel implements java.io.Serializable {
    private String priceKicker;
    private String priceWithoutGst;
    private String uhsPrice;
    private String courseThumbnail;
    private int value5;
    private String value6;
    private String value7;
    private String value8;

    public PaymentDetailsModel() {
    }

    /**
     * Arguments are assigned in declaration order; because most are Strings, swapping two of them
     * at a call site still compiles and silently swaps the fields.
     */
    public PaymentDetailsModel(String priceKicker, String priceWithoutGst, String uhsPrice, String courseThumbnail, int value5, String value6, String value7, String value8) {
        this.priceKicker = priceKicker;
        this.priceWithoutGst = priceWithoutGst;
        this.uhsPrice = uhsPrice;
        this.courseThumbnail = courseThumbnail;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public String getUhsPrice() {
        return uhsPrice;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public int getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue8() {
        return value8;
    }
}
