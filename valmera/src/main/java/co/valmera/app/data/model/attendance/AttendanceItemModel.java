/*
 * Gson fills the whole attendance sheet in one pass: the header counts and names sit beside the
 * list of AttendanceItem rows, and the class's subject comes as a Timing object. Every field here
 * is read-only; edits go through the rows' own setters.
 */
package co.valmera.app.data.model.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import co.valmera.app.data.model.batch.overview.Timing;

/** A class's attendance sheet: the batch, the class (subject timing, topic), counts, rating and rows. */
public class AttendanceItemModel {

    @Expose
    @SerializedName("batchName")
    private String batchName;
    @Expose
    @SerializedName("totalStudents")
    private int totalStudents;
    @Expose
    @SerializedName("presentCount")
    private int presentCount;
    @Expose
    @SerializedName("topicName")
    private String topicName;
    @Expose
    @SerializedName("subject")
    private Timing subject;
    /**
     * Boxed Float, so a reply without averageRating reads null rather than 0.0.
     */
    @Expose
    @SerializedName("averageRating")
    private Float averageRating;
    /**
     * Null, not empty, when the reply has no such key; callers check before looping.
     */
    @Expose
    @SerializedName("attendanceItems")
    private ArrayList<AttendanceItem> attendanceItems;

    public String getBatchName() { return batchName; }

    public int getTotalStudents() { return totalStudents; }

    public int getPresentCount() { return presentCount; }

    public String getTopicName() { return topicName; }

    public Timing getSubject() { return subject; }

    public Float getAverageRating() { return averageRating; }

    public ArrayList<AttendanceItem> getAttendanceItems() { return attendanceItems; }
}
