/*
 * Every field is nullable, so a missing key leaves null rather than 0.
 */
package co.valmera.app.data.model.dynamiccards.revampModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The checkout details of a course a card offers (carried as JSON in the card's deeplink). */
class RecentCourseInfoCardModel {
    @Expose @SerializedName("courseList") var courseList: ArrayList<Int>? = null
    @Expose @SerializedName("courseName") var courseName: String? = null
    /**
     * currentAmount is a Double taken straight from the JSON number, with no rounding here.
     */
    @Expose @SerializedName("currentAmount") var currentAmount: Double? = null
    @Expose @SerializedName("couponCode") var couponCode: String? = null
    /**
     * isCouponApplied is an Int, not a Boolean, so it is passed on as whatever number the JSON
     * holds.
     */
    @Expose @SerializedName("isCouponApplied") var isCouponApplied: Int? = null
    @Expose @SerializedName("deliveryAddressId") var deliveryAddressId: Int? = null
    @Expose @SerializedName("returnUrl") var returnUrl: String? = null
    @Expose @SerializedName("installmentId") var installmentId: Int? = null
    @Expose @SerializedName("courseStringArray") var courseStringArray: String? = null
}
