/*
 * Callbacks RoomManager makes on the main thread: each coupon page with its reset flag and search
 * text, and each delete or status change with its reply, which is null on failure.
 */
package id

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel
import responses.ResponseWrapper
import s5.MvpView

/** The coupon list screen, as its presenter reports to it. */
interface ActivityPayFeeBinding : MvpView {
    fun isProgressShowing(): Boolean

    fun onCouponsLoaded(resetList: Boolean, couponListingBase: CouponListingBaseModel?, searchedItem: String?)

    fun onCouponUpdated(updateCouponResponse: ResponseWrapper?, isCouponDeleted: Boolean?, status: Boolean)
}
