package co.valmera.app.data.model.antmedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A poll the tutor started in a live class: its question and options. */
data class CreatedPollData(
    @Expose @SerializedName("pollId") var pollId: String? = null,
    @Expose @SerializedName("question") var question: String? = null,
    @Expose @SerializedName("options") var options: ArrayList<String>? = ArrayList(),
    @Expose @SerializedName("duration") var duration: Int = 0
)
