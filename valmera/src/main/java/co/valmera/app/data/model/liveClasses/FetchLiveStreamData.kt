/*
 * Holds live-stream pricing and credit values mapped from JSON; @Expose lets each field pass a
 * Gson filter that excludes unexposed fields.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FetchLiveStreamData {
    /**
     * Numeric defaults of -1 stay unless the payload sends the key.
     */
    @SerializedName("perLiveCost")
    @Expose
    var perLiveCost: Float? = -1F

    @SerializedName("minimumLive")
    @Expose
    var minimumLive: Int? = -1

    @SerializedName("text")
    @Expose
    var text: String? = ""

    @SerializedName("tax")
    @Expose
    var tax: Float? = -1F

    @SerializedName("durationLeft")
    @Expose
    var durationLeft: String? = ""

    @SerializedName("negativeCredits")
    @Expose
    var negativeCredits: Long? = -1
}
