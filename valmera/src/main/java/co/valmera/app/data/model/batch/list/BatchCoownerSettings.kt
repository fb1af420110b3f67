package co.valmera.app.data.model.batch.list

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** What a co-owner of a batch may manage there (YesNo flags, -1 when not sent). */
@Parcelize
class BatchCoownerSettings(
    @Expose @SerializedName("batchEditPermission") var batchEditPermission: Int = -1,
    @Expose @SerializedName("studentManagementPermission") var studentManagementPermission: Int = -1,
    @Expose @SerializedName("attendancePermission") var attendancePermission: Int = -1,
    @Expose @SerializedName("announcementPermission") var announcementPermission: Int = -1,
    @Expose @SerializedName("testPermission") var testPermission: Int = -1,
    @Expose @SerializedName("resourceManagementPermission") var resourceManagementPermission: Int = -1,
    @Expose @SerializedName("homeworkManagementPermission") var homeworkManagementPermission: Int = -1
) : Parcelable
