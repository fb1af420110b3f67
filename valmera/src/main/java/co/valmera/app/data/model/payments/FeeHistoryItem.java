/*
 * Holds the payment fields that Gson fills from the JSON keys named in each SerializedName,
 * exposed through plain getters and setters with no checks, so a missing key leaves a string field
 * null and a number field zero.
 */
package co.valmera.app.data.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base for fee history rows; subclasses supply getMainName and the shared payment fields come from
 * JSON.
 */
public abstract class FeeHistoryItem {

    /**
     * This class never calls getMainName itself; it only requires each subclass to supply it.
     */
    public abstract String getMainName();


    @SerializedName("batchName")
    @Expose
    private String batchName;

    /**
     * Kept as the raw string from JSON, with no date parsing here.
     */
    @SerializedName("paidOn")
    @Expose
    private String paidOn;

    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;

    /**
     * A response without this key leaves the id at 0.
     */
    @SerializedName("paymentId")
    @Expose
    private int paymentId;

    /**
     * Stored as a double, like the other fee amounts, so a fractional part is kept.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(String paidOn) {
        this.paidOn = paidOn;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Stored as given, with no rounding or sign check.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
}
