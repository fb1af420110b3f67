/*
 * Carries the student fields of a user record as a Gson-mapped object: course, institution, parent
 * list and numeric id, on top of whatever UserLoginDetails holds. Its accessors only read and
 * replace these fields.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.UserBaseModel;

import java.util.ArrayList;

public class StudentLoginDetails extends UserLoginDetails {

    public static final String COURSE_KEY = "course";
    public static final String INSTITUTION_KEY = "institution";
    public static final String PARENTS_KEY = "parents";
    public static final String STUDENT_ID_KEY = "studentId";

    @Expose
    @SerializedName(COURSE_KEY)
    private String course;
    @Expose
    @SerializedName(INSTITUTION_KEY)
    private String institution;
    /**
     * Each JSON array element becomes a UserBaseModel; if the key is absent, the list stays null
     * rather than empty.
     */
    @Expose
    @SerializedName(PARENTS_KEY)
    private ArrayList<UserBaseModel> parents;
    /**
     * A primitive int, so a missing key leaves 0, never null.
     */
    @Expose
    @SerializedName(STUDENT_ID_KEY)
    private int studentId;


    /**
     * @return The course
     */
    public String getCourse() {
        return course;
    }

    /**
     * @return The institution
     */
    public String getInstitution() {
        return institution;
    }

    /**
     * @return The parents
     */
    public ArrayList<UserBaseModel> getParents() {
        // Returns the stored list itself, so changes made by the caller alter this object's state.
        return parents;
    }

    /**
     * @return The studentId
     */
    public int getStudentId() {
        return studentId;
    }

    /**
     * @param course The course
     */
    public void setCourse(String course) {
        this.course = course;
    }

    /**
     * @param institution The institution
     */
    public void setInstitution(String institution) {
        this.institution = institution;
    }

    /**
     * @param parents The parents
     */
    public void setParents(ArrayList<UserBaseModel> parents) {
        this.parents = parents;
    }

    /**
     * @param studentId The studentId
     */
    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

}
