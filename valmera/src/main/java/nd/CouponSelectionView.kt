/*
 * The coupon picker's presenter reports here; onCouponSaved and onStudentsUpdated get null when
 * the request fails.
 */
package nd

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import genericfilters.GenericFiltersModel
import s5.MvpView

/** The coupon's student picker, as its presenter reports to it. */
interface CouponSelectionView : MvpView {
    /**
     * Also null when no model was given to save.
     */
    fun onCouponSaved(couponBaseModel: CouponBaseModel?)

    fun onStudentsUpdated(couponBaseModel: CouponBaseModel?)

    fun onStudentPageLoaded(isFirstPage: Boolean, couponSelectionModel: CouponSelectionModel)

    fun onFiltersLoaded(genericFiltersModel: GenericFiltersModel)
}
