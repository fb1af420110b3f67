package co.valmera.app.data.model.antmedia.createSessionRM

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The live session the server created, and whether the organization may still hold it.
 */
data class Session(
    @Expose @SerializedName("liveSessionId") val liveSessionId: Int = 0,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("isLiveClassEliglible") val isLiveClassEliglible: Int = 0,
    @Expose @SerializedName("showRechargeButton") val showRechargeButton: Int = 0
)
