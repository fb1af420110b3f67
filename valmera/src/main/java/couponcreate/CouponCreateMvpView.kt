/*
 * Callbacks the first coupon step's presenter uses to hand back a fetched coupon, which is null on
 * failure, and the percentage check.
 */
package couponcreate

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import s5.MvpView

/** The coupon's first step (discount and validity), as its presenter reports to it. */
interface CouponCreateMvpView : MvpView {
    fun onCouponFetched(couponData: CouponBaseModel?)

    /** Null when the check could not be made. */
    fun onPercentageValidated(isValid: Boolean?)
}
