/*
 * Declares the screen's callbacks. They cover the loaded details (null when the fetch failed), a
 * limit update tagged by its status code, and an active-state change or deletion.
 */
package pd

import jd.CouponDetailsResponse
import jd.CouponResponse
import s5.MvpView

/** The coupon details screen, as its presenter reports to it. */
interface CouponDetailsView : MvpView {
    fun onCouponDetailsLoaded(couponDetailsResponse: CouponDetailsResponse?)

    /** [status]: 0 the minimum order value, 1 the overall limit, 2 the per-student limit. */
    fun onUsageUpdated(couponResponse: CouponResponse?, status: Int)

    fun onCouponStatusUpdated(couponResponse: CouponResponse?, deleted: Boolean?, successful: Boolean)
}
