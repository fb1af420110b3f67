package couponstudents

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel
import s5.MvpView

/** A coupon's students screen, as its presenter reports to it. */
interface StudentDetailsView : MvpView {
    /** [isSuccess] true: the first page. */
    fun onStudentsFetched(isSuccess: Boolean, model: CouponStudentBaseModel?)
}
