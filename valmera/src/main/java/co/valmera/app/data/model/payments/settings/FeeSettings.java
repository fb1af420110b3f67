/*
 * Holds a tutor's fee settings as Gson reads them from a response: billing text, address, tax, GST
 * number, EMI options and a nested Notifications object. The class is Parcelable. writeToParcel
 * and the Parcel constructor move all ten fields in one shared order, and the Notifications object
 * goes through its own Parcelable code.
 */
package co.valmera.app.data.model.payments.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.Expose;

import co.valmera.app.utils.AppConstants;

public class FeeSettings implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("tutorId")
    private int tutorId;
    @Expose
    @SerializedName("billingDetails")
    private String billingDetails;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("tax")
    private float tax;
    @Expose
    @SerializedName("gstNumber")
    private String gstNumber;
    /**
     * A nested object read from the notifications JSON key. It stays null when the key is missing,
     * and writeParcelable below handles that null.
     */
    @Expose
    @SerializedName("notifications")
    private Notifications notifications;

    /**
     * Defaults to -1, not the YesNo NO value that orgEMIAllowed uses. Because Gson keeps field
     * initialisers set by the no-argument constructor, -1 remains whenever the JSON has no
     * ezEMIAvailable key.
     */
    @Expose
    @SerializedName("ezEMIAvailable")
    private int ezEMIAvailable = -1;

    @Expose
    @SerializedName("orgEMIAllowed")
    private int orgEMIAllowed = AppConstants.YesNo.NO.getValue();

    @Expose
    @SerializedName("ezEMIMsg")
    private String ezEMIMsg = null;

    public FeeSettings() {
    }

    public String getAddress() {
        return address;
    }

    public String getBillingDetails() {
        return billingDetails;
    }

    public int getEzEMIAvailable() {
        return ezEMIAvailable;
    }

    public String getEzEMIMsg() {
        return ezEMIMsg;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public int getId() {
        return id;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public int getOrgEMIAllowed() {
        return orgEMIAllowed;
    }

    public float getTax() {
        return tax;
    }

    public int getTutorId() {
        return tutorId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBillingDetails(String billingDetails) {
        this.billingDetails = billingDetails;
    }

    public void setEzEMIAvailable(int ezEMIAvailable) {
        this.ezEMIAvailable = ezEMIAvailable;
    }

    public void setEzEMIMsg(String ezEMIMsg) {
        this.ezEMIMsg = ezEMIMsg;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setOrgEMIAllowed(int orgEMIAllowed) {
        this.orgEMIAllowed = orgEMIAllowed;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes must match the Parcel constructor field for field. Parcel stores values
     * without names, so a mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.tutorId);
        dest.writeString(this.billingDetails);
        dest.writeString(this.address);
        dest.writeFloat(this.tax);
        dest.writeString(this.gstNumber);
        // writeParcelable records the object's class name before its fields and writes a null
        // marker when notifications is null, so a missing nested object survives the round trip.
        dest.writeParcelable(this.notifications, flags);
        dest.writeInt(this.ezEMIAvailable);
        dest.writeInt(this.orgEMIAllowed);
        dest.writeString(this.ezEMIMsg);
    }

    /**
     * Restores the fields in the same sequence that writeToParcel wrote them.
     */
    public FeeSettings(Parcel in) {
        this.id = in.readInt();
        this.tutorId = in.readInt();
        this.billingDetails = in.readString();
        this.address = in.readString();
        this.tax = in.readFloat();
        this.gstNumber = in.readString();
        // The class loader lets Parcel find the Notifications class from the name that
        // writeParcelable recorded; a null written earlier comes back as null.
        this.notifications = in.readParcelable(Notifications.class.getClassLoader());
        this.ezEMIAvailable = in.readInt();
        this.orgEMIAllowed = in.readInt();
        this.ezEMIMsg = in.readString();
    }

    public static final Creator<FeeSettings> CREATOR = new Creator<FeeSettings>() {
        @Override
        public FeeSettings createFromParcel(Parcel source) {
            return new FeeSettings(source);
        }

        @Override
        public FeeSettings[] newArray(int size) {
            return new FeeSettings[size];
        }
    };
}
