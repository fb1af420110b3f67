/*
 * Carries a live-class response read from JSON, each property bound to its key by @SerializedName;
 * most fields are nullable, so callers must null-check them.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.SerializedName

/**
 * JSON key title fills prefilledTitle; courseData is typed Any?, so its shape is left open.
 */
data class FetchLiveData(
    @SerializedName("durationAlloted")
    var durationAlloted: String? = "",
    @SerializedName("durationLeft")
    var durationLeft: String? = "",
    @SerializedName("percentage")
    var percentage: Double? = null,
    @SerializedName("maxStudents")
    var maxStudents: Int? = 0,
    @SerializedName("rechargeMessage")
    var rechargeMessage: String = "",
    @SerializedName("liveCardPromo")
    var liveCardPromo: LiveCardPromo? = null,
    @SerializedName("title")
    val prefilledTitle: String? = null,
    @SerializedName("courseData")
    val courseData: Any?,
    @SerializedName("isRecordingAvailable")
    val isRecordingAvailable: Boolean?,
    @SerializedName("isglobalFolderEnabled")
    var isglobalFolderEnabled: Int? = -1,
)
