/*
 * Callbacks telling the second coupon step whether the checked code is free, or which coupon
 * already holds it.
 */
package couponcreate

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import s5.MvpView

/** The coupon's second step (name, code, limits), as its presenter reports to it. */
interface CouponCreateView : MvpView {
    fun onCouponCodeAvailable(code: String)

    /** The code is taken by [couponModel]. */
    fun onCouponCodeNotAvailable(couponModel: CouponBaseModel)
}
