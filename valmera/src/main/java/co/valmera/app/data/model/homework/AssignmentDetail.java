/*
 * Gson writes the private fields straight from the homework reply, and read-only getters return
 * them; there are no setters, so values change only through parsing.
 */
package co.valmera.app.data.model.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import co.valmera.app.data.model.notices.history.Attachment;

/**
 * A homework as its tutor sees it: topic, notes and attachments, who set it, when it is due (-1
 * for no date), whether late work is taken and answers need approving, its status, student count
 * and the status filters of its student list.
 */
public class AssignmentDetail {

    @Expose
    @SerializedName("topic")
    private String topic;
    @Expose
    @SerializedName("notes")
    private String notes;
    /**
     * Starts empty, so getAttachments returns a list, not null, when the reply lacks the key.
     */
    @Expose
    @SerializedName("attachments")
    private ArrayList<Attachment> attachments = new ArrayList<>();
    @Expose
    @SerializedName("tutorName")
    private String tutorName;
    /**
     * Stays at -1 when the reply has no due date; a parsed value replaces it.
     */
    @Expose
    @SerializedName("submissionDate")
    private long submissionDate = -1;
    /**
     * An int flag, not a boolean, as the reply sends it; 0 when the key is absent.
     */
    @Expose
    @SerializedName("lateSubmission")
    private int lateSubmission;
    @Expose
    @SerializedName("approveAssignment")
    private int approveAssignment;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays at -1 when the key is absent, so readers can tell a missing count from a real count of
     * 0.
     */
    @Expose
    @SerializedName("totalStudents")
    private int totalStudents = -1;
    /**
     * Unlike attachments, this stays null when the reply has no filters.
     */
    @Expose
    @SerializedName("filters")
    private ArrayList<StatusFilterModel> filters;

    public String getTopic() { return topic; }

    public String getNotes() { return notes; }

    public ArrayList<Attachment> getAttachments() { return attachments; }

    public String getTutorName() { return tutorName; }

    public long getSubmissionDate() { return submissionDate; }

    public int getLateSubmission() { return lateSubmission; }

    /**
     * Returns the raw int despite the "is" prefix, so callers compare it with a number.
     */
    public int isApproveAssignment() { return approveAssignment; }

    public String getStatus() { return status; }

    public int getTotalStudents() { return totalStudents; }

    public ArrayList<StatusFilterModel> getFilters() { return filters; }
}
