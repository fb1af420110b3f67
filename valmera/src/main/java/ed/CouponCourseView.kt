/*
 * Callbacks the coupon course presenter makes once its requests finish.
 */
package ed

import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import genericfilters.GenericFiltersModel
import s5.MvpView

/** The coupon's course picker, as its presenter reports to it. */
interface CouponCourseView : MvpView {
    /**
     * isFirstPage is true for a load that started at offset zero.
     */
    fun onCoursesLoaded(isFirstPage: Boolean, response: CourseListModel)

    /**
     * Null means nothing was saved.
     */
    fun onCouponSaved(coupon: CouponBaseModel?)

    fun onCouponUpdated(coupon: CouponBaseModel?)

    fun onFiltersLoaded(genericFiltersModel: GenericFiltersModel)
}
