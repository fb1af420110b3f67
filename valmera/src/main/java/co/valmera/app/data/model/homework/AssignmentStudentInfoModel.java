/*
 * A read-only row: Gson writes the private fields and the getters return them, with ints at 0 and
 * strings at null when keys are absent.
 */
package co.valmera.app.data.model.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A student's row in a homework's list: who, their status (and its colour), answers sent and lateness. */
public class AssignmentStudentInfoModel {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * An int count of the files sent, not the files themselves.
     */
    @Expose
    @SerializedName("attachments")
    private int attachments;
    /**
     * An int flag, 0 when the key is absent.
     */
    @Expose
    @SerializedName("late")
    private int late;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The colour arrives as text next to status and is passed on as it is.
     */
    @Expose
    @SerializedName("statusColor")
    private String statusColor;

    public int getId() { return id; }

    public String getName() { return name; }

    public String getImageUrl() { return imageUrl; }

    public int getAttachments() { return attachments; }

    public int getLate() { return late; }

    public String getStatus() { return status; }

    public String getStatusColor() { return statusColor; }
}
