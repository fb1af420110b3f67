/*
 * Runs a login flow as a three-page pager (welcome, credentials, OTP) and moves between the pages
 * from a deep link, fragment callbacks and an activity result. On create it gets org settings,
 * either the saved copy or a network fetch, and then builds the pager and jumps to the page named
 * by the deep link's first parameter. Every page change goes through navigateToLevel, which reads
 * string keys from a Bundle. Most changes then push values into a page fragment 200 ms later,
 * skipping the push if the activity is finishing. OTP submissions go to a lazily created
 * LoginPresenter, which reads viewModel and so must not be touched before onCreate has assigned
 * it.
 */
package co.valmera.app.ui.common.loginV2

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants
import com.truecaller.android.sdk.TrueProfile
import utils.DeviceUtils
import utils.StringUtil
import bindings.LoginBottomSheetBinding
import adapters.BatchPagerAdapter
import callbacks.OtpCallback
import login.CredentialsFragment
import login.LoginPresenter
import login.LoginStepFragment
import login.LoginViewModel
import login.WelcomeFragment
import network.Resource
import java.util.TimeZone

/**
 * Implements the listener interfaces of the pager's fragments, so their callbacks come back here
 * and are turned into page changes.
 */
class LoginBottomSheetActivity : BaseActivity(), WelcomeFragment.Listener,
    CredentialsFragment.Listener, OtpFragment.OtpCallbacks,
    OtpFragment.OtpSubmitListener {

    private lateinit var binding: LoginBottomSheetBinding
    private lateinit var viewModel: LoginViewModel
    /**
     * Stays null until settings load, and also when the fetch ends in ERROR with no data; the
     * pager then falls back to the defaults built below.
     */
    private var orgSettingsResponse: OrgSettingsResponse? = null

    // Entry point received with the last verification-only navigation
    var lastReceivedCredentials: String? = null
        private set

    /**
     * The first access must come after onCreate sets viewModel, because viewModel is lateinit and
     * reading it earlier throws.
     */
    val presenter: OtpFragment.OtpSubmitListener by lazy {
        LoginPresenter(
        this@LoginBottomSheetActivity,
        viewModel,
        null
    ) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getComponent().inject(this)
        // This must run after inject, since viewModelFactory is only supplied by the injection on
        // the line above.
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]

        // Portrait is locked on every API level except 26 (O), where the orientation is left as
        // declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.closeButton.setOnClickListener { onToolbarCloseClicked(it) }
        binding.helpButton.setOnClickListener { onHelpClicked(it) }

        // With no extras or no model, deeplinkModel is null, and setupPagerWithDeeplink then opens
        // level_1 with no prefilled values.
        val deeplinkModel = intent?.extras?.getParcelable<DeeplinkModel>("DEEPLINK_MODEL")
        loadOrgSettingsAndNavigate(deeplinkModel)
    }

    /*
     * Load OrgSettings and then setup pager then navigate via deep link
     */
    private fun loadOrgSettingsAndNavigate(deeplinkModel: DeeplinkModel?) {
        val savedOrgSettings = viewModel.getSavedOrgSettings()
        if (savedOrgSettings != null) {
            Log.v(LoginBottomSheetActivity::class.java.simpleName, "OrgSettingsResponse found saved!!")
            orgSettingsResponse = savedOrgSettings
            setupPagerWithDeeplink(deeplinkModel)
        } else {
            Log.v(LoginBottomSheetActivity::class.java.simpleName, "OrgSettingsResponse not found saved. Making API call!!")
            val deviceId = DeviceUtils.getDeviceId(this)
            val timezone = TimeZone.getDefault().id
            // SUCCESS and ERROR are handled the same way, so a failed fetch still builds the
            // pager; each such emission builds a new adapter.
            val observer = Observer<Resource<OrgSettingsResponse>> { resource ->
                val status = resource.status
                when (status) {
                    ResourceStatus.LOADING -> {
                        viewModel.uiState.setLoading(true)
                    }

                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        viewModel.uiState.setLoading(false)
                        orgSettingsResponse = resource.data
                        setupPagerWithDeeplink(deeplinkModel)
                    }
                }
            }
            viewModel.fetchOrgSettings(deviceId, timezone).observe(this, observer)
        }
    }

    /**
     * Returns null when no adapter is set yet, when the adapter is not a BatchPagerAdapter, when
     * the page is not a LoginStepFragment, or when the lookup throws.
     */
    private fun getCurrentStepFragment(): LoginStepFragment? {
        return try {
            val position = binding.viewPager.currentItem
            (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(position) as? LoginStepFragment
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With a null cred the bundle is empty, so level_1 only switches to page 1 and nothing is
     * prefilled.
     */
    override fun showPrefilledLogin(cred: String?) {
        val bundle = Bundle()
        cred?.let {
            bundle.putString("param_prefilled_cred", cred)
        }
        navigateToLevel("level_1", bundle)
    }

    override fun onPrefilledLoginRequested(num: String?) {
        showPrefilledLogin(num)
    }

    private fun onToolbarCloseClicked(view: View) {
        getCurrentStepFragment()?.onRetry()
    }

    private fun onHelpClicked(view: View) {
        hideKeyboard()
    }

    private fun setupPagerWithDeeplink(deeplinkModel: DeeplinkModel?) {
        // For example, a model with paramOne "verification_only" and paramTwo set opens page 2 and
        // passes paramTwo on as data1; with paramOne null it opens level_1.
        val level = deeplinkModel?.paramOne ?: "level_1"
        val mobileNumberFilled = deeplinkModel?.paramTwo
        val entryPoint = deeplinkModel?.paramThree
        val countryCode= deeplinkModel?.paramFour

        val bundle = Bundle()
        bundle.putString("data1", mobileNumberFilled)
        bundle.putString("entryPt", entryPoint)
        bundle.putString("countryExt", countryCode)

        // Pages are added in the order 0 welcome, 1 credentials, 2 OTP; the fixed indexes in
        // navigateToLevel and the fill methods depend on this order.
        val adapter = BatchPagerAdapter(supportFragmentManager)
        adapter.addFragment(WelcomeFragment())
        adapter.addFragment(
            CredentialsFragment.newInstance(
                (orgSettingsResponse?.data ?: OrgSettingsResponse.OrgSettings().apply {
                    toShowAlternateOption = AppConstants.YesNo.NO.value
                    guestLoginEnabled = AppConstants.YesNo.NO.value
                    isParentLoginAvailable = AppConstants.YesNo.NO.value
                    loginType = 0
                    isRetryViaCallEnabled = AppConstants.YesNo.NO.value
                    isMobileVerificationRequired = AppConstants.YesNo.NO.value
                    deviceCountry = null
                })
            )
        )
        // isManual is YES unless the loaded settings give a value for isManualOTP.
        val isManual = orgSettingsResponse?.data?.isManualOTP ?: AppConstants.YesNo.YES.value
        // Only the entry point search_student_screen gets the link-student event and the country
        // code; any other entry point, null included, gets the login event with no country code.
        when (entryPoint) {
            "search_student_screen" -> adapter.addFragment(OtpFragment.newInstance(isManual, AppConstants.OtpEventType.LINK_STUDENT_EVENT, countryCode))
            else -> adapter.addFragment(OtpFragment.newInstance(isManual, AppConstants.OtpEventType.LOGIN_EVENT, null))
        }

        binding.viewPager.adapter = adapter
        // Runs after the adapter is set, so the fill methods can find the page fragments through
        // getFragmentAt.
        navigateToLevel(level, bundle)
    }

    /**
     * An unknown level matches no branch and leaves the current page unchanged. Delayed fills use
     * Handler() bound to the calling thread's looper and run 200 ms after setCurrentItem.
     */
    private fun navigateToLevel(level: String, bundle: Bundle) {
        when (level) {
            "level_0" -> {
                binding.viewPager.setCurrentItem(0)
                Handler().postDelayed({
                    showPrimaryPage()
                }, 200)
            }

            "level_1" -> {
                binding.viewPager.setCurrentItem(1)
                // A credential passed through param_prefilled_cred wins over data1. For example,
                // onActivityResult sets only the first, and the deep-link bundle sets only the
                // second.
                val num = bundle.getString("param_prefilled_cred") ?: bundle.getString("data1")
                if (StringUtil.isNotNullOrEmpty(num)) {
                    Handler().postDelayed({
                        fillPrefilledCredentials(bundle, num)
                    }, 200)
                }
            }

            "level_2" -> {
                binding.viewPager.setCurrentItem(2)
                // Unlike the other branches, this one hands the credentials to the OTP page at
                // once, with no delay.
                val receivedCredentials = bundle.getString("received")
                if (StringUtil.isNotNullOrEmpty(receivedCredentials)) {
                    (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(2)?.let { fragment ->
                        (fragment as? OtpFragment)?.setReceivedCredentials(receivedCredentials)
                    }
                }
            }

            "verification_only" -> {
                // Opens the OTP page with resend via call enabled, and records the entry point
                // through fillOtpCredentials.
                binding.viewPager.setCurrentItem(2)
                val num = bundle.getString("data1")
                val eventName = bundle.getString("entryPt")
                if (StringUtil.isNotNullOrEmpty(num)) {
                    Handler().postDelayed({
                        fillOtpCredentials(num, eventName)
                    }, 200)
                }
            }

            "continue_with_prefilled" -> {
                // Fills both the credentials page and the OTP page, with resend via call turned
                // off.
                binding.viewPager.setCurrentItem(2)
                val num = bundle.getString("data1")
                if (StringUtil.isNotNullOrEmpty(num)) {
                    Handler().postDelayed({
                        fillPrefilledOtp(bundle, num)
                    }, 200)
                }
            }
        }
    }

    private fun showPrimaryPage() {
        if (!isFinishing) {
            (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(0)?.let { primaryFragment ->
                (primaryFragment as? WelcomeFragment)?.setPrimaryVisible(true)
            }
        }
    }

    private fun fillPrefilledCredentials(bundle: Bundle, num: String?) {
        if (!isFinishing) {
            (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(1)?.let { fragment ->
                (fragment as? CredentialsFragment)?.setPrefilledValue(Pair(bundle.getInt("param_navigation_flow", 100), num))
            }
        }
    }

    private fun fillPrefilledOtp(bundle: Bundle, num: String?) {
        if (!isFinishing) {
            (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(1)?.let { fragment ->
                (fragment as? CredentialsFragment)?.setPrefilledValue(Pair(bundle.getInt("param_navigation_flow", 101), num))
            }
            (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(2)?.let { fragment ->
                (fragment as? OtpFragment)?.setResendViaCall(false)
                (fragment as? OtpFragment)?.setReceivedCredentials(num)
            }
        }
    }

    private fun fillOtpCredentials(num: String?, eventName: String?) {
        if (!isFinishing) {
            (binding.viewPager.adapter as? BatchPagerAdapter)?.getFragmentAt(2)?.let { fragment ->
                (fragment as? OtpFragment)?.setResendViaCall(true)
                (fragment as? OtpFragment)?.setReceivedCredentials(num)
            }
            // Stores the entry point (eventName) in lastReceivedCredentials, and only once the OTP
            // fields have been filled.
            lastReceivedCredentials = eventName
        }
    }

    override fun onBackPressed() {
        // The default back action runs only when there is no current step fragment or when
        // onAttachedHook returns null.
        getCurrentStepFragment()?.onAttachedHook() ?: run {
            super.onBackPressed()
        }
    }

    override fun onOtpSubmit(
        contactNo: String,
        otp: String,
        attempt: Int,
        time: Long,
        isCall: Boolean,
        truCallBack: TrueProfile?,
        otpCallBacks: OtpCallback?
    ) {
        // Only the first five arguments are passed on; truCallBack and otpCallBacks are not used
        // here.
        presenter.onOtpSubmit(contactNo, otp, attempt, time, isCall)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1378 with RESULT_OK sends the returned param_email_num to the credentials page
        // with flow 101. If that extra is missing, nothing happens and super is not called.
        if (requestCode == 1378 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("param_email_num")?.let { cred ->
                val bundle = Bundle()
                bundle.putString("param_prefilled_cred", cred)
                bundle.putInt("param_navigation_flow", 101)
                navigateToLevel("level_1", bundle)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCallOtpRequested() {
        // Calls the superclass back action directly, which skips the step-fragment check in
        // onBackPressed.
        super.onBackPressed()
    }

    override fun onCredentialsReceived(credentials: String) {
        val bundle = Bundle()
        bundle.putString("received", credentials)
        navigateToLevel("level_2", bundle)
    }

    override fun onCredentialsAccepted(bundle: Bundle) {
        navigateToLevel("level_1", bundle)
    }

    override fun onSmsOtpRequested() {
        val bundle = Bundle()
        // An empty bundle switches to the credentials page without prefilling anything.
        navigateToLevel("level_1", bundle)
    }

    companion object
}
