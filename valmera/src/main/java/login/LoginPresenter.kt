package login

import callbacks.OtpCallback
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.loginV2.OtpFragment
import com.truecaller.android.sdk.TrueProfile
import viewmodel.HomeRoute

/** Verifies the OTP the sheet submits and, once the user is in, opens the role's home. */
class LoginPresenter(
    private val activity: BaseActivity,
    private val viewModel: LoginViewModel,
    private val otpCallback: OtpCallback?
) : OtpFragment.OtpSubmitListener {

    override fun onOtpSubmit(
        contactNo: String,
        otp: String,
        attempt: Int,
        time: Long,
        isCall: Boolean,
        truCallBack: TrueProfile?,
        otpCallBacks: OtpCallback?
    ) {
        viewModel.verifyOtp(contactNo, otp, attempt, isCall).observe(activity) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> viewModel.uiState.setLoading(true)
                ResourceStatus.SUCCESS -> {
                    viewModel.uiState.setLoading(false)
                    otpCallback?.onOtpVerified()
                    activity.startActivity(HomeRoute.intentFor(activity, resource.data ?: -1))
                    activity.finishAffinity()
                }
                ResourceStatus.ERROR -> {
                    viewModel.uiState.setLoading(false)
                    otpCallback?.onOtpFailed(resource.message)
                    activity.showError(resource.message ?: activity.getString(R.string.enter_valid_otp))
                }
            }
        }
    }
}
