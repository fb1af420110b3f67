/*
 * Holds the parsed response for a batch overview: the outer model takes the JSON "data" object
 * into a BatchDetails. BatchDetails carries attendance counts, student and timing lists,
 * announcements, a study-material link and two LiveCard entries read from "liveCard" and
 * "zoomLiveCard". LiveCard groups display text, an image, emblem labels, three call-to-action
 * slots and integer flags for a live session. Each type only holds fields: Gson fills them by
 * their serialized names, and callers read or replace them through getters and setters that do no
 * checks or conversion.
 */
package co.valmera.app.data.model.batch.overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.dynamiccards.CTAModel;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.data.model.videostore.course.Label;

import java.util.ArrayList;

public class BatchDetailsModel extends BaseResponseModel {

    /**
     * The JSON key "data" maps to batchDetails, which has no initial value, so getBatchDetails
     * returns null when the key is absent and callers must check it before reading nested fields.
     */
    @SerializedName("data")
    @Expose
    private BatchDetails batchDetails;

    public BatchDetails getBatchDetails() {
        return batchDetails;
    }

    public void setBatchDetails(BatchDetails batchDetails) {
        this.batchDetails = batchDetails;
    }

    /**
     * Non-static inner class, so Java code creating one needs an enclosing BatchDetailsModel
     * instance (outer.new BatchDetails()); it declares no constructor of its own.
     */
    public class BatchDetails {

        /**
         * Java names differ from JSON keys here (absentNo to absentStudents, presentNo to
         * presentStudents): renaming the field leaves parsing unchanged, while editing the
         * annotation string changes which key is read.
         */
        @SerializedName("absentNo")
        @Expose
        private int absentStudents;
        @SerializedName("batchStudyMaterialUrl")
        @Expose
        private String batchStudyMaterialUrl;
        @SerializedName("announcement")
        @Expose
        private ArrayList<NoticeHistory> announcements;
        /**
         * The counts are primitive ints, so a missing key reads as 0 rather than null, and nothing
         * here ties them to the size of the students list.
         */
        @SerializedName("currentStudentsCount")
        @Expose
        private int currentStudentsCount;
        /**
         * liveCard and zoomLiveCard share the LiveCard type but come from separate keys, so either
         * can be null while the other is set.
         */
        @SerializedName("liveCard")
        @Expose
        private LiveCard liveCard;
        @SerializedName("zoomLiveCard")
        @Expose
        private LiveCard zoomLiveCard;
        @SerializedName("presentNo")
        @Expose
        private int presentStudents;
        @SerializedName("requestedStudentsCount")
        @Expose
        private int requestedStudents;
        /**
         * The lists are returned by reference from their getters, so a caller that mutates a
         * returned list changes this object's state; each stays null when its key is missing.
         */
        @SerializedName("students")
        @Expose
        private ArrayList<StudentBaseModel> students;
        @SerializedName("timings")
        @Expose
        private ArrayList<Timing> timings;

        public int getAbsentStudents() {
            return absentStudents;
        }

        public void setAbsentStudents(int absentStudents) {
            this.absentStudents = absentStudents;
        }

        public ArrayList<NoticeHistory> getAnnouncements() {
            return announcements;
        }

        public void setAnnouncements(ArrayList<NoticeHistory> announcements) {
            this.announcements = announcements;
        }

        public int getCurrentStudentsCount() {
            return currentStudentsCount;
        }

        public void setCurrentStudentsCount(int currentStudentsCount) {
            this.currentStudentsCount = currentStudentsCount;
        }

        public int getPresentStudents() {
            return presentStudents;
        }

        public void setPresentStudents(int presentStudents) {
            this.presentStudents = presentStudents;
        }

        public int getRequestedStudents() {
            return requestedStudents;
        }

        public void setRequestedStudents(int requestedStudents) {
            this.requestedStudents = requestedStudents;
        }

        public ArrayList<StudentBaseModel> getStudents() {
            return students;
        }

        public void setStudents(ArrayList<StudentBaseModel> students) {
            this.students = students;
        }

        public ArrayList<Timing> getTimings() {
            return timings;
        }

        public void setTimings(ArrayList<Timing> timings) {
            this.timings = timings;
        }

        public String getBatchStudyMaterialUrl() {
            return batchStudyMaterialUrl;
        }

        public void setBatchStudyMaterialUrl(String batchStudyMaterialUrl) {
            this.batchStudyMaterialUrl = batchStudyMaterialUrl;
        }

        public LiveCard getLiveCard() {
            return liveCard;
        }

        public void setLiveCard(LiveCard liveCard) {
            this.liveCard = liveCard;
        }

        public LiveCard getZoomLiveCard() {
            return zoomLiveCard;
        }

        public void setZoomLiveCard(LiveCard zoomLiveCard) {
            this.zoomLiveCard = zoomLiveCard;
        }
    }

    /**
     * Fields are public and also have accessors, so callers may read them either way, and the
     * setters store values without validation.
     */
    public class LiveCard {
        @SerializedName("imageUrl")
        public String imageUrl = "";
        @SerializedName("text")
        public String text = "";
        @SerializedName("emblem")
        public Label emblem = null;
        /**
         * cta, cta1 and cta2 are independent slots with no fallback between them; a caller wanting
         * the first present one must null-check each in turn.
         */
        @SerializedName("cta")
        public CTAModel cta = null;
        @SerializedName("cta1")
        public CTAModel cta1 = null;
        @SerializedName("cta2")
        public CTAModel cta2 = null;
        /**
         * The int flags isLiveClassEligible, showRechargeButton, canEdit, canStartnew and
         * canDelete start at -1, a value distinct from 0, so a LiveCard created in code shows
         * which flags were never assigned.
         */
        @SerializedName("isLiveClassEligible")
        public int isLiveClassEligible = -1;

        @SerializedName("showRechargeButton")
        public int showRechargeButton = -1;
        @SerializedName("eligibilityText")
        public String eligibilityText = "";
        @SerializedName("canEdit")
        public int canEdit = -1;
        @SerializedName("canStartnew")
        public int canStartnew = -1;
        @SerializedName("canDelete")
        public int canDelete = -1;
        /**
         * liveSessionId, isAgora and scheduledTime are boxed types, so they can hold null
         * (scheduledTime starts as null); unboxing one into a primitive throws
         * NullPointerException when it is null.
         */
        @SerializedName("liveSessionId")
        public Integer liveSessionId = -1;

        @SerializedName("emblem2")
        public Label emblem2 = null;
        @SerializedName("text2")
        public String text2 = "";
        /**
         * isAgora starts at 0, unlike the other flags that start at -1.
         */
        @SerializedName("isAgora")
        public Integer isAgora = 0;

        @SerializedName("text1")
        public String text1 = "";

        @SerializedName("scheduledTime")
        public Long scheduledTime = null;

        public int getIsLiveClassEligible() {
            return isLiveClassEligible;
        }

        public String getEligibilityText() {
            return eligibilityText;
        }

        public Label getEmblem() {
            return emblem;
        }

        public int getShowRechargeButton() {
            return showRechargeButton;
        }

        public String getText() {
            return text;
        }

        public CTAModel getCta() {
            return cta;
        }

        public CTAModel getCta1() {
            return cta1;
        }

        public CTAModel getCta2() {
            return cta2;
        }

        public void setCta(CTAModel cta) {
            this.cta = cta;
        }

        public void setCta1(CTAModel cta1) {
            this.cta1 = cta1;
        }

        public void setCta2(CTAModel cta2) {
            this.cta2 = cta2;
        }

        public void setEmblem(Label emblem) {
            this.emblem = emblem;
        }

        public void setEligibilityText(String eligibilityText) {
            this.eligibilityText = eligibilityText;
        }

        public void setIsLiveClassEligible(int isLiveClassEligible) {
            this.isLiveClassEligible = isLiveClassEligible;
        }

        public void setShowRechargeButton(int showRechargeButton) {
            this.showRechargeButton = showRechargeButton;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getCanEdit() {
            return canEdit;
        }
        public int getCanStartnew() {
            return canStartnew;
        }

        public int getCanDelete() {
            return canDelete;
        }

        public void setCanEdit(int canEdit) {
            this.canEdit = canEdit;
        }
        public void setCanStartnew(int canStartnew) {
            this.canStartnew = canStartnew;
        }
        public void setCanDelete(int canDelete) {
            this.canDelete = canDelete;
        }
        /**
         * Returns the boxed value as stored, so a null given to setLiveSessionId or parsed from
         * JSON comes back as null rather than -1.
         */
        public Integer getLiveSessionId() {
            return liveSessionId;
        }

        public void setLiveSessionId(Integer liveSessionId) {
            this.liveSessionId = liveSessionId;
        }

        public Label getEmblem2() {
            return emblem2;
        }

        public void setEmblem2(Label emblem2) {
            this.emblem2 = emblem2;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public Integer getIsAgora() {
            return isAgora;
        }

        public void setIsAgora(Integer agora) {
            isAgora = agora;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public Long getScheduledTime() {
            return scheduledTime;
        }

        public void setScheduledTime(Long scheduledTime) {
            this.scheduledTime = scheduledTime;
        }
    }
}
