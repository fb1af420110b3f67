package co.valmera.app.data.model.antmedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One option of a finished poll and the share of votes it got. */
data class PollResultData(
    @Expose @SerializedName("option") var option: String? = null,
    @Expose @SerializedName("count") var count: Int = 0,
    @Expose @SerializedName("percentage") var percentage: Double = 0.0
)
