package co.valmera.app.ui.common.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import callbacks.OtpCallback
import co.valmera.app.R
import co.valmera.app.utils.AppConstants
import com.truecaller.android.sdk.TrueProfile
import login.LoginStepFragment

/** The sheet's OTP page: the code sent to the credentials, submitted to the host. */
class OtpFragment : LoginStepFragment() {
    interface OtpCallbacks {
        fun onCallOtpRequested()

        fun onSmsOtpRequested()
    }

    interface OtpSubmitListener {
        fun onOtpSubmit(
            contactNo: String,
            otp: String,
            attempt: Int,
            time: Long,
            isCall: Boolean,
            truCallBack: TrueProfile? = null,
            otpCallBacks: OtpCallback? = null
        )
    }

    private var credentials: String? = null
    private var resendViaCall = false
    private var attempt = 0
    private var startTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showCredentials()
        view.requireViewById<Button>(R.id.btn_verify).setOnClickListener { submit() }
        view.requireViewById<TextView>(R.id.tv_resend_sms).setOnClickListener { (activity as? OtpCallbacks)?.onSmsOtpRequested() }
        view.requireViewById<TextView>(R.id.tv_resend_call).setOnClickListener { (activity as? OtpCallbacks)?.onCallOtpRequested() }
        updateResendViaCall()
    }

    private fun submit() {
        val otp = view?.findViewById<EditText>(R.id.et_otp)?.text?.toString()?.trim().orEmpty()
        val contact = credentials
        if (otp.isEmpty() || contact.isNullOrEmpty()) {
            (activity as? LoginBottomSheetActivity)?.showErrorRes(R.string.enter_valid_otp)
            return
        }
        attempt++
        (activity as? OtpSubmitListener)?.onOtpSubmit(contact, otp, attempt, System.currentTimeMillis() - startTime, false)
    }

    fun setReceivedCredentials(credentials: String?) {
        this.credentials = credentials
        startTime = System.currentTimeMillis()
        showCredentials()
    }

    fun setResendViaCall(enabled: Boolean) {
        resendViaCall = enabled
        updateResendViaCall()
    }

    private fun showCredentials() {
        view?.findViewById<TextView>(R.id.tv_otp_sent_to)?.text = getString(R.string.otp_sent_to, credentials ?: "")
    }

    private fun updateResendViaCall() {
        view?.findViewById<TextView>(R.id.tv_resend_call)?.visibility = if (resendViaCall) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(isManual: Int, eventType: AppConstants.OtpEventType, countryCode: String?): OtpFragment =
            OtpFragment().apply {
                arguments = Bundle().apply {
                    putInt("param_manual_otp", isManual)
                    putString("param_event", eventType.value)
                    putString("param_country_code", countryCode)
                }
            }
    }
}
