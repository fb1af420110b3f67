/*
 * Gson holder whose nullable fields stay null when the response omits result, success or data.
 */
package jd

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListModel

/** The outcome of a change to a coupon (a limit, its status, its deletion): whether it went through, and the coupon as it now stands. */
class CouponResponse(val result: Result?) {
    class Result(val success: Boolean?, val data: CouponListModel?)
}
