/*
 * Gson fills one row per student of the attendance sheet; only isPresent and remark have setters,
 * so they are the values the app changes, while the rest keeps what the server sent.
 */
package co.valmera.app.data.model.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student's attendance in one class: present or not, whether it was marked, the student's rating
 * and feedback of the class, and the tutor's remark (attendaceId -1 until saved).
 */
public class AttendanceItem {

    /**
     * The initializer holds when the reply has no attendaceId key, since Gson builds the row
     * through the implicit no-argument constructor.
     */
    @Expose
    @SerializedName("attendaceId")
    private int attendaceId = -1;
    @Expose
    @SerializedName("studentId")
    private int studentId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * An int flag, read and written through getIsPresent and setIsPresent as a number, not a
     * boolean.
     */
    @Expose
    @SerializedName("isPresent")
    private int isPresent;
    @Expose
    @SerializedName("isMarked")
    private int isMarked;
    /**
     * Boxed, so a row whose reply has no rating reads null, not 0.
     */
    @Expose
    @SerializedName("rating")
    private Integer rating;
    @Expose
    @SerializedName("feedback")
    private String feedback;
    @Expose
    @SerializedName("remark")
    private String remark;

    public int getAttendaceId() { return attendaceId; }

    public int getStudentId() { return studentId; }

    public String getName() { return name; }

    public String getImageUrl() { return imageUrl; }

    public int getIsPresent() { return isPresent; }

    public void setIsPresent(int isPresent) { this.isPresent = isPresent; }

    public int getIsMarked() { return isMarked; }

    public Integer getRating() { return rating; }

    public String getFeedback() { return feedback; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }
}
