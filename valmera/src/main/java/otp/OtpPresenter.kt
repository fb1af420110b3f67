/*
 * generateOtp and resendOtp both funnel into send; generateOtp sends a first attempt by message,
 * with isCall false and a count of 0. send hides the resend options and requests the code through
 * ApiRepository on schedulerProvider's io scheduler. It handles the answer on the ui scheduler.
 * onDetach disposes a send that is still pending.
 */
package otp

import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import repository.ApiRepository
import sg.PreferenceHelper
import javax.inject.Inject

/** Asks the server for the OTP and starts the screen's wait for it. */
class OtpPresenter @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper
) : MvpPresenter<OtpView> {
    private val disposables = CompositeDisposable()
    private var view: OtpView? = null

    override fun onAttach(view: OtpView) {
        this.view = view
    }

    override fun onDetach() {
        disposables.clear()
        view = null
    }

    override fun generateOtp(mobileOrEmail: String, appTheme: Int?, loginType: Int) =
        send(mobileOrEmail, loginType, false, 0)

    override fun resendOtp(mobileOrEmail: String, appTheme: Int?, loginType: Int, isCall: Boolean, resendCount: Int) =
        send(mobileOrEmail, loginType, isCall, resendCount)

    private fun send(mobileOrEmail: String, loginType: Int, isCall: Boolean, resendCount: Int) {
        view?.showResendOptions(false)
        disposables.add(dataManager.sendOtp(mobileOrEmail, loginType, isCall, resendCount)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The raw answer is parsed with Gson into GenerateOtpResponse before the view sees
                // it.
                val response = Gson().fromJson(it, GenerateOtpResponse::class.java)
                view?.onOtpGenerated(response)
                // The view starts its wait only after a successful send; a failure skips the wait
                // and shows the resend options again at once.
                view?.setWaitDuration(isCall)
                view?.scheduleTick(isCall)
            }, {
                view?.onOtpError()
                view?.showResendOptions(true)
            }))
    }
}
