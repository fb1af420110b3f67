/*
 * Gson fills a profile field from JSON, the screen edits it through the setters, and the whole
 * object travels as a Parcelable. type is an int that is compared against AppConstants.FieldType,
 * and regularExpression is the pattern a value is checked against. isMandatory and isValueEditable
 * are boxed Integer flags, so an absent key reads as null, not 0. uploadFile has no JSON mapping
 * and changes through setUploadFile.
 */
package co.valmera.app.data.model.studentprofile.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A field of a profile section: its key, value and label, its kind (AppConstants.FieldType), the
 * pattern a value must match, whether it is required or editable, and, for a file, whether one is
 * being uploaded.
 */
public class InfoItemModel implements Parcelable {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("subSectionName")
    private String subSectionName;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("regularExpression")
    private String regularExpression;
    /**
     * This is a boxed Integer so the reply can leave it out. Callers must null-check it before
     * unboxing, because comparing a null Integer with an int throws NullPointerException.
     */
    @Expose
    @SerializedName("isMandatory")
    private Integer isMandatory;
    @Expose
    @SerializedName("isValueEditable")
    private Integer isValueEditable;
    @Expose
    @SerializedName("paymentMethodKey")
    private String paymentMethodKey;
    /**
     * This crosses the parcel as one byte, 1 for true. It is false on a newly parsed item.
     */
    private boolean uploadFile;

    public InfoItemModel() {
    }

    protected InfoItemModel(Parcel in) {
        key = in.readString();
        value = in.readString();
        subSectionName = in.readString();
        type = in.readInt();
        regularExpression = in.readString();
        // readValue pairs with writeValue, which records a type tag. That tag keeps a null Integer
        // null across the parcel instead of turning it into 0.
        isMandatory = (Integer) in.readValue(Integer.class.getClassLoader());
        isValueEditable = (Integer) in.readValue(Integer.class.getClassLoader());
        paymentMethodKey = in.readString();
        uploadFile = in.readByte() != 0;
    }

    public static final Creator<InfoItemModel> CREATOR = new Creator<InfoItemModel>() {
        @Override
        public InfoItemModel createFromParcel(Parcel in) {
            return new InfoItemModel(in);
        }

        @Override
        public InfoItemModel[] newArray(int size) {
            return new InfoItemModel[size];
        }
    };

    /**
     * The write order must match the Parcel constructor field for field: key, value,
     * subSectionName, type, regularExpression, the two flags, paymentMethodKey, then uploadFile.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(subSectionName);
        dest.writeInt(type);
        dest.writeString(regularExpression);
        dest.writeValue(isMandatory);
        dest.writeValue(isValueEditable);
        dest.writeString(paymentMethodKey);
        dest.writeByte((byte) (uploadFile ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getSubSectionName() { return subSectionName; }

    public void setSubSectionName(String subSectionName) { this.subSectionName = subSectionName; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getRegularExpression() { return regularExpression; }

    public void setRegularExpression(String regularExpression) { this.regularExpression = regularExpression; }

    public Integer getIsMandatory() { return isMandatory; }

    public void setIsMandatory(Integer isMandatory) { this.isMandatory = isMandatory; }

    public Integer getIsValueEditable() { return isValueEditable; }

    public void setIsValueEditable(Integer isValueEditable) { this.isValueEditable = isValueEditable; }

    public String getPaymentMethodKey() { return paymentMethodKey; }

    public void setPaymentMethodKey(String paymentMethodKey) { this.paymentMethodKey = paymentMethodKey; }

    public boolean getUploadFile() { return uploadFile; }

    public void setUploadFile(boolean uploadFile) { this.uploadFile = uploadFile; }
}
