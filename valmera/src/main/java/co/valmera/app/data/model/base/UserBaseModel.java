/*
 * Holds a user record that Gson decodes from JSON, each field matched to the key in its
 * @SerializedName, and lets that record pass between Android components as a Parcelable.
 * writeToParcel writes the thirteen fields in one fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must always change together. CREATOR is how the
 * platform reaches that constructor. Plain getters and setters expose the fields, except signedUp
 * and parentId, which have getters only and so are set only by decoding or unparcelling.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the API sends it (tutor, student or parent): identity and contact fields.
 */
public class UserBaseModel implements Parcelable {

    /**
     * Primitive int fields such as this stay 0 when the key is missing from the JSON, so a missing
     * value looks the same as a sent zero.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("countryExt")
    private String countryExt;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("bio")
    private String bio;
    /**
     * Boxed Integer so an absent key stays null rather than 0; both Integer fields are parcelled
     * with writeValue and readValue so that null survives the trip.
     */
    @Expose
    @SerializedName("isSubAdmin")
    private Integer isSubAdmin;
    @Expose
    @SerializedName("isRenewalPending")
    private Integer isRenewalPending;
    // A student's or parent's profile as a batch lists it
    @Expose
    @SerializedName("isSignedUp")
    private int signedUp;
    @Expose
    @SerializedName("parentId")
    private int parentId;

    /**
     * Lets Gson and callers build an empty instance whose fields keep their defaults until set.
     */
    public UserBaseModel() {
    }

    /**
     * Protected so subclasses can restore these fields first with super(in). Each read must match
     * the type and position of its write in writeToParcel; for example, swapping the name and
     * email reads here would silently swap their values.
     */
    protected UserBaseModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        email = in.readString();
        mobile = in.readString();
        countryExt = in.readString();
        imageUrl = in.readString();
        dob = in.readString();
        type = in.readInt();
        bio = in.readString();
        isSubAdmin = (Integer) in.readValue(Integer.class.getClassLoader());
        isRenewalPending = (Integer) in.readValue(Integer.class.getClassLoader());
        signedUp = in.readInt();
        parentId = in.readInt();
    }

    public static final Creator<UserBaseModel> CREATOR = new Creator<UserBaseModel>() {
        @Override
        public UserBaseModel createFromParcel(Parcel in) {
            return new UserBaseModel(in);
        }

        @Override
        public UserBaseModel[] newArray(int size) {
            return new UserBaseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(countryExt);
        dest.writeString(imageUrl);
        dest.writeString(dob);
        dest.writeInt(type);
        dest.writeString(bio);
        dest.writeValue(isSubAdmin);
        dest.writeValue(isRenewalPending);
        dest.writeInt(signedUp);
        dest.writeInt(parentId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getCountryExt() { return countryExt; }

    public void setCountryExt(String countryExt) { this.countryExt = countryExt; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getDob() { return dob; }

    public void setDob(String dob) { this.dob = dob; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getBio() { return bio; }

    public void setBio(String bio) { this.bio = bio; }

    public Integer getIsSubAdmin() { return isSubAdmin; }

    public void setIsSubAdmin(Integer isSubAdmin) { this.isSubAdmin = isSubAdmin; }

    public Integer getIsRenewalPending() { return isRenewalPending; }

    public int getSignedUp() { return signedUp; }

    public int getParentId() { return parentId; }

    public void setIsRenewalPending(Integer isRenewalPending) { this.isRenewalPending = isRenewalPending; }
}
