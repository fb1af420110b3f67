/*
 * Shows the welcome text and a login button that opens LoginBottomSheetActivity with every extra
 * this screen received. Whatever IntentFactory or another caller put on the intent reaches the
 * sheet unchanged. An optional PARAM_SNACK_BAR message is shown on arrival.
 */
package co.valmera.app.ui.common.loginV2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The first screen of a user who is not logged in: the org's welcome and the way into login. It
 * keeps the org's login settings the splash hands it and passes them on to the login sheet.
 */
class LoginLandingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_landing)
        (findViewById<TextView>(R.id.tv_welcome) as TextView).text = getString(R.string.welcome_to, getString(R.string.app_name))
        (findViewById<Button>(R.id.btn_login) as Button).setOnClickListener { openLogin() }
        // This runs on every onCreate, including after recreation, because the extra stays on the
        // intent.
        intent.getStringExtra(PARAM_SNACK_BAR)?.let { showMessageSnackbar(it) }
    }

    private fun openLogin() {
        val login = Intent(this, LoginBottomSheetActivity::class.java)
        // All extras are copied, PARAM_SNACK_BAR included, so the sheet reads the same keys this
        // screen was launched with.
        intent.extras?.let { login.putExtras(it) }
        startActivity(login)
    }

    object IntentFactory {
        @JvmStatic
        fun launchWithParams(
            context: Context,
            loginType: Int,
            toShowAlternateOption: Int,
            isRetryViaCallEnabled: Int,
            isMobileVerificationRequired: Int,
            isParentLoginAvailable: Int,
            countryCode: String?,
            isManualOtp: Int,
            guestLoginEnabled: Int,
            isSingleImageEnabled: Int,
            userLoginJson: String?,
            orgDetailsJson: String?,
            bottomTabsJson: String?
        ) {
            // The intent starts from createIntent, so it carries CLEAR_TOP. Any activities above
            // an existing landing screen in the task are closed.
            val intent = createIntent(context)
                .putExtra("PARAM_LOGIN_TYPE", loginType)
                .putExtra("PARAM_SHOW_ALTERNATE_OPTION", toShowAlternateOption)
                .putExtra("param_is_retry_via_call_enabled", isRetryViaCallEnabled)
                .putExtra("PARAM_IS_MOBILE_VERIFICATION_REQUIRED", isMobileVerificationRequired)
                .putExtra("PARAM_IS_PARENT_LOGIN_AVAILABLE", isParentLoginAvailable)
                .putExtra("PARAM_COUNTRY_CODE", countryCode)
                .putExtra("PARAM_IS_MANUAL_OTP", isManualOtp)
                .putExtra("PARAM_GUEST_LOGIN_ENABLED", guestLoginEnabled)
                .putExtra("PARAM_IS_SINGLE_IMAGE_ENABLED", isSingleImageEnabled)
                .putExtra("PARAM_USER_LOGIN_RESPONSE", userLoginJson)
                .putExtra("PARAM_IS_ORG_DETAILS_RESPONSE", orgDetailsJson)
                .putExtra("PARAM_BOTTOM_TABS_RESPONSE", bottomTabsJson)
            context.startActivity(intent)
        }
    }

    companion object {
        const val PARAM_SNACK_BAR = "PARAM_SNACK_BAR"

        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, LoginLandingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        /**
         * NEW_TASK and CLEAR_TASK are added on top of CLEAR_TOP, so the task is emptied and this
         * screen becomes its only activity. No message is added here; callers put PARAM_SNACK_BAR
         * on the returned intent.
         */
        @JvmStatic
        fun createIntentWithMessage(context: Context): Intent =
            createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
