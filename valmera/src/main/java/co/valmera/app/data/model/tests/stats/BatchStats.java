/*
 * Carries a test's results for a batch: test details, attendance counts, average time, marks and
 * grade, the grade distribution, per-student marks, section settings and student-selection ids.
 * Gson fills every annotated field from JSON. The Parcel constructor and writeToParcel move only
 * twelve of them, nesting TestGrades as a Parcelable and StudentMarks and TestSections as typed
 * lists. A copy rebuilt from a Parcel therefore lacks testDetails and both id lists.
 */
package co.valmera.app.data.model.tests.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;

public class BatchStats implements Parcelable {

    /**
     * Not written to the parcel, so an instance rebuilt through CREATOR has testDetails null.
     */
    @Expose
    @SerializedName("testDetails")
    private TestDetails testDetails;

    /**
     * Starts at the int value of AppConstants.YesNo.INVALID when a constructor runs. The Parcel
     * constructor replaces it with the parceled value, which is written last.
     */
    @Expose
    @SerializedName("isAllSelected")
    private int isAllSelected = AppConstants.YesNo.INVALID.getValue();

    /**
     * Neither id list is parceled. After unparceling, both are the fresh empty lists from these
     * initializers, whatever the source instance held.
     */
    @Expose
    @SerializedName("unselectedStudents")
    private ArrayList<Integer> unselectedStudentsIds = new ArrayList<>();

    @Expose
    @SerializedName("selectedStudents")
    private ArrayList<Integer> selectedStudentsIds = new ArrayList<>();

    @Expose
    @SerializedName("appearedStudents")
    private int appearedStudents;

    @Expose
    @SerializedName("totalStudents")
    private int totalStudents;

    @Expose
    @SerializedName("avgTimeTaken")
    private String avgTimeTaken;

    /**
     * Primitive double, so it can't hold null and a missing value reads as 0.0. This differs from
     * the boxed marks in StudentMarks.
     */
    @Expose
    @SerializedName("maxMarks")
    private double maxMarks;

    @Expose
    @SerializedName("avgMarks")
    private double avgMarks;

    @Expose
    @SerializedName("avgGrade")
    private String avgGrade;

    @Expose
    @SerializedName("grades")
    private TestGrades grades;

    /**
     * Each element is written with StudentMarks' own writeToParcel. A null list comes back null,
     * because createTypedArrayList returns null for a list that writeTypedList wrote as null.
     */
    @Expose
    @SerializedName("students")
    private ArrayList<StudentMarks> students;

    @Expose
    @SerializedName("isSectionsEnabled")
    private int isSectionsEnabled;

    @Expose
    @SerializedName("isEditable")
    private int isEditable;

    /**
     * Parceled the same way as students, using TestSections.CREATOR on the way back.
     */
    @Expose
    @SerializedName("sections")
    private ArrayList<TestSections> testSections;


    public int getAppearedStudents() {
        return appearedStudents;
    }

    public String getAvgGrade() {
        return avgGrade;
    }

    public double getAvgMarks() {
        return avgMarks;
    }

    public String getAvgTimeTaken() {
        return avgTimeTaken;
    }

    public TestGrades getGrades() {
        return grades;
    }

    public int getIsAllSelected() {
        return isAllSelected;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public int getIsSectionsEnabled() {
        return isSectionsEnabled;
    }

    public double getMaxMarks() {
        return maxMarks;
    }

    public ArrayList<Integer> getSelectedStudentsIds() {
        return selectedStudentsIds;
    }

    public ArrayList<StudentMarks> getStudents() {
        return students;
    }

    public TestDetails getTestDetails() {
        return testDetails;
    }

    public ArrayList<TestSections> getTestSections() {
        return testSections;
    }

    public int getTotalStudents() {
        return totalStudents;
    }

    public ArrayList<Integer> getUnselectedStudentsIds() {
        return unselectedStudentsIds;
    }

    public void setAppearedStudents(int appearedStudents) {
        this.appearedStudents = appearedStudents;
    }

    public void setAvgGrade(String avgGrade) {
        this.avgGrade = avgGrade;
    }

    public void setAvgMarks(double avgMarks) {
        this.avgMarks = avgMarks;
    }

    public void setAvgTimeTaken(String avgTimeTaken) {
        this.avgTimeTaken = avgTimeTaken;
    }

    public void setGrades(TestGrades grades) {
        this.grades = grades;
    }

    public void setIsAllSelected(int isAllSelected) {
        this.isAllSelected = isAllSelected;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setIsSectionsEnabled(int isSectionsEnabled) {
        this.isSectionsEnabled = isSectionsEnabled;
    }

    public void setMaxMarks(double maxMarks) {
        this.maxMarks = maxMarks;
    }

    public void setSelectedStudentsIds(ArrayList<Integer> selectedStudentsIds) {
        this.selectedStudentsIds = selectedStudentsIds;
    }

    public void setStudents(ArrayList<StudentMarks> students) {
        this.students = students;
    }

    public void setTestDetails(TestDetails testDetails) {
        this.testDetails = testDetails;
    }

    public void setTestSections(ArrayList<TestSections> testSections) {
        this.testSections = testSections;
    }

    public void setTotalStudents(int totalStudents) {
        this.totalStudents = totalStudents;
    }

    public void setUnselectedStudentsIds(ArrayList<Integer> unselectedStudentsIds) {
        this.unselectedStudentsIds = unselectedStudentsIds;
    }

    /**
     * Reads the twelve parceled values in exactly writeToParcel's order, from appearedStudents
     * through isAllSelected. testDetails and the two id lists are skipped on both sides.
     */
    public BatchStats(Parcel in) {
        appearedStudents = in.readInt();
        totalStudents = in.readInt();
        avgTimeTaken = in.readString();
        maxMarks = in.readDouble();
        avgMarks = in.readDouble();
        avgGrade = in.readString();
        // readParcelable needs TestGrades' class loader to locate its CREATOR. A grades value that
        // was null when written comes back null.
        grades = in.readParcelable(TestGrades.class.getClassLoader());
        // Rebuilds each element with StudentMarks.CREATOR, matching writeTypedList in
        // writeToParcel.
        students = in.createTypedArrayList(StudentMarks.CREATOR);
        isSectionsEnabled = in.readInt();
        isEditable = in.readInt();
        testSections = in.createTypedArrayList(TestSections.CREATOR);
        isAllSelected = in.readInt();
    }

    public static final Creator<BatchStats> CREATOR = new Creator<BatchStats>() {
        @Override
        public BatchStats createFromParcel(Parcel in) {
            return new BatchStats(in);
        }

        @Override
        public BatchStats[] newArray(int size) {
            return new BatchStats[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(appearedStudents);
        parcel.writeInt(totalStudents);
        parcel.writeString(avgTimeTaken);
        parcel.writeDouble(maxMarks);
        parcel.writeDouble(avgMarks);
        parcel.writeString(avgGrade);
        // Writes the class name and then TestGrades' six doubles, which readParcelable in the
        // constructor reads back in that form.
        parcel.writeParcelable(grades, i);
        parcel.writeTypedList(students);
        parcel.writeInt(isSectionsEnabled);
        parcel.writeInt(isEditable);
        parcel.writeTypedList(testSections);
        // Written last because the constructor reads it after testSections.
        parcel.writeInt(isAllSelected);
    }
}
