/*
 * Describes one student in a sign-ups list, adding batch count, creation date, a new-user flag,
 * description text and a local selection flag to the user fields from UserBaseModel. Gson fills
 * the annotated fields from JSON. The Parcel constructor, CREATOR and writeToParcel pass instances
 * between Android components, writing the parent's fields first and then this class's five fields
 * in one fixed order.
 */
package co.valmera.app.data.model.signups;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.UserBaseModel;

public class SignUpsStudentModel extends UserBaseModel {

    @Expose
    @SerializedName("batchCount")
    private int batchCount;

    @Expose
    @SerializedName("created")
    private String createdDate;

    @Expose
    @SerializedName("isNew")
    private int isNew;

    private boolean isSelected;

    @Expose
    @SerializedName("descriptionText")
    private String descriptionText;

    public int getBatchCount() {
        return batchCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public int getIsNew() {
        return isNew;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent fields, batchCount, createdDate, the
     * selection byte, descriptionText, then isNew. Changing the order or a type on only one side
     * shifts every later read, so both methods must change together.
     */
    public SignUpsStudentModel(Parcel in) {
        super(in);
        batchCount = in.readInt();
        createdDate = in.readString();
        // Any non-zero byte counts as selected. writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        descriptionText = in.readString();
        isNew=in.readInt();
    }

    public static final Creator<SignUpsStudentModel> CREATOR = new Creator<SignUpsStudentModel>() {
        @Override
        public SignUpsStudentModel createFromParcel(Parcel in) {
            return new SignUpsStudentModel(in);
        }

        @Override
        public SignUpsStudentModel[] newArray(int size) {
            return new SignUpsStudentModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(batchCount);
        dest.writeString(createdDate);
        // A boolean goes out as one byte, 1 for true and 0 for false, which the constructor turns
        // back with != 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(descriptionText);
        dest.writeInt(isNew);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
