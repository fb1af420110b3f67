/*
 * Holds one attachment's metadata, both as read from JSON through Gson and as passed between
 * Android components through Parcel. Server fields (id, _id, format, public_id, url,
 * createdByName, folderId, isActive) sit beside local upload state (localPath, pathUri,
 * isUploaded, failureReason, modifiedFileName), which has no JSON annotations. Parcel values are
 * positional, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and a new field has to go in at the same position in both. CREATOR is what Android uses
 * to rebuild instances and arrays from a Parcel.
 */
package co.valmera.app.data.model.notices.history;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment implements Parcelable {

    /**
     * id starts at -1 rather than 0, so an attachment built by the no-argument or the format/url
     * constructors keeps -1 until Gson or setId fills it.
     */
    @SerializedName("id")
    @Expose
    public int id = -1;
    @SerializedName("_id")
    @Expose
    private String _id = "";
    @SerializedName("createdByName")
    @Expose
    private String createdByName;
    @SerializedName("format")
    @Expose
    private String format = "";
    @SerializedName("public_id")
    @Expose
    private String public_id = "";
    @SerializedName("url")
    @Expose
    private String url = "";
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("isNative")
    private int isNative = -1;

    private String modifiedFileName;
    private Uri pathUri;
    private String localPath = "";
    private int isUploaded = 0;
    private String failureReason = "";
    @Expose
    @SerializedName("folderId")
    public int folderId;
    @Expose
    @SerializedName(value = "isActive")
    public int isActive;

    public Attachment() {

    }

    public String getCreatedByName() {
        return createdByName;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFormat() {
        return format;
    }

    public int getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsNative() {
        return isNative;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getModifiedFileName() {
        return modifiedFileName;
    }

    public Uri getPathUri() {
        return pathUri;
    }

    public String getPublic_id() {
        return public_id;
    }

    public String getUrl() {
        return url;
    }

    public String get_id() {
        return _id;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setModifiedFileName(String modifiedFileName) {
        this.modifiedFileName = modifiedFileName;
    }

    public void setPathUri(Uri pathUri) {
        this.pathUri = pathUri;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id, format, _id, public_id, url, fileName, localPath, isUploaded, createdByName, folderId
     * and isActive are written; isNative, modifiedFileName, pathUri and failureReason are
     * dropped in a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.format);
        dest.writeString(this._id);
        dest.writeString(this.public_id);
        dest.writeString(this.url);
        dest.writeString(this.fileName);
        dest.writeString(this.localPath);
        dest.writeInt(this.isUploaded);
        dest.writeString(this.createdByName);
        dest.writeInt(this.folderId);
        dest.writeInt(this.isActive);
    }

    /**
     * Sets only the four given values; id stays -1, _id stays empty, isNative stays -1, and
     * folderId and isActive stay 0.
     */
    public Attachment(String format, String publicId, String url, String fileName) {
        this.format = format;
        this.public_id = publicId;
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Same as the four-argument constructor, but also sets folderId and isActive instead of
     * leaving them at 0.
     */
    public Attachment(String format, String publicId, String url, String fileName, int folderId, int isActive) {
        this.format = format;
        this.public_id = publicId;
        this.url = url;
        this.fileName = fileName;
        this.folderId = folderId;
        this.isActive = isActive;
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, six strings, an int, a string,
     * then two ints. Field initializers run before this body, so the fields that are not written
     * come back at their defaults: isNative -1, failureReason empty, and modifiedFileName and
     * pathUri null.
     */
    public Attachment(Parcel in) {
        this.id = in.readInt();
        this.format = in.readString();
        this._id = in.readString();
        this.public_id = in.readString();
        this.url = in.readString();
        this.fileName = in.readString();
        this.localPath = in.readString();
        this.isUploaded = in.readInt();
        this.createdByName = in.readString();
        this.folderId = in.readInt();
        this.isActive = in.readInt();
    }

    /**
     * Android finds this static field by name to unparcel Attachment objects, including the ones
     * inside NoticeHistory's attachments list, which it reads with Attachment's class loader.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
