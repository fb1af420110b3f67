/*
 * The host activity is this fragment's partner for everything. Resend taps go to it as
 * OtpCallbacks, the verify tap as OtpSubmitListener, and errors through LoginBottomSheetActivity
 * or BaseActivity. The host must call setReceivedCredentials, which stamps the start time, shows
 * the contact and asks the shared LoginViewModel for a code if it has no session yet. Each submit
 * counts an attempt and reports the time since those credentials arrived.
 */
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
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import login.LoginStepFragment
import login.LoginViewModel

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

    /**
     * This is set only through setReceivedCredentials. Until then, submit refuses to go on.
     */
    private var credentials: String? = null
    private var resendViaCall = false
    /**
     * The count lasts for the fragment's life. New credentials do not reset it.
     */
    private var attempt = 0
    /**
     * This is stamped by setReceivedCredentials, and submit reports elapsed time from it. For
     * example, credentials at 10000 ms and a tap at 42000 ms give 32000.
     */
    private var startTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setReceivedCredentials or setResendViaCall may have run before there was a view to
        // update. The text and the call button are refreshed from the fields here.
        showCredentials()
        view.requireViewById<Button>(R.id.btn_verify).setOnClickListener { submit() }
        // If the host does not implement OtpCallbacks, the tap is ignored.
        view.requireViewById<TextView>(R.id.tv_resend_sms).setOnClickListener { (activity as? OtpCallbacks)?.onSmsOtpRequested() }
        view.requireViewById<TextView>(R.id.tv_resend_call).setOnClickListener { (activity as? OtpCallbacks)?.onCallOtpRequested() }
        updateResendViaCall()
    }

    private fun submit() {
        // A missing view or field gives an empty string, which takes the error path below.
        val otp = view?.findViewById<EditText>(R.id.et_otp)?.text?.toString()?.trim().orEmpty()
        val contact = credentials
        if (otp.isEmpty() || contact.isNullOrEmpty()) {
            (activity as? LoginBottomSheetActivity)?.showErrorRes(R.string.enter_valid_otp)
            return
        }
        // Only submissions that pass the check are counted, so the first one sent reports attempt
        // 1.
        attempt++
        (activity as? OtpSubmitListener)?.onOtpSubmit(contact, otp, attempt, System.currentTimeMillis() - startTime, false)
    }

    fun setReceivedCredentials(credentials: String?) {
        this.credentials = credentials
        startTime = System.currentTimeMillis()
        showCredentials()
        sendCodeIfNoneSent()
    }

    /**
     * A contact handed in by a link (verification only, continue with a prefilled number) comes with no code sent
     * yet: the page sends one. After the credentials page the session of the code it sent is already there.
     */
    private fun sendCodeIfNoneSent() {
        val host = activity as? BaseActivity ?: return
        val contact = credentials ?: return
        // The view model is scoped to the host activity. It is the same instance the credentials
        // page used, which is how its sessionId is seen here.
        val viewModel = ViewModelProvider(host, host.viewModelFactory)[LoginViewModel::class.java]
        if (viewModel.sessionId != 0L) return
        // The event string from the arguments is matched back to its enum. An unknown or missing
        // value becomes LOGIN_EVENT.
        val event = AppConstants.OtpEventType.values().firstOrNull { it.value == arguments?.getString("param_event") }
            ?: AppConstants.OtpEventType.LOGIN_EVENT
        // The fragment is the observer's lifecycle owner. Only errors are acted on; success needs
        // nothing here.
        viewModel.generateOtp(contact, arguments?.getString("param_country_code"), event).observe(this) { resource ->
            if (resource.status == ResourceStatus.ERROR) host.showError(resource.message)
        }
    }

    fun setResendViaCall(enabled: Boolean) {
        resendViaCall = enabled
        updateResendViaCall()
    }

    private fun showCredentials() {
        // With no credentials, the template is filled with an empty string rather than the text
        // null.
        view?.findViewById<TextView>(R.id.tv_otp_sent_to)?.text = getString(R.string.otp_sent_to, credentials ?: "")
    }

    private fun updateResendViaCall() {
        view?.findViewById<TextView>(R.id.tv_resend_call)?.visibility = if (resendViaCall) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Arguments survive recreation, but the credential and resend fields do not. The host must
         * set those again.
         */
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
