/*
 * Parses the pricing under "data" into nullable numbers and strings, so each value is checked
 * before any price is worked out from it.
 */
package co.valmera.app.data.model.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Live-class credit pricing for the recharge screen: the least bought, the cost of one, tax and debt. */
class LiveStreamResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: LiveStreamData? = null

    class LiveStreamData {
        @Expose @SerializedName("minimumLive") var minimumLive: Long? = null
        /**
         * Cost and tax are Floats, so totals worked out from them carry float rounding.
         */
        @Expose @SerializedName("perLiveCost") var perLiveCost: Float? = null
        @Expose @SerializedName("tax") var tax: Float? = null
        @Expose @SerializedName("negativeCredits") var negativeCredits: Int? = null
        /**
         * Arrives as text from the server, not as a number the app can compute with.
         */
        @Expose @SerializedName("durationLeft") var durationLeft: String? = null
        @Expose @SerializedName("text") var text: String? = null
    }
}
