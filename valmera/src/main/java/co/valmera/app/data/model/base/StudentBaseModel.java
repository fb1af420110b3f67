/*
 * Extends the user fields with student data: Gson fills the exposed fields, while the Parcel
 * constructor and writeToParcel carry them between screens on top of the parent's own parcel data.
 * Selection lists identify a student by studentId as text, and the contact constructor builds a
 * student from a phone contact before any id exists.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.ui.base.Selectable;

/**
 * A student of a batch or of a parent: the user fields plus the student id, sign-up and active
 * flags; it can be picked in selection lists (by student id).
 */
public class StudentBaseModel extends UserBaseModel implements Selectable {

    @Expose
    @SerializedName("studentId")
    private int studentId;
    @Expose
    @SerializedName("signedUp")
    private int signedUp;
    @Expose
    @SerializedName("course")
    private String course;
    @Expose
    @SerializedName("isStudentActive")
    private Integer isStudentActive;
    @Expose
    @SerializedName("batchData")
    private String batchData;

    private boolean isSelected;

    public StudentBaseModel() {
    }

    /** A student made from a phone contact (add students). */
    public StudentBaseModel(co.valmera.app.data.model.contact.ContactModel contact) {
        // Only name, mobile and email come from the contact, so studentId stays 0 and getItemId
        // returns "0" until it is set.
        setName(contact.getName());
        setMobile(contact.getMobile());
        setEmail(contact.getEmail());
    }

    protected StudentBaseModel(Parcel in) {
        // The parent reads its fields first, matching super.writeToParcel in writeToParcel, so the
        // student fields start where the user data ends.
        super(in);
        studentId = in.readInt();
        signedUp = in.readInt();
        course = in.readString();
        // readValue pairs with writeValue below, so a null isStudentActive comes back null rather
        // than 0.
        isStudentActive = (Integer) in.readValue(Integer.class.getClassLoader());
        batchData = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<StudentBaseModel> CREATOR = new Creator<StudentBaseModel>() {
        @Override
        public StudentBaseModel createFromParcel(Parcel in) {
            return new StudentBaseModel(in);
        }

        @Override
        public StudentBaseModel[] newArray(int size) {
            return new StudentBaseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first: the Parcel constructor calls super(in) before reading studentId.
        super.writeToParcel(dest, flags);
        dest.writeInt(studentId);
        dest.writeInt(signedUp);
        dest.writeString(course);
        dest.writeValue(isStudentActive);
        dest.writeString(batchData);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public int getStudentId() { return studentId; }

    public void setStudentId(int studentId) { this.studentId = studentId; }

    public int getSignedUp() { return signedUp; }

    public void setSignedUp(int signedUp) { this.signedUp = signedUp; }

    public String getCourse() { return course; }

    public void setCourse(String course) { this.course = course; }

    public Integer getIsStudentActive() { return isStudentActive; }

    public void setIsStudentActive(Integer isStudentActive) { this.isStudentActive = isStudentActive; }

    public String getBatchData() { return batchData; }

    public void setBatchData(String batchData) { this.batchData = batchData; }

    @Override
    public boolean isSelected() { return isSelected; }

    @Override
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }

    @Override
    public String getItemId() { return String.valueOf(studentId); }

    /**
     * Parses the text into studentId, e.g. "15" sets 15; non-numeric or null text throws
     * NumberFormatException.
     */
    @Override
    public void setItemId(String itemId) { setStudentId(Integer.parseInt(itemId)); }

    /**
     * Uses the inherited name, so a student built from a contact shows the contact's name.
     */
    @Override
    public String getItemName() { return getName(); }
}
