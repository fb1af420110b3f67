/*
 * Runs the SMS and live-class credit screen. The permission and redirect checks read the saved
 * user and org settings. Each network call goes through load, which shows loading and runs the
 * request on the io scheduler. On the ui scheduler it hides loading and then either passes the
 * result to the matching view callback or hands the error to handleApiError. Results that arrive
 * after the view detaches are dropped. A recharge is verified by posting the payment id, amount
 * and units to the SMS endpoint or the live endpoint.
 */
package recharge

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import d9.ViewUtils
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the SMS or live-class credit prices and verifies a paid recharge with the backend. */
class SmsRechargePresenter<V : SmsRechargeView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** The org sends its users to help and support instead of recharging in the app. */
    fun checkHelpRedirect(): Boolean =
        ViewUtils.toBoolean(getDataManager().getSavedOrgSettings()?.data?.isHelpRedirect)

    fun getLoggedInUser(): UserBaseModel = getDataManager().getCurrentUser()

    /** Only the institute's own tutor recharges; a faculty member may not. */
    fun hasPermission(): Boolean = isTutor() && !isFaculty()

    fun fetchSmsDetails() = load(getDataManager().fetchSmsDetails()) { mvpView.showSmsDetails(it.smsDetailsData) }

    fun fetchLiveStreamDetails() = load(getDataManager().fetchLiveStreamDetails()) { mvpView.showLiveStreamData(it) }

    fun verifySmsPayment(paymentId: String, amount: Long, units: Long) =
        load(getDataManager().verifySmsPayment(payment(paymentId, amount, units))) { mvpView.onSmsRechargeSuccess() }

    fun verifyLivePayment(paymentId: String, amount: Long, units: Long) =
        load(getDataManager().verifyLivePayment(payment(paymentId, amount, units))) { mvpView.onLiveRechargeSuccess() }

    /**
     * One body serves both SMS and live verification; amount and units pass through unchanged.
     */
    private fun payment(paymentId: String, amount: Long, units: Long) = JsonObject().apply {
        addProperty("razorpayPaymentId", paymentId)
        addProperty("amount", amount)
        addProperty("units", units)
    }

    /**
     * Shared by every call above, so loading, threading, the detach check and error handling
     * behave the same for each.
     */
    private fun <T : Any> load(call: Observable<T>, onSuccess: (T) -> Unit) {
        mvpView.showLoading()
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Checked before mvpView is touched, since the view may have detached while the
                // call ran.
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                onSuccess(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
