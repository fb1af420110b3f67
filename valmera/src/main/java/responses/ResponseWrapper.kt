/*
 * Gson fills data from the reply's "data" object; both inner fields are nullable, so a reply may
 * carry either, both or neither, and a missing key leaves null.
 */
package responses

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListModel
import com.google.gson.annotations.SerializedName

/** The reply to a coupon's delete or status change: "data" says whether it was deleted, or holds the updated coupon. */
class ResponseWrapper : BaseResponseModel() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("deleted")
        var deleted: Boolean? = null

        @SerializedName("updatedCoupon")
        var updatedCoupon: CouponListModel? = null
    }
}
