/*
 * Describes one class slot of a batch: day, start and end strings, subject, faculty, attendance
 * counts and status flags, filled by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel writes all nineteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together. The three-argument constructor sets only the day and times and leaves every
 * other field at its initial value.
 */
package co.valmera.app.data.model.batch.overview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.utils.AppConstants;

public class Timing implements Parcelable {

    /**
     * CREATOR is the static field Android looks up to rebuild a Timing from a Parcel; newArray
     * supplies a sized array when a typed array is read.
     */
    public static final Parcelable.Creator<Timing> CREATOR = new Parcelable.Creator<Timing>() {

        @Override
        public Timing createFromParcel(Parcel parcel) {
            return new Timing(parcel);
        }

        @Override
        public Timing[] newArray(int i) {
            return new Timing[i];
        }

    };

    /**
     * id and classId start at -1 rather than 0, so an object built by the three-argument
     * constructor carries -1 in both until they are set.
     */
    @SerializedName("id")
    @Expose
    private int id = -1;

    @SerializedName("classId")
    @Expose
    private int classId = -1;

    @SerializedName("isOneTimeClass")
    private int isOneTimeClass = AppConstants.YesNo.NO.getValue();

    @SerializedName("batchId")
    @Expose
    private int batchId;

    @SerializedName("isActive")
    @Expose
    private int isActive;

    @SerializedName("day")
    @Expose
    private int day;

    /**
     * Either "start" or "startTime" fills start, and likewise "end" or "endTime" fills end, so
     * payloads using either naming parse into the same fields.
     */
    @SerializedName(value = "start", alternate = "startTime")
    @Expose
    private String start;

    @SerializedName(value = "end", alternate = "endTime")
    @Expose
    private String end;

    @SerializedName("subjectId")
    @Expose
    private int subjectId;

    @SerializedName("subjectName")
    @Expose
    private String subjectName;

    @SerializedName("facultyId")
    @Expose
    private int facultyId;

    @SerializedName("facultyName")
    @Expose
    private String facultyName;

    @SerializedName("facultyImageUrl")
    @Expose
    private String facultyImageUrl;

    @SerializedName("totalStudents")
    @Expose
    private int totalStudents;

    @SerializedName("presentStudents")
    @Expose
    private int presentStudents;

    @SerializedName("isMarked")
    @Expose
    private int isMarked;

    @SerializedName("canTakeAttendance")
    @Expose
    private int canTakeAttendance;

    @SerializedName("classDate")
    private String date;

    @SerializedName("className")
    private String className;

    /**
     * Sets only day, start and end; the other ints stay 0 except id and classId at -1 and
     * isOneTimeClass at the NO value, and the other strings stay null.
     */
    public Timing(int day, String s, String e) {
        this.day = day;
        this.start = s;
        this.end = e;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with ints and strings interleaved, so
     * moving or inserting one read shifts every later field onto the wrong value; for example,
     * reading classId before subjectId would swap those two.
     */
    public Timing(Parcel in) {
        this.id = in.readInt();
        this.batchId = in.readInt();
        this.isActive = in.readInt();
        this.subjectId = in.readInt();
        this.classId = in.readInt();
        this.subjectName = in.readString();
        this.facultyId = in.readInt();
        this.facultyName = in.readString();
        this.facultyImageUrl = in.readString();
        this.day = in.readInt();
        this.totalStudents = in.readInt();
        this.presentStudents = in.readInt();
        this.isMarked = in.readInt();
        this.start = in.readString();
        this.end = in.readString();
        this.canTakeAttendance = in.readInt();
        this.isOneTimeClass = in.readInt();
        this.date = in.readString();
        this.className = in.readString();
    }

    public int getBatchId() {
        return batchId;
    }

    public int getCanTakeAttendance() {
        return canTakeAttendance;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public String getEnd() {
        return end;
    }

    public int getFacultyId() {
        return facultyId;
    }

    public String getFacultyImageUrl() {
        return facultyImageUrl;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public int getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsMarked() {
        return isMarked;
    }

    public int getIsOneTimeClass() {
        return isOneTimeClass;
    }

    /**
     * getMarked and setMarked read and write the same isMarked field as getIsMarked and
     * setIsMarked, so the two pairs are interchangeable.
     */
    public int getMarked() {
        return isMarked;
    }

    public int getPresentStudents() {
        return presentStudents;
    }

    public String getStart() {
        return start;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTotalStudents() {
        return totalStudents;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setCanTakeAttendance(int canTakeAttendance) {
        this.canTakeAttendance = canTakeAttendance;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setFacultyId(int facultyId) {
        this.facultyId = facultyId;
    }

    public void setFacultyImageUrl(String facultyImageUrl) {
        this.facultyImageUrl = facultyImageUrl;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public void setIsOneTimeClass(int isOneTimeClass) {
        this.isOneTimeClass = isOneTimeClass;
    }

    public void setMarked(int marked) {
        isMarked = marked;
    }

    public void setPresentStudents(int presentStudents) {
        this.presentStudents = presentStudents;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTotalStudents(int totalStudents) {
        this.totalStudents = totalStudents;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(batchId);
        parcel.writeInt(isActive);
        parcel.writeInt(subjectId);
        parcel.writeInt(classId);
        parcel.writeString(subjectName);
        parcel.writeInt(facultyId);
        parcel.writeString(facultyName);
        parcel.writeString(facultyImageUrl);
        parcel.writeInt(day);
        parcel.writeInt(totalStudents);
        parcel.writeInt(presentStudents);
        parcel.writeInt(isMarked);
        parcel.writeString(start);
        parcel.writeString(end);
        parcel.writeInt(canTakeAttendance);
        parcel.writeInt(isOneTimeClass);
        parcel.writeString(date);
        parcel.writeString(className);
    }
}
