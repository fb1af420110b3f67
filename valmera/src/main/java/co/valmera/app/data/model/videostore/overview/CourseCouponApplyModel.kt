/*
 * A coupon reply parses into either data, a Redemption with its id, or errors, a list of messages.
 * Both are nullable, so a caller checks which one came back.
 */
package co.valmera.app.data.model.videostore.overview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to applying a coupon: its redemption, or why it was refused. */
class CourseCouponApplyModel {
    @Expose @SerializedName("data") var data: Redemption? = null
    @Expose @SerializedName("errors") var errors: ArrayList<Error>? = null

    class Redemption {
        @Expose @SerializedName("redemptionId") var redemptionId: String? = null
    }

    class Error {
        @Expose @SerializedName("message") var message: String? = null
    }
}
