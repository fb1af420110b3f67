/*
 * Gson fills the private fields; getStudents returns null when the key is absent, while
 * getTotalStudents returns 0.
 */
package co.valmera.app.data.model.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of a homework's students, and how many there are in all. */
public class AssignmentStudentDetailsModel {

    @Expose
    @SerializedName("students")
    private ArrayList<AssignmentStudentInfoModel> students;
    @Expose
    @SerializedName("totalStudents")
    private int totalStudents;

    public ArrayList<AssignmentStudentInfoModel> getStudents() { return students; }

    public int getTotalStudents() { return totalStudents; }
}
