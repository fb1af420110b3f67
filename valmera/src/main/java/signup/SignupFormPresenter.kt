/*
 * Builds the registration JSON with the companion builder, posts it through the repository on the
 * io scheduler and handles the answer on the ui one. The answer leads home when keepSignUpSession
 * accepts the response, to the OTP screen when the server asks for verification, and otherwise to
 * the response's message. Progress is shown before the call and hidden on both outcomes.
 */
package signup

import android.util.Patterns
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonObject
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Sends the sign-up form to the server and keeps the session it answers with. */
class SignupFormPresenter<V : SignupView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MvpPresenter<V> {

    /**
     * Android's built-in pattern must match the whole string, so an address with a trailing space
     * is rejected.
     */
    override fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    override fun getPermissionItems(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions)

    override fun signUp(loginType: Int, userType: Int, name: String, dialCode: String, mobile: String, email: String,
                        otpToken: String, photoUrl: String?, sessionId: Long, registrationToken: String?) {
        // registrationToken fills the builder's deviceId slot. The photo URL is added afterwards
        // because the shared body has no image field.
        val body = signUpBody(loginType, userType, name, dialCode, mobile, email, otpToken, sessionId, registrationToken)
        // A null photoUrl is stored as a JSON null under imageUrl.
        body.addProperty("imageUrl", photoUrl)
        mvpView.showProgress()
        compositeDisposable.add(
            getDataManager().signUp(body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideProgress()
                    // Order matters here. keepSignUpSession runs first on every success, and only
                    // a false result lets the OTP check and then the message branch run. A
                    // response with no data object or no flag counts as not needing an OTP.
                    when {
                        getDataManager().keepSignUpSession(it) -> mvpView.navigateToHome()
                        needsOtp(it) -> mvpView.openOtpScreen()
                        else -> mvpView.showError(it.get("message")?.asString)
                    }
                }, {
                    mvpView.hideProgress()
                    // A failure that is not a RetrofitException reaches handleApiError as null
                    // through the safe cast.
                    handleApiError(it as? RetrofitException, null, null)
                })
        )
    }

    override fun shouldCheckUser(): Boolean = isParent()

    companion object {
        /** The registration's body, as both sign-up screens send it. */
        @JvmStatic
        fun signUpBody(loginType: Int?, userType: Int?, name: String, dialCode: String, mobile: String, email: String,
                       otpToken: String, sessionId: Long, deviceId: String?): JsonObject = JsonObject().apply {
            addProperty("loginType", loginType)
            addProperty("userType", userType)
            addProperty("name", name)
            addProperty("countryCode", dialCode)
            addProperty("mobile", mobile)
            addProperty("email", email)
            addProperty("otpToken", otpToken)
            addProperty("sessionId", sessionId)
            addProperty("deviceId", deviceId)
        }

        /** The server asks for the mobile to be verified first ("data": {"isOtpRequired": 1}). */
        @JvmStatic
        fun needsOtp(response: JsonObject): Boolean =
            response.getAsJsonObject("data")?.get("isOtpRequired")?.asInt == AppConstants.YesNo.YES.value
    }
}
