/*
 * Models one notice history entry: its text, creation time, author fields, status, editable flag
 * and a list of Attachment objects, filled by Gson from JSON and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor share a fixed field order. A one-byte flag
 * comes before the attachments list, so a null list and an empty list each come back as they were.
 * The attachments are nested through Parcel list writing, which relies on Attachment's own CREATOR
 * to rebuild each element.
 */
package co.valmera.app.data.model.notices.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;

public class NoticeHistory implements Parcelable {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Starts as an empty list, but setAttachments accepts null, which is why the parcel code
     * writes a presence flag before this field.
     */
    @Expose
    @SerializedName("attachments")
    private ArrayList<Attachment> attachments = new ArrayList<>();

    /**
     * The JSON key createdAt lands in the field named time, which is read and written through
     * getTime and setTime.
     */
    @Expose
    @SerializedName("createdAt")
    private String time;

    @Expose
    @SerializedName("tutorName")
    private String tutorName;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("createdByUser")
    private int createdByUser;

    /**
     * status starts at -1 and isEditable at the NO value from AppConstants.YesNo, so both keep
     * those values when the JSON omits their keys.
     */
    @Expose
    @SerializedName("status")
    private int status = -1;

    @Expose
    @SerializedName("isEditable")
    private int isEditable = AppConstants.YesNo.NO.getValue();

    public NoticeHistory() {

    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public int getCreatedByUser() {
        return createdByUser;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTutorName() {
        return tutorName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setCreatedByUser(int createdByUser) {
        this.createdByUser = createdByUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeInt(this.id);

        // A flag byte of 0 means no list follows and 1 means the list follows. writeList records
        // each element's type along with it, so each element must be something Parcel can write,
        // here an Attachment as a Parcelable.
        if (attachments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.attachments);
        }

        dest.writeString(this.time);
        dest.writeString(this.tutorName);
        dest.writeString(this.userId);
        dest.writeInt(this.createdByUser);
        dest.writeInt(this.status);
        dest.writeInt(this.isEditable);
    }

    public NoticeHistory(Parcel in) {
        this.description = in.readString();
        this.id = in.readInt();

        // Mirrors the writer's flag. On 1, a new list is filled by readList, using Attachment's
        // class loader to find its CREATOR. On any other byte the field is set to null, which
        // replaces the empty-list default.
        if (in.readByte() == 1) {
            this.attachments = new ArrayList<>();
            in.readList(this.attachments, Attachment.class.getClassLoader());
        } else {
            this.attachments = null;
        }

        this.time = in.readString();
        this.tutorName = in.readString();
        this.userId = in.readString();
        this.createdByUser = in.readInt();
        this.status = in.readInt();
        this.isEditable = in.readInt();
    }

    public static final Creator<NoticeHistory> CREATOR = new Creator<NoticeHistory>() {
        @Override
        public NoticeHistory createFromParcel(Parcel source) {
            return new NoticeHistory(source);
        }

        @Override
        public NoticeHistory[] newArray(int size) {
            return new NoticeHistory[size];
        }
    };
}
