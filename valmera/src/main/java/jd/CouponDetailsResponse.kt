/*
 * Gson target for a coupon's details. The JSON's data object maps onto Data, and the nested Label,
 * Status and Validity classes hold the small objects inside it. After parsing, the caller must run
 * prepare on Data before reading the start and end dates, which prepare copies out of validity.
 */
package jd

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponCodeModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponCountModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponTypeModel
import com.google.gson.annotations.SerializedName

/** One coupon as its details screen shows it: labels, status, validity and the counts (usage, students, courses, limits). */
class CouponDetailsResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: Data? = null

    /**
     * Every field is nullable, so a key the server leaves out reads as null instead of failing the
     * parse.
     */
    class Data {
        @SerializedName("amount") var amount: String? = null
        @SerializedName("usageExhausted") var usageExhausted: Label? = null
        @SerializedName("createdBy") var createdBy: String? = null
        @SerializedName("couponType") var couponType: CouponTypeModel? = null
        @SerializedName("couponStatus") var couponStatus: Status? = null
        @SerializedName("couponName") var couponName: String? = null
        @SerializedName("couponCode") var couponCode: CouponCodeModel? = null
        @SerializedName("counts") var counts: ArrayList<CouponCountModel>? = null
        /** The validity as the server sends it; [prepare] takes the start and end from it. */
        @SerializedName("validity") var validity: Validity? = null
        /**
         * These stay null until prepare runs, and remain null when validity or its field is
         * absent.
         */
        private var startDate: String? = null
        private var endDate: String? = null

        /** Takes the start and end times (epoch millis as text, end "-1" for no end) from the validity. */
        fun prepare() {
            // Running prepare again after validity changes refreshes both dates, and it does not
            // fail when validity is null.
            startDate = validity?.startDateTime
            endDate = validity?.endDateTime
        }

        /** Nothing observes the data on this screen; the screen reads it right after. */
        fun notifyChanged() {}

        fun getStartDate(): String? = startDate

        fun getEndDate(): String? = endDate
    }

    class Label {
        @SerializedName("text") var text: String? = null
        @SerializedName("color") var color: String? = null
    }

    class Status {
        @SerializedName("type") var type: String? = null
        @SerializedName("textToShow") var textToShow: String? = null
        @SerializedName("color") var color: String? = null
    }

    /**
     * Both times arrive as strings, and nothing here parses them.
     */
    class Validity {
        @SerializedName("startDateTime") var startDateTime: String? = null
        @SerializedName("endDateTime") var endDateTime: String? = null
    }
}
