/*
 * Holds one instalment of a fee record, as Gson reads it from JSON and as Android passes it
 * between components in a Parcel. Gson fills the annotated fields by their JSON keys.
 * writeToParcel and the Parcel constructor then copy every field in one fixed order, including the
 * local excludeDiscount flag, so the two must always change together. clone gives a field-by-field
 * copy that can be edited without touching the original.
 */
package co.valmera.app.data.model.payments.feerecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.utils.AppConstants;

public class FeeRecordInstalment implements Parcelable, Cloneable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("userFeeId")
    private int userFeeId;
    /**
     * The JSON key instalmentAmount lands in this field, so the JSON name and the Java name
     * differ; keep the SerializedName value if the field is renamed.
     */
    @Expose
    @SerializedName("instalmentAmount")
    private double discountedAmount;
    @Expose
    @SerializedName("dueDate")
    private String dueDate;
    /**
     * An int flag, not a boolean; this class only stores and parcels it and never interprets its
     * value.
     */
    @Expose
    @SerializedName("isPaid")
    private int isPaid;
    @Expose
    @SerializedName("paymentMode")
    private String paymentMode;
    @Expose
    @SerializedName("receiptUrl")
    private String receiptUrl;
    @Expose
    @SerializedName("receiptDate")
    private String receiptDate;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("instalmentNumber")
    private int instalmentNumber;
    @Expose
    @SerializedName("tax")
    private float taxValue;
    /**
     * Starts at 1, and ezEMIActive starts at the YesNo NO value. Gson builds the object through
     * the no-argument constructor, so these defaults remain when the JSON omits the key.
     */
    @Expose
    @SerializedName("isActive")
    private int isActive = 1;
    @Expose
    @SerializedName("ezEMIActive")
    private int ezEMIActive = AppConstants.YesNo.NO.getValue();

    /**
     * Unlike the other fields, it has no Gson annotations. It is set through setExcludeDiscount
     * and still travels in the Parcel as the last byte.
     */
    private boolean excludeDiscount;

    public FeeRecordInstalment() {
    }

    /**
     * Object.clone makes a shallow copy. Every field here is a primitive or an immutable String,
     * so setters called on the copy leave the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getId() {
        return id;
    }

    public int getInstalmentNumber() {
        return instalmentNumber;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public float getTaxValue() {
        return taxValue;
    }

    public int getUserFeeId() {
        return userFeeId;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstalmentNumber(int instalmentNumber) {
        this.instalmentNumber = instalmentNumber;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTaxValue(float taxValue) {
        this.taxValue = taxValue;
    }

    public void setUserFeeId(int userFeeId) {
        this.userFeeId = userFeeId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getEzEMIActive() {
        return ezEMIActive;
    }

    public void setEzEMIActive(int ezEMIActive) {
        this.ezEMIActive = ezEMIActive;
    }

    public boolean isExcludeDiscount() {
        return excludeDiscount;
    }

    public void setExcludeDiscount(boolean excludeDiscount) {
        this.excludeDiscount = excludeDiscount;
    }

    /**
     * Rebuilds instances on the receiving side by calling the Parcel constructor below.
     */
    public static final Creator<FeeRecordInstalment> CREATOR = new Creator<FeeRecordInstalment>() {
        @Override
        public FeeRecordInstalment createFromParcel(Parcel in) {
            return new FeeRecordInstalment(in);
        }

        @Override
        public FeeRecordInstalment[] newArray(int size) {
            return new FeeRecordInstalment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. A Parcel holds no field
     * names, so adding or reordering a field on one side alone makes every later read pick up the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userFeeId);
        dest.writeDouble(discountedAmount);
        dest.writeString(dueDate);
        dest.writeInt(isPaid);
        dest.writeString(paymentMode);
        dest.writeString(receiptUrl);
        dest.writeString(receiptDate);
        dest.writeString(remarks);
        dest.writeInt(instalmentNumber);
        dest.writeFloat(taxValue);
        dest.writeInt(isActive);
        dest.writeInt(ezEMIActive);
        // The boolean is written as a byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(excludeDiscount ? (byte) 1 : 0);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; dueDate and the other
     * Strings come back null if they were null when written.
     */
    public FeeRecordInstalment(Parcel in) {
        id = in.readInt();
        userFeeId = in.readInt();
        discountedAmount = in.readDouble();
        dueDate = in.readString();
        isPaid = in.readInt();
        paymentMode = in.readString();
        receiptUrl = in.readString();
        receiptDate = in.readString();
        remarks = in.readString();
        instalmentNumber = in.readInt();
        taxValue = in.readFloat();
        isActive = in.readInt();
        ezEMIActive = in.readInt();
        excludeDiscount = in.readByte() != 0;
    }
}
