/*
 * Checks a proposed coupon code by fetching the coupon stored under it. A reply carrying a coupon
 * means the code is taken, and that reply goes to the view. A reply without a coupon, or a 404
 * error, means the code is free. Any other error is shown as a toast with its message.
 */
package couponcreate

import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import co.valmera.app.data.network.retrofit.RetrofitException
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The coupon's second step: whether a code is still free (no coupon stands under it). */
class CouponCreatePresenter<V : CouponCreateView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun checkCouponCode(code: String) {
        compositeDisposable.add(getDataManager().fetchCoupon(code)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (it.data?.coupon != null) mvpView.onCouponCodeNotAvailable(it) else mvpView.onCouponCodeAvailable(code)
            }, {
                if ((it as? RetrofitException)?.errorCode == 404) mvpView.onCouponCodeAvailable(code) else mvpView.showToast(it.message)
            }))
    }
}
