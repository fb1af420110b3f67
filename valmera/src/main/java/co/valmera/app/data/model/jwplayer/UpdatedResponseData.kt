/*
 * Gson-mapped result of an activity update: ids, activity type, maximum count and duration, the
 * count and duration still available, and the last seek position.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdatedResponseData {
    @Expose
    @SerializedName("courseId")
    var courseId: Int = -1

    @Expose
    @SerializedName("contentType")
    var contentType: Int = -1

    /**
     * These nullable vals start at -1 or null, but Gson sets fields by reflection, so an explicit
     * JSON null still yields null; callers must handle both the sentinel and null.
     */
    @Expose
    @SerializedName("contentId")
    val contentId: Int? = -1

    @Expose
    @SerializedName("activityType")
    val activityType: String? = null

    @Expose
    @SerializedName("maxCount")
    val maxCount: Int? = -1

    @Expose
    @SerializedName("maxDuration")
    val maxDuration: Long? = -1L

    @Expose
    @SerializedName("durationAvailable")
    val durationAvailable: Long? = -1L

    @Expose
    @SerializedName("lastSeek")
    val lastSeek: Long? = -1L

    @Expose
    @SerializedName("countAvailable")
    val countAvailable: Int? = -1
}
