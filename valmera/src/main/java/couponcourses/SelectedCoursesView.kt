package couponcourses

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel
import s5.MvpView

/** A coupon's eligible courses screen, as its presenter reports to it. */
interface SelectedCoursesView : MvpView {
    /** [isSuccess] true: the first page. */
    fun onCoursesFetched(isSuccess: Boolean, model: CouponStudentBaseModel?)
}
