/*
 * Two reply shapes share this file: CreditsResponse for a history page and RedeemResponse for a
 * redeem. Both keep the reply's body under "data", which is null when the key is missing.
 */
package co.valmera.app.data.model.credit

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of the coins history, the total, and what redeeming needs. */
class CreditsResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        /**
         * The total arrives as text while redeemThreshold and each entry's credits are ints, so
         * comparing the total with the threshold needs a conversion first.
         */
        @Expose @SerializedName("total") var total: String? = null
        @Expose @SerializedName("credits") var credits: ArrayList<CreditsHistory>? = null
        @Expose @SerializedName("redeemThreshold") var redeemThreshold: Int = 0
        @Expose @SerializedName("orgCode") var orgCode: String? = null
    }
}

/** The reply to a redeem: the coins left and the SMS credited. */
class RedeemResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("credits") var credits: Int = 0
        @Expose @SerializedName("smsCount") var smsCount: Int = 0
    }
}
