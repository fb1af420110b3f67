/*
 * Backs the first coupon step: loads an existing coupon to edit, with progress shown until the
 * reply or error, and reports a failure as a null coupon. It also answers on the spot whether a
 * picked time is already past or is not after the start. The percentage check differs: it goes to
 * the view instead of being returned.
 */
package couponcreate

import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.util.Calendar
import javax.inject.Inject

/** The coupon's first step: fetches a coupon to edit, and checks its times and percentage. */
class MvpPresenter<V : CouponCreateMvpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun fetchCouponDetails(couponCode: String) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchCoupon(couponCode)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onCouponFetched(it) },
                { mvpView.hideProgress(); mvpView.onCouponFetched(null) }))
    }

    /** The picked day at [hourOfDay]:[minute] is already past. */
    fun isBeforeCurrentTime(selectedDate: Calendar, hourOfDay: Int, minute: Int): Boolean =
        at(selectedDate, hourOfDay, minute).before(Calendar.getInstance())

    /** The picked end day at [hourOfDay]:[minute] is not after [start]. */
    fun isEndBeforeStart(selectedDate: Calendar, start: Calendar, hourOfDay: Int, minute: Int): Boolean =
        !at(selectedDate, hourOfDay, minute).after(start)

    /** A percentage discount is 1 to 100. */
    fun validatePercentDiscount(percent: Int) = mvpView.onPercentageValidated(percent in 1..100)

    /**
     * Works on a clone, so the caller's Calendar keeps its own hour. The original's seconds and
     * milliseconds stay, so a day at 10:30:45 with 9 and 0 gives 09:00:45.
     */
    private fun at(date: Calendar, hourOfDay: Int, minute: Int): Calendar = (date.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, hourOfDay)
        set(Calendar.MINUTE, minute)
    }
}
