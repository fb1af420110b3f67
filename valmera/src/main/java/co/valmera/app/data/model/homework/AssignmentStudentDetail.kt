/*
 * Gson fills these properties from one student's homework reply; every field is nullable except
 * batchOwnerUserId and canSubmit, which default to 0 and false.
 */
package co.valmera.app.data.model.homework

import co.valmera.app.data.model.notices.history.Attachment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One student's homework: the task (topic, notes, attachments, due date), what the student sent
 * (answers, when), the tutor's remarks, its status as text and colour, and whether the student may
 * still submit. Dates are epoch milliseconds as text.
 */
class AssignmentStudentDetail {
    @Expose @SerializedName("topic") var topic: String? = null
    @Expose @SerializedName("notes") var notes: String? = null
    @Expose @SerializedName("tutorName") var tutorName: String? = null
    @Expose @SerializedName("studentName") var studentName: String? = null
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
    /**
     * Both date fields are strings, so a missing or empty value has to be checked before it is
     * converted to a number.
     */
    @Expose @SerializedName("submissionDate") var submissionDate: String? = null
    @Expose @SerializedName("submittedOn") var submittedOn: String? = null
    @Expose @SerializedName("status") var status: String? = null
    @Expose @SerializedName("statusValueToShow") var statusValueToShow: String? = null
    @Expose @SerializedName("statusColor") var statusColor: String? = null
    /**
     * A nullable Int flag, not a Boolean, so null (key absent) has to be handled apart from 0.
     */
    @Expose @SerializedName("showOnPendingState") var showOnPendingState: Int? = null
    @Expose @SerializedName("tutorRemarks") var tutorRemarks: String? = null
    /**
     * The task's own files, kept apart from remarksAttachments and answers, which use the same
     * Attachment type.
     */
    @Expose @SerializedName("attachments") var attachments: ArrayList<Attachment>? = null
    @Expose @SerializedName("remarksAttachments") var remarksAttachments: ArrayList<Attachment>? = null
    @Expose @SerializedName("answers") var answers: ArrayList<Attachment>? = null
    @Expose @SerializedName("batchOwnerUserId") var batchOwnerUserId: Int = 0
    @Expose @SerializedName("conversationId") var conversationId: String? = null
    /**
     * Defaults to false, so a reply without the key reads as not allowed.
     */
    @Expose @SerializedName("canSubmit") var canSubmit: Boolean = false
}
