/*
 * Gson reads data into a Label and a list of Coupon entries. Each coupon's priceDetails is a list
 * of PriceRow label and value pairs kept as received strings, and the label's submitButton carries
 * its text and a Long value.
 */
package co.valmera.app.data.model.videostore.overview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The coupon a course's price comes with: its code (label text) and its redemption id; for a bundle, the price rows
 * of each coupon and the pay button (its text and the amount it pays).
 */
class CourseCouponsModel {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("label") var label: Label? = null
        @Expose @SerializedName("couponsList") var couponsList: ArrayList<Coupon>? = null
    }

    class Label {
        @Expose @SerializedName("text") var text: String? = null
        /**
         * A string, as is redemptionId in CourseCouponApplyModel.
         */
        @Expose @SerializedName("redeemId") var redeemId: String? = null
        @Expose @SerializedName("submitButton") var submitButton: SubmitButton? = null
    }

    class Coupon {
        @Expose @SerializedName("priceDetails") var priceDetails: ArrayList<PriceRow>? = null
    }

    /** One line of a price breakdown: what it is and its amount as shown. */
    class PriceRow {
        @Expose @SerializedName("label") var label: String? = null
        @Expose @SerializedName("value") var value: String? = null
    }

    class SubmitButton {
        @Expose @SerializedName("text") var text: String? = null
        /**
         * A Long, unlike the PriceRow values, which are display strings; null when absent.
         */
        @Expose @SerializedName("value") var value: Long? = null
    }
}
