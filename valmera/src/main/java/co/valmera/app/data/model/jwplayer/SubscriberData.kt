/*
 * Serializable activity report for one piece of course content, holding ids, activity type, source
 * type, duration, last seek position and a seek-only flag, with Gson mapping each constructor
 * property.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SubscriberData(
        @Expose
        @SerializedName("courseId")
        var courseId: Int = -1,
        @Expose
        @SerializedName("contentId")
        var contentId: Int = -1,
        @Expose
        @SerializedName("contentType")
        var contentType: Int = -1,
        @Expose
        @SerializedName("activityType")
        var activityType: String = "",
        @Expose
        @SerializedName("sourceType")
        var sourceType: Int? = -1,
        @Expose
        @SerializedName("duration")
        var duration: Long = 0,
        @Expose
        @SerializedName("lastSeek")
        var lastSeek: Long = 0,
        @Expose
        @SerializedName("isSeekOnly")
        var isSeekOnly: Boolean = false
) : Serializable
