package co.valmera.app.data.model.liveClasses

import bq.c_2

/**
 * Defaults apply only when constructed in Kotlin. courseData and isRecordingAvailable have no
 * default, so callers must pass them; isglobalFolderEnabled starts at -1 rather than 0 or 1.
 */
data class FetchLiveData(
    @c_2("durationAlloted")
    var durationAlloted: String? = "",
    @c_2("durationLeft")
    var durationLeft: String? = "",
    @c_2("percentage")
    var percentage: Double? = null,
    @c_2("maxStudents")
    var maxStudents: Int? = 0,
    @c_2("rechargeMessage")
    var rechargeMessage: String = "",
    @c_2("liveCardPromo")
    var liveCardPromo: LiveCardPromo? = null,
    @c_2("title")
    val prefilledTitle: String? = null,
    @c_2("courseData")
    val courseData: Any?,
    @c_2("isRecordingAvailable")
    val isRecordingAvailable: Boolean?,
    @c_2("isglobalFolderEnabled")
    var isglobalFolderEnabled: Int? = -1,
)
