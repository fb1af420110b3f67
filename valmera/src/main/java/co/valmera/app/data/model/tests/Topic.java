/*
 * Describes a test topic, adding a preview URL, online test type, creation time and an assigned
 * flag to the name and id from NameId. Gson fills it from JSON. The Parcel constructor, CREATOR
 * and writeToParcel carry it between Android components: the parent's fields go first, then these
 * four fields in one fixed order.
 */
package co.valmera.app.data.model.tests;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.NameId;

public class Topic extends NameId {

    @Expose
    @SerializedName("previewUrl")
    private String previewUrl;

    @Expose
    @SerializedName("onlineTestType")
    private int onlineTestType;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    /**
     * The -1 initializer applies when a constructor runs. The Parcel constructor then overwrites
     * it with whatever int was parceled.
     */
    @Expose
    @SerializedName("isAssigned")
    private int isAssigned = -1;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getIsAssigned() {
        return isAssigned;
    }

    public int getOnlineTestType() {
        return onlineTestType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIsAssigned(int isAssigned) {
        this.isAssigned = isAssigned;
    }

    public void setOnlineTestType(int onlineTestType) {
        this.onlineTestType = onlineTestType;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Reads in writeToParcel's order: parent fields, previewUrl, onlineTestType, createdAt,
     * isAssigned. Both sides must change together, or every later value is read from the wrong
     * slot.
     */
    public Topic(Parcel in) {
        super(in);
        previewUrl = in.readString();
        onlineTestType = in.readInt();
        createdAt = in.readString();
        isAssigned = in.readInt();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(previewUrl);
        dest.writeInt(onlineTestType);
        dest.writeString(createdAt);
        dest.writeInt(isAssigned);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
