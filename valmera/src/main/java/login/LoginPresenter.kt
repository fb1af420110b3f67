/*
 * Handles the OTP sheet's submit for the hosting activity. If the activity was opened only to
 * verify a contact, the code and the view model's session id go straight back as the activity
 * result. Otherwise the view model verifies the code, and each LiveData update drives the loading
 * flag, the optional callback and the next screen. A known user's type picks the home screen and
 * the login task is closed. A new user goes on to sign-up with the settings saved by an earlier
 * org-settings fetch.
 */
package login

import callbacks.OtpCallback
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.signupType.SignUpTypeActivity
import co.valmera.app.utils.AppConstants
import android.app.Activity
import android.content.Intent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.loginV2.OtpFragment
import com.truecaller.android.sdk.TrueProfile
import viewmodel.HomeRoute

/** Verifies the OTP the sheet submits and, once the user is in, opens the role's home; a new user goes on to sign up. */
class LoginPresenter(
    private val activity: BaseActivity,
    private val viewModel: LoginViewModel,
    private val otpCallback: OtpCallback?
) : OtpFragment.OtpSubmitListener {

    /**
     * Each call observes a fresh LiveData tied to the activity's lifecycle, so its updates stop
     * once the activity is destroyed.
     */
    override fun onOtpSubmit(
        contactNo: String,
        otp: String,
        attempt: Int,
        time: Long,
        isCall: Boolean,
        truCallBack: TrueProfile?,
        otpCallBacks: OtpCallback?
    ) {
        // Opened only to verify a contact (the sign-up form's "verification_only"): the code and its session go
        // back to the form, which sends them with the registration.
        if (activity.intent?.getParcelableExtra<DeeplinkModel>("DEEPLINK_MODEL")?.paramOne == "verification_only") {
            // sessionId is the one kept from the last generateOtp call, the same id verifyOtp
            // would have sent with this code.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("param_otp_token", otp)
                .putExtra("param_session_id", viewModel.sessionId))
            activity.finish()
            return
        }
        viewModel.verifyOtp(contactNo, otp, attempt, isCall).observe(activity) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> viewModel.uiState.setLoading(true)
                ResourceStatus.SUCCESS -> {
                    viewModel.uiState.setLoading(false)
                    otpCallback?.onOtpVerified()
                    // NEW_USER is 0. Nothing is finished on this path, so the user can come back
                    // to this sheet from sign-up.
                    if (resource.data == LoginViewModel.NEW_USER) {
                        activity.startActivity(signUpIntent(contactNo, otp))
                        return@observe
                    }
                    // A missing type becomes -1 for HomeRoute. finishAffinity then closes this
                    // activity and those below it in the task, so Back does not return to login.
                    activity.startActivity(HomeRoute.intentFor(activity, resource.data ?: -1))
                    activity.finishAffinity()
                }
                ResourceStatus.ERROR -> {
                    viewModel.uiState.setLoading(false)
                    otpCallback?.onOtpFailed(resource.message)
                    // When the server sends no message, the generic invalid-OTP string is shown.
                    activity.showError(resource.message ?: activity.getString(R.string.enter_valid_otp))
                }
            }
        }
    }

    /** A new user picks what they sign up as (SignUpTypeActivity), with the verified session and the org's login settings. */
    private fun signUpIntent(contactNo: String, otp: String): Intent {
        // This is null when no org settings were saved, and every extra below then falls back to
        // its default, for example country "IN", login type 0 and parent login YES.
        val settings = viewModel.getSavedOrgSettings()?.data
        return Intent(activity, SignUpTypeActivity::class.java)
            .putExtra("param_mobile_number_or_email", contactNo)
            .putExtra("param_otp_token", otp)
            .putExtra("param_session_id", viewModel.sessionId)
            .putExtra("param_login_type", settings?.loginType ?: 0)
            .putExtra("param_country_code", settings?.deviceCountry ?: "IN")
            .putExtra("param_is_retry_via_call_enabled", settings?.isRetryViaCallEnabled ?: AppConstants.YesNo.NO.value)
            .putExtra("param_is_mobile_verification_required", settings?.isMobileVerificationRequired ?: AppConstants.YesNo.NO.value)
            .putExtra("param_is_parent_login_available", settings?.isParentLoginAvailable ?: AppConstants.YesNo.YES.value)
    }
}
