/*
 * Gson fills the private string fields from the reply, and Parcelable lets the object travel in an
 * Intent or Bundle. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order. All thirteen fields are strings, the SMS flag and the dates included, so callers
 * parse them as needed.
 */
package co.valmera.app.data.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification the organization sent or scheduled: its kind, text, image, recipients (names
 * joined by commas), whether an SMS went with it, its link as JSON text and when it was sent.
 */
public class NotificationData implements Parcelable {

    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * A string rather than a boolean, so any check on it compares text.
     */
    @Expose
    @SerializedName("sendSMS")
    private String sendSMS;
    @Expose
    @SerializedName("deeplinkForEdit")
    private String deeplinkForEdit;
    @Expose
    @SerializedName("scheduledAt")
    private String scheduledAt;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("imageName")
    private String imageName;
    @Expose
    @SerializedName("recipients")
    private String recipients;
    @Expose
    @SerializedName("notificationDate")
    private String notificationDate;
    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;
    @Expose
    @SerializedName("tutorName")
    private String tutorName;
    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-arg one; Gson uses
     * a no-arg constructor when one exists, and the fields stay null until parsing sets them.
     */
    public NotificationData() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a Parcel keeps no field
     * names, so swapping two reads would put, for example, the type into message.
     */
    protected NotificationData(Parcel in) {
        _id = in.readString();
        type = in.readString();
        message = in.readString();
        sendSMS = in.readString();
        deeplinkForEdit = in.readString();
        scheduledAt = in.readString();
        imageUrl = in.readString();
        imageName = in.readString();
        recipients = in.readString();
        notificationDate = in.readString();
        iconUrl = in.readString();
        tutorName = in.readString();
        createdAt = in.readString();
    }

    /**
     * Android finds this static CREATOR field by its name to rebuild objects from a Parcel;
     * newArray builds typed arrays of them.
     */
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads, so a new field has
     * to go in at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(sendSMS);
        dest.writeString(deeplinkForEdit);
        dest.writeString(scheduledAt);
        dest.writeString(imageUrl);
        dest.writeString(imageName);
        dest.writeString(recipients);
        dest.writeString(notificationDate);
        dest.writeString(iconUrl);
        dest.writeString(tutorName);
        dest.writeString(createdAt);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String get_id() { return _id; }

    public String getType() { return type; }

    public String getMessage() { return message; }

    public String getSendSMS() { return sendSMS; }

    public String getDeeplinkForEdit() { return deeplinkForEdit; }

    public String getScheduledAt() { return scheduledAt; }

    public String getImageUrl() { return imageUrl; }

    public String getImageName() { return imageName; }

    public String getRecipients() { return recipients; }

    public String getNotificationDate() { return notificationDate; }

    public String getIconUrl() { return iconUrl; }

    public String getTutorName() { return tutorName; }

    public String getCreatedAt() { return createdAt; }
}
