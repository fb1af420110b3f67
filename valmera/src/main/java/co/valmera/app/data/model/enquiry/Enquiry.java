/*
 * Gson fills an Enquiry from the enquiry list reply, and the same object travels between screens
 * as a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them: id, then the thirteen strings, then sendSms, then selected. A new field must go into the
 * same slot in both methods, or every later field shifts. Any string may be null, and sendSms is
 * the only nullable number.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One enquiry (lead) of the tutor; selected is the list's own tick, not sent. */
public class Enquiry implements Parcelable {
    /**
     * An int, so an enquiry built with the no-arg constructor and never given an id has id 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("assignedLead")
    private String assignedLead;
    @Expose
    @SerializedName("assignedLeadName")
    private String assignedLeadName;
    /**
     * Dates and follow-up times stay as the server's strings; nothing here parses them.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("recentFollowUpStatus")
    private String recentFollowUpStatus;
    @Expose
    @SerializedName("recentFollowUpTime")
    private String recentFollowUpTime;
    @Expose
    @SerializedName("recentFollowUpType")
    private String recentFollowUpType;
    /**
     * batchData is kept as one string, exactly as the server sends it.
     */
    @Expose
    @SerializedName("batchData")
    private String batchData;
    /**
     * An Integer rather than an int, so it can be null until setSendSms gives it a value.
     */
    @Expose
    @SerializedName("sendSms")
    private Integer sendSms;
    /**
     * transient hides this field from Gson, but the parcel still carries it, so a tick made on one
     * screen survives the trip to the next.
     */
    private transient boolean selected;

    /**
     * Used by Gson, and by callers that build an enquiry through its setters.
     */
    public Enquiry() {
    }

    /**
     * Only CREATOR calls this constructor, and it must stay in step with writeToParcel field for
     * field.
     */
    protected Enquiry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        subject = in.readString();
        source = in.readString();
        status = in.readString();
        notes = in.readString();
        assignedLead = in.readString();
        assignedLeadName = in.readString();
        createdAt = in.readString();
        recentFollowUpStatus = in.readString();
        recentFollowUpTime = in.readString();
        recentFollowUpType = in.readString();
        batchData = in.readString();
        // readValue pairs with writeValue, which also records a null, so a null sendSms comes back
        // as null instead of 0.
        sendSms = (Integer) in.readValue(Integer.class.getClassLoader());
        // selected travels through the parcel as one byte: 1 for ticked, 0 otherwise.
        selected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAssignedLead() {
        return assignedLead;
    }

    public void setAssignedLead(String assignedLead) {
        this.assignedLead = assignedLead;
    }

    public String getAssignedLeadName() {
        return assignedLeadName;
    }

    public void setAssignedLeadName(String assignedLeadName) {
        this.assignedLeadName = assignedLeadName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getRecentFollowUpStatus() {
        return recentFollowUpStatus;
    }

    public void setRecentFollowUpStatus(String recentFollowUpStatus) {
        this.recentFollowUpStatus = recentFollowUpStatus;
    }

    public String getRecentFollowUpTime() {
        return recentFollowUpTime;
    }

    public void setRecentFollowUpTime(String recentFollowUpTime) {
        this.recentFollowUpTime = recentFollowUpTime;
    }

    public String getRecentFollowUpType() {
        return recentFollowUpType;
    }

    public void setRecentFollowUpType(String recentFollowUpType) {
        this.recentFollowUpType = recentFollowUpType;
    }

    public String getBatchData() {
        return batchData;
    }

    public void setBatchData(String batchData) {
        this.batchData = batchData;
    }

    public void setSendSms(Integer sendSms) {
        this.sendSms = sendSms;
    }

    /**
     * Lets a list screen mark the enquiry as ticked without changing any server field.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * This order is the contract the parcel constructor reads back. Changing one side alone
     * corrupts every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(subject);
        dest.writeString(source);
        dest.writeString(status);
        dest.writeString(notes);
        dest.writeString(assignedLead);
        dest.writeString(assignedLeadName);
        dest.writeString(createdAt);
        dest.writeString(recentFollowUpStatus);
        dest.writeString(recentFollowUpTime);
        dest.writeString(recentFollowUpType);
        dest.writeString(batchData);
        dest.writeValue(sendSms);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR by name to rebuild enquiries, and newArray sizes the arrays it
     * fills.
     */
    public static final Creator<Enquiry> CREATOR = new Creator<Enquiry>() {
        @Override
        public Enquiry createFromParcel(Parcel in) {
            return new Enquiry(in);
        }

        @Override
        public Enquiry[] newArray(int size) {
            return new Enquiry[size];
        }
    };
}
