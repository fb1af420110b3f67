/*
 * Gson fills the exposed fields from the API, and the Parcel constructor with writeToParcel
 * carries the batch between screens, including the isSelected flag that the JSON never holds. The
 * two parcel methods must read and write the same fields in the same order, or every later field
 * comes back shifted. Selection lists use getItemId, getItemName and the isSelected pair to show
 * and tick a batch.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A batch as lists and screens pass it around: its code, name, course, category, subjects and owner.
 */
public class BatchBaseModel implements co.valmera.app.ui.base.Selectable {

    @Expose
    @SerializedName("batchId")
    private int batchId;
    @Expose
    @SerializedName("batchCode")
    private String batchCode;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("courseId")
    private int courseId;
    @Expose
    @SerializedName("courseName")
    private String courseName;
    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("subjectName")
    private String subjectName;
    @Expose
    @SerializedName("subjects")
    private ArrayList<NameId> subjects;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("ownerId")
    private int ownerId;
    @Expose
    @SerializedName("ownerPremiumStatus")
    private int ownerPremiumStatus;
    // Whether a selection screen has it picked (not sent to the server)
    private boolean isSelected;
    /** The batch's subject, which a new test takes. */
    @Expose
    @SerializedName("subjectId")
    private int subjectId;

    /**
     * Empty constructor for Gson and for callers that fill the batch through setters.
     */
    public BatchBaseModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes: ints and strings, the NameId list, then the
     * selected byte and subjectId last; a field added to one method must go to the same place in
     * the other.
     */
    protected BatchBaseModel(Parcel in) {
        batchId = in.readInt();
        batchCode = in.readString();
        name = in.readString();
        courseId = in.readInt();
        courseName = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        subjectName = in.readString();
        // Rebuilds the subject list through NameId's CREATOR, matching writeTypedList below; a
        // list written as null comes back null.
        subjects = in.createTypedArrayList(NameId.CREATOR);
        createdDate = in.readString();
        ownerId = in.readInt();
        ownerPremiumStatus = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        subjectId = in.readInt();
    }

    /**
     * Factory the parcel system uses to rebuild a batch from a Parcel or to size an array of them.
     */
    public static final Creator<BatchBaseModel> CREATOR = new Creator<BatchBaseModel>() {
        @Override
        public BatchBaseModel createFromParcel(Parcel in) {
            return new BatchBaseModel(in);
        }

        @Override
        public BatchBaseModel[] newArray(int size) {
            return new BatchBaseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(batchId);
        dest.writeString(batchCode);
        dest.writeString(name);
        dest.writeInt(courseId);
        dest.writeString(courseName);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(subjectName);
        dest.writeTypedList(subjects);
        dest.writeString(createdDate);
        dest.writeInt(ownerId);
        dest.writeInt(ownerPremiumStatus);
        // Stored as 1 or 0 so the constructor's readByte() != 0 turns it back into the same
        // boolean.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(subjectId);
    }

    public int getSubjectId() { return subjectId; }

    public void setSubjectId(int subjectId) { this.subjectId = subjectId; }

    @Override
    public boolean isSelected() { return isSelected; }

    @Override
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }

    /**
     * The batch id as text, e.g. batchId 57 gives "57"; a batch whose id was never set gives "0".
     */
    @Override
    public String getItemId() { return String.valueOf(batchId); }

    /**
     * The batch name as the list shows it; null when the reply had no name.
     */
    @Override
    public String getItemName() { return name; }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBatchId() { return batchId; }

    public void setBatchId(int batchId) { this.batchId = batchId; }

    public String getBatchCode() { return batchCode; }

    public void setBatchCode(String batchCode) { this.batchCode = batchCode; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getCourseId() { return courseId; }

    public void setCourseId(int courseId) { this.courseId = courseId; }

    public String getCourseName() { return courseName; }

    public void setCourseName(String courseName) { this.courseName = courseName; }

    public int getCategoryId() { return categoryId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public String getCategoryName() { return categoryName; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    public String getSubjectName() { return subjectName; }

    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }

    public ArrayList<NameId> getSubjects() { return subjects; }

    public void setSubjects(ArrayList<NameId> subjects) { this.subjects = subjects; }

    public String getCreatedDate() { return createdDate; }

    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

    public int getOwnerId() { return ownerId; }

    public void setOwnerId(int ownerId) { this.ownerId = ownerId; }

    public int getOwnerPremiumStatus() { return ownerPremiumStatus; }

    public void setOwnerPremiumStatus(int ownerPremiumStatus) { this.ownerPremiumStatus = ownerPremiumStatus; }

}
