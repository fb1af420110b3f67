/*
 * Lets Gson map the reply's "data" object into a CouponObjectModel next to what BaseResponse
 * holds. data stays null when the reply has no "data".
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import co.valmera.app.data.model.base.BaseResponseModel as BaseResponse

/** A page of one coupon's courses or students: "data" holds the coupon with its counts and lists. */
class CouponStudentBaseModel : BaseResponse() {
    @Expose
    @SerializedName("data")
    var data: CouponObjectModel? = null
}
