/*
 * Asks for the login identifier and requests an OTP for it. newInstance serializes the org
 * settings into the arguments and onCreate parses them back, so a fragment the system re-creates
 * still has them. They choose the hint and supply the country sent with the request. On success,
 * the host activity, if it implements Listener, receives the trimmed credentials. Errors and empty
 * input are shown through the host BaseActivity.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants
import com.google.gson.Gson

/**
 * The sheet's credentials page: the mobile number (or email, for an org whose loginType is 1)
 * the OTP is sent to.
 */
class CredentialsFragment : LoginStepFragment() {
    interface Listener {
        fun onCredentialsReceived(credentials: String)

        fun onCredentialsAccepted(bundle: Bundle)
    }

    private var orgSettings: OrgSettingsResponse.OrgSettings? = null
    private var input: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a null string, so a missing argument leaves orgSettings null. That
        // gives the mobile-number hint and a null country.
        orgSettings = Gson().fromJson(arguments?.getString("param_org_settings"), OrgSettingsResponse.OrgSettings::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_credentials, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        input = view.findViewById(R.id.et_credentials)
        if (orgSettings?.loginType == 1) input?.setHint(R.string.enter_email) else input?.setHint(R.string.enter_mobile_number)
        view.requireViewById<Button>(R.id.btn_get_otp).setOnClickListener { requestOtp() }
    }

    private fun requestOtp() {
        val credentials = input?.text?.toString()?.trim().orEmpty()
        // Without a BaseActivity host the click does nothing, not even the empty-input error.
        val host = activity as? BaseActivity ?: return
        if (credentials.isEmpty()) {
            host.showErrorRes(R.string.enter_valid_credentials)
            return
        }
        // Scoped to the host activity, so every fragment of that activity asking for
        // LoginViewModel gets this same instance and its uiState.
        val viewModel = ViewModelProvider(host, host.viewModelFactory)[LoginViewModel::class.java]
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. Each
        // click starts a new request with its own observer.
        viewModel.generateOtp(credentials, orgSettings?.deviceCountry, AppConstants.OtpEventType.LOGIN_EVENT)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    ResourceStatus.LOADING -> viewModel.uiState.setLoading(true)
                    ResourceStatus.SUCCESS -> {
                        viewModel.uiState.setLoading(false)
                        (activity as? Listener)?.onCredentialsReceived(credentials)
                    }
                    ResourceStatus.ERROR -> {
                        viewModel.uiState.setLoading(false)
                        host.showError(resource.message)
                    }
                }
            }
    }

    /** Fills the credential field; first is the navigation flow (100 credentials, 101 OTP). */
    fun setPrefilledValue(value: Pair<Int, String?>) {
        // Only the text is used; the flow number is ignored here.
        input?.setText(value.second)
    }

    override fun onRetry() {
        input?.setText("")
    }

    companion object {
        fun newInstance(orgSettings: OrgSettingsResponse.OrgSettings): CredentialsFragment =
            CredentialsFragment().apply { arguments = Bundle().apply { putString("param_org_settings", Gson().toJson(orgSettings)) } }
    }
}
