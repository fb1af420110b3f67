/*
 * Each public call builds a small JSON body where one is needed. It sends the request through
 * ApiRepository on the io scheduler and reports back on the ui scheduler. The three limit setters
 * funnel into updateLimit, which tags the reply with the status code the view uses to tell which
 * limit changed. Status and delete calls go straight to send. send turns every ResponseWrapper
 * into a CouponResponse, so the view sees a single reply type. Subscriptions join BasePresenter's
 * compositeDisposable, and attachView must run first because every path reaches mvpView.
 */
package pd

import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.Observable
import jd.CouponResponse
import repository.ApiRepository
import responses.ResponseWrapper
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads one coupon's details and changes its limits, status, or deletes it. */
class MvpPresenter<V : CouponDetailsView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    fun loadCouponDetails(couponCode: String?) {
        // Progress is hidden on both paths, and a failure still calls onCouponDetailsLoaded, with
        // null.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchCouponDetails(couponCode)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onCouponDetailsLoaded(it) },
                { mvpView.hideProgress(); mvpView.onCouponDetailsLoaded(null) }))
    }

    /**
     * Example: updateMinOrderValue("X", 499f) sends {"minimumCartValueAllowed":499.0} and reports
     * status 0.
     */
    fun updateMinOrderValue(couponCode: String?, value: Float) =
        updateLimit(couponCode, JsonObject().apply { addProperty("minimumCartValueAllowed", value) }, 0)

    fun updateOverallUsage(couponCode: String?, limit: Int) =
        updateLimit(couponCode, JsonObject().apply { addProperty("totalLimit", limit) }, 1)

    fun updatePerStudentUsage(couponCode: String?, limit: Int) =
        updateLimit(couponCode, JsonObject().apply { addProperty("userLimit", limit) }, 2)

    private fun updateLimit(couponCode: String?, body: JsonObject, status: Int) =
        send(getDataManager().updateCouponLimits(couponCode, body)) { mvpView.onUsageUpdated(it, status) }

    fun updateActiveStatus(couponCode: String?, isActive: Boolean) =
        send(getDataManager().updateCouponStatus(couponCode, JsonObject().apply { addProperty("isActive", isActive) })) {
            // deleted is false here, and the third argument carries the requested active state,
            // not anything read from the server's reply.
            mvpView.onCouponStatusUpdated(it, false, isActive)
        }

    fun deleteCoupon(couponCode: String?) =
        send(getDataManager().deleteCoupon(couponCode)) { mvpView.onCouponStatusUpdated(it, true, false) }

    /** A failed call reports a null outcome, which the screen shows as an error. */
    private fun send(call: Observable<ResponseWrapper>, report: (CouponResponse?) -> Unit) {
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ report(CouponResponse(CouponResponse.Result(it.data?.deleted ?: (it.data?.updatedCoupon != null), it.data?.updatedCoupon))) },
                { report(null) }))
    }
}
