/*
 * Holds one student's result on a test: scored marks, grade, duration, solution link, per-section
 * results, rank, global rank and presence, on top of the student fields from StudentBaseModel.
 * Gson fills it from JSON, and the Parcel constructor and writeToParcel carry it between
 * components with the parent's fields first. A second constructor builds a blank entry from a
 * plain StudentBaseModel. Four nested comparators order lists by marks or by name, each in
 * ascending or descending order.
 */
package co.valmera.app.data.model.tests.stats;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;
import java.util.Comparator;

public class StudentMarks extends StudentBaseModel {

    /**
     * Boxed Float so a student without a score keeps null. The two score comparators place null at
     * a fixed end instead of unboxing it.
     */
    @Expose
    @SerializedName("scoredMarks")
    private Float marks;

    @Expose
    @SerializedName("grade")
    private String grade;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("solutionUrl")
    private String solutionUrl;

    @Expose
    @SerializedName("sections")
    private ArrayList<TestSections> sectionsList;

    @Expose
    @SerializedName("rank")
    private int rank;

    @Expose
    @SerializedName("globalRank")
    private int globalRank;

    /**
     * The Parcel constructor overwrites this default with the parceled int, and the
     * StudentBaseModel constructor sets the same YES value explicitly.
     */
    @Expose
    @SerializedName("isPresent")
    private int isPresent = AppConstants.YesNo.YES.getValue();

    public String getDuration() {
        return duration;
    }

    public int getGlobalRank() {
        return globalRank;
    }

    public String getGrade() {
        return grade;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public Float getMarks() {
        return marks;
    }

    public int getRank() {
        return rank;
    }

    public ArrayList<TestSections> getSectionsList() {
        return sectionsList;
    }

    public String getSolutionUrl() {
        return solutionUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGlobalRank(int globalRank) {
        this.globalRank = globalRank;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }

    public void setMarks(Float marks) {
        this.marks = marks;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSectionsList(ArrayList<TestSections> sectionsList) {
        this.sectionsList = sectionsList;
    }

    public void setSolutionUrl(String solutionUrl) {
        this.solutionUrl = solutionUrl;
    }

    public StudentMarks(Parcel in) {
        super(in);
        // readValue pairs with writeValue, which writes a type tag first, so a null marks comes
        // back as null rather than 0.
        marks = (Float) in.readValue(Float.class.getClassLoader());
        grade = in.readString();
        duration = in.readString();
        solutionUrl = in.readString();
        // A flag byte precedes the list: 1 means a list follows, and 0 means sectionsList was
        // null. readList only fills an existing list, so this flag is the only way to restore null
        // instead of an empty list.
        if (in.readByte() == 1) {
            sectionsList = new ArrayList<>();
            // TestSections' class loader lets readList find the CREATOR for each element.
            in.readList(sectionsList, TestSections.class.getClassLoader());
        } else {
            sectionsList = null;
        }
        rank = in.readInt();
        globalRank = in.readInt();
        isPresent = in.readInt();
    }

    public static final Creator<StudentMarks> CREATOR = new Creator<StudentMarks>() {
        @Override
        public StudentMarks createFromParcel(Parcel in) {
            return new StudentMarks(in);
        }

        @Override
        public StudentMarks[] newArray(int size) {
            return new StudentMarks[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(marks);
        dest.writeString(grade);
        dest.writeString(duration);
        dest.writeString(solutionUrl);
        // Must match the flag check in the constructor. The byte is written before the list and
        // before rank, globalRank and isPresent.
        if (sectionsList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(sectionsList);
        }
        dest.writeInt(rank);
        dest.writeInt(globalRank);
        dest.writeInt(isPresent);
    }

    /**
     * Highest marks first, with null marks placed after the rest; two nulls compare as equal.
     */
    public static class ScoreDescComparator implements Comparator<StudentMarks> {

        @Override
        public int compare(StudentMarks studentOne, StudentMarks studentTwo) {
            // Example: studentOne at 5 and studentTwo null returns -1, so 5 comes first.
            if (studentTwo.getMarks() == null) {
                return studentOne.getMarks() == null ? 0 : -1;
            }
            if (studentOne.getMarks() == null) {
                return 1;
            }
            // The operands are swapped to reverse Float order. For one = 9 and two = 5,
            // 5.compareTo(9) is negative, so 9 sorts ahead of 5.
            return studentTwo.getMarks().compareTo(studentOne.getMarks());
        }
    }

    /**
     * Lowest marks first, with null marks placed before the rest; two nulls compare as equal.
     */
    public static class ScoreAscComparator implements Comparator<StudentMarks> {

        @Override
        public int compare(StudentMarks studentOne, StudentMarks studentTwo) {
            // Example: studentOne null and studentTwo at 3 returns -1, so null leads.
            if (studentOne.getMarks() == null) {
                return studentTwo.getMarks() == null ? 0 : -1;
            }
            if (studentTwo.getMarks() == null) {
                return 1;
            }
            // Plain Float order. For one = 2 and two = 7 the result is negative, so 2 comes first.
            return studentOne.getMarks().compareTo(studentTwo.getMarks());
        }
    }

    /**
     * Reverses case-insensitive name order by swapping operands. "amy" against "Bob" compares
     * "Bob" to "amy", which is positive, so Bob sorts first. A null name makes compareToIgnoreCase
     * throw a NullPointerException.
     */
    public static class NameDescComparator implements Comparator<StudentMarks> {

        @Override
        public int compare(StudentMarks studentOne, StudentMarks studentTwo) {
            return studentTwo.getName().compareToIgnoreCase(studentOne.getName());
        }
    }

    /**
     * Ignores case, so "bob" and "Bob" compare equal and keep their input order under a stable
     * sort such as Collections.sort.
     */
    public static class NameAscComparator implements Comparator<StudentMarks> {

        @Override
        public int compare(StudentMarks studentOne, StudentMarks studentTwo) {
            return studentOne.getName().compareToIgnoreCase(studentTwo.getName());
        }
    }

    /**
     * Copies ten identity fields, one setter each, from the given student, then sets the result as
     * an empty attempt. Marks become 0 rather than null, so the score comparators rank this entry
     * as a zero score, not as missing. rank, globalRank and sectionsList keep their defaults of 0,
     * 0 and null.
     */
    public StudentMarks(StudentBaseModel studentBaseModel) {
        super();
        setId(studentBaseModel.getId());
        setName(studentBaseModel.getName());
        setEmail(studentBaseModel.getEmail());
        setMobile(studentBaseModel.getMobile());
        setImageUrl(studentBaseModel.getImageUrl());
        setDob(studentBaseModel.getDob());
        setType(studentBaseModel.getType());
        setSignedUp(studentBaseModel.getSignedUp());
        setStudentId(studentBaseModel.getStudentId());
        setCourse(studentBaseModel.getCourse());
        setMarks(0f);
        setGrade(null);
        setDuration(null);
        setSolutionUrl(null);
        setIsPresent(AppConstants.YesNo.YES.getValue());
    }
}
