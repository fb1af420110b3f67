/*
 * Extends the base batch with an owner, share text, a student count, co-owner permissions,
 * students and timings, all decoded by Gson, and makes the batch pickable in selection lists
 * through the Selectable methods. Parcelling writes the base fields first, then this class's
 * fields, then the selection flag, then timings. The Parcel constructor reads them in the same
 * sequence, so any new field must go into the same slot in both methods.
 */
package co.valmera.app.data.model.batch.list;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.Selectable;

/**
 * A batch as the batch lists send it: the base batch fields plus its owner, its students, what its
 * co-owners may do and the text used to share it. It can be picked in selection lists.
 */
public class BatchList extends BatchBaseModel implements Selectable {

    @Expose
    @SerializedName("ownerName")
    private String ownerName;
    @Expose
    @SerializedName("ownerUserId")
    private int ownerUserId;
    @Expose
    @SerializedName("shareMessage")
    private String shareMessage;
    @Expose
    @SerializedName("currentStudentsCount")
    private int currentStudentsCount;
    @Expose
    @SerializedName("batchCoownerSettings")
    private BatchCoownerSettings batchCoownerSettings;
    /**
     * Starts empty, so a reply without this key leaves an empty list rather than null.
     */
    @Expose
    @SerializedName("students")
    private ArrayList<StudentBaseModel> students = new ArrayList<>();
    @Expose
    @SerializedName("timings")
    private ArrayList<co.valmera.app.data.model.batch.overview.Timing> timings = new ArrayList<>(); // the student's batch screen

    /**
     * Transient, so Gson neither reads nor writes it; it is still parcelled, so a selection
     * survives being handed to another screen.
     */
    private transient boolean isSelected;

    public BatchList() {
    }

    protected BatchList(Parcel in) {
        super(in);
        ownerName = in.readString();
        ownerUserId = in.readInt();
        shareMessage = in.readString();
        currentStudentsCount = in.readInt();
        batchCoownerSettings = in.readParcelable(BatchCoownerSettings.class.getClassLoader());
        students = in.createTypedArrayList(StudentBaseModel.CREATOR);
        isSelected = in.readByte() != 0;
        timings = in.createTypedArrayList(co.valmera.app.data.model.batch.overview.Timing.CREATOR);
    }

    public static final Creator<BatchList> CREATOR = new Creator<BatchList>() {
        @Override
        public BatchList createFromParcel(Parcel in) {
            return new BatchList(in);
        }

        @Override
        public BatchList[] newArray(int size) {
            return new BatchList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, so this class's fields follow from the position where super(in)
        // leaves the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(ownerName);
        dest.writeInt(ownerUserId);
        dest.writeString(shareMessage);
        dest.writeInt(currentStudentsCount);
        dest.writeParcelable(batchCoownerSettings, flags);
        dest.writeTypedList(students);
        // The boolean travels as one byte, 1 for true; the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeTypedList(timings);
    }

    public ArrayList<co.valmera.app.data.model.batch.overview.Timing> getTimings() { return timings; }

    public String getOwnerName() { return ownerName; }

    public int getOwnerUserId() { return ownerUserId; }

    public String getShareMessage() { return shareMessage; }

    public int getCurrentStudentsCount() { return currentStudentsCount; }

    public BatchCoownerSettings getBatchCoownerSettings() { return batchCoownerSettings; }

    public ArrayList<StudentBaseModel> getStudents() { return students; }

    @Override
    public boolean isSelected() { return isSelected; }

    @Override
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }

    @Override
    public String getItemId() { return String.valueOf(getBatchId()); }

    /**
     * Parses the text back into the batch id, so "42" sets 42; text that is not a whole number
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void setItemId(String itemId) { setBatchId(Integer.parseInt(itemId)); }

    @Override
    public String getItemName() { return getName(); }
}
