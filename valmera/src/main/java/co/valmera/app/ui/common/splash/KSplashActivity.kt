/*
 * Runs the splash screen: after a process-name check it starts a partner login through
 * SplashViewModel, then reacts to LiveData results for org settings, user login, org details,
 * bottom tabs and cards. The usual path is settings, then user login and org details when logged
 * in, then proceedAfterSettings, which posts navigation to LoginLandingActivity or hands off to
 * the view model's home navigation. User login, org details and tabs responses are kept as JSON in
 * fields and passed as extras when navigateToLoginLanding runs. An ACTION_KILL intent, or
 * isDeviceUnsafe returning true, skips the login and the observers.
 */
package co.valmera.app.ui.common.splash

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import co.valmera.app.R
import co.valmera.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.tabs.BottomTabs
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.utils.AppConstants
import binding.SplashBinding
import config.AppConfig
import repository.ApiRepository
import viewmodel.SplashViewModel
import resource.Resource
import util.LocaleHelper
import util.LocalePrefs
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KSplashActivity : BaseActivity() {

    private lateinit var binding: SplashBinding
    @Inject lateinit var dataManager: ApiRepository

    private var handler: Handler? = null
    private lateinit var viewModel: SplashViewModel
    private var orgSettings: OrgSettingsResponse.OrgSettings? = null
    private var orgDetailsJson: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        injectDependencies()
        Glide.with(this).load(R.drawable.ic_logo_full).into(binding.logo)

        // The background turns black only when the org id resource equals "562001"; any other id
        // keeps the layout's background.
        if (getString(R.string.valmera_org_id) == "562001") {
            binding.container.background = ColorDrawable(ContextCompat.getColor(this, R.color.black))
        }

        // When isDeviceUnsafe reports true, setup stops here, so no observers are registered and
        // no login starts.
        if (isDeviceUnsafe()) return

        when (intent.action) {
            "ACTION_KILL" -> restartApp()
            else -> cloneSecurityCheck()
        }
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun injectDependencies() {
        getComponent().inject(this)
        // Injection runs first so dataManager is set before any result handler uses it; the view
        // model is created with appMessenger as its factory.
        viewModel = ViewModelProvider(this, appMessenger)[SplashViewModel::class.java]
    }

    /**
     * Start security check coroutine
     */
    private fun cloneSecurityCheck() {
        // The process lookup runs on IO, and the decision moves to Main because it touches the
        // view model and the UI. Login starts only when the hard-coded name equals both
        // AppConfig.clonePackage and the current process name; if the process runs under any other
        // name, the toast shows and the activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val appPackageName = "co.valmera.pias"
            val securePackageName = getProcessNameFor(this@KSplashActivity, Process.myPid())
            CoroutineScope(Dispatchers.Main).launch {
                if (appPackageName == AppConfig.clonePackage && appPackageName == securePackageName) {
                    viewModel.loginWithPartner(this@KSplashActivity, AppConfig.partnerId.toInt(), AppConfig.partnerKey)
                } else {
                    showToastRes(R.string.cloning_is_restricted)
                    finish()
                }
            }
        }
        // This runs on the calling thread without waiting for the coroutine, so the observers are
        // attached before the main-dispatched block can start the login.
        observeViewModel()
    }

    /**
     * Scans the running app processes for the given pid; with no match it returns "", which fails
     * the comparison in cloneSecurityCheck.
     */
    private fun getProcessNameFor(context: Context, pid: Int): String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return ""
    }

    private fun observeViewModel() {
        viewModel.orgSettingsLiveData.observe(this) { onOrgSettingsResult(it) }
        viewModel.userLoginLiveData.observe(this) { onUserLoginResult(it) }
        viewModel.orgDetailsLiveData.observe(this) { onOrgDetailsResult(it) }
        viewModel.bottomTabsLiveData.observe(this) { onBottomTabsResult(it) }
        viewModel.cardsLiveData.observe(this) { onCardsResult(it) }
    }

    private var userLoginJson: String? = null
    private var bottomTabsJson: String? = null
    /**
     * States other than SUCCESS and ERROR, such as loading, are ignored; a logged-out user skips
     * the user login and org details fetches.
     */
    private fun onOrgSettingsResult(result: Resource) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                orgSettings = result.data as OrgSettingsResponse.OrgSettings?
                if (viewModel.isLoggedIn()) viewModel.fetchUserLoginDetails() else proceedAfterSettings()
            }
            ResourceStatus.ERROR -> showNetworkError()
            else -> {}
        }
    }
    private fun onUserLoginResult(result: Resource) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // The login data is kept as its toString text, not as Gson JSON, and is later
                // passed as an extra.
                userLoginJson = result.data.toString()
                println("userLoginDetailsResponse: $userLoginJson")
                viewModel.fetchOrgDetails()
            }
            // A failed login fetch still continues the flow instead of blocking the splash.
            ResourceStatus.ERROR -> proceedAfterSettings()
            else -> {}
        }
    }

    private fun onOrgDetailsResult(result: Resource) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // Both outcomes continue to proceedAfterSettings; only a non-null success body is
                // serialized and kept.
                val response = result.data as OrgDetailsResponse?
                response?.let {
                    orgDetailsJson = Gson().toJson(it,OrgDetailsResponse::class.java)
                    println("orgDetailsResponse: $orgDetailsJson")
                }
                proceedAfterSettings()
            }
            ResourceStatus.ERROR -> proceedAfterSettings()
            else -> {}
        }
    }

    private fun onBottomTabsResult(result: Resource) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // The raw response is serialized even when it has no tabs; a missing tabs list or
                // an error leads to login landing.
                bottomTabsJson = Gson().toJson(result.data,BottomTabsResponse::class.java)
                (result.data as BottomTabsResponse?)?.data?.tabs?.let { openHomeTab(it) } ?: navigateToLoginLanding()
            }
            ResourceStatus.ERROR -> navigateToLoginLanding()
            else -> {}
        }
    }

    private fun onCardsResult(result: Resource) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // The response, possibly null, is stored in the repository before navigating; both
                // outcomes end at login landing.
                dataManager.setCardsResponse(result.data as FetchCardsResponseModel?)
                navigateToLoginLanding()
            }
            ResourceStatus.ERROR -> navigateToLoginLanding()
            else -> {}
        }
    }

    private fun isGifLogo(): Boolean {
        val logoId = resources.getIdentifier("ic_logo_full", "drawable", packageName)
        val mimeType: String = if (logoId != 0) {
            // inJustDecodeBounds reads only the image header, so the MIME type is known without
            // decoding pixels; a missing resource id (0) yields "", which counts as not a GIF.
            BitmapFactory.Options().apply { inJustDecodeBounds = true }
                .also { BitmapFactory.decodeResource(resources, logoId, it) }
                .outMimeType
        } else ""
        return mimeType.contains("image/gif")
    }

    private fun proceedAfterSettings() {
        // For example, a GIF logo with no logged-in user waits 3000 ms so the animation can play;
        // every other case posts with 0 ms.
        val delay: Long = if (isGifLogo() && !viewModel.isLoggedIn()) 3000L else 0L
        val settings = orgSettings

        if (settings != null) {
            // ROOT locale keeps the case mapping independent of the device locale, so "EN" and
            // "in" become "en" and "IN".
            val language = settings.defaultLanguage.lowercase(Locale.ROOT)
            val country = settings.countryCode.uppercase(Locale.ROOT)
            saveLanguageAndCountry(language, country)
            Handler(Looper.getMainLooper()).postDelayed(
                { navigateToLogin(settings) },
                delay
            )
        } else {
            // Null settings, such as a success that carried no data, are handled like a network
            // failure.
            showNetworkError()
        }
    }

    private fun showNetworkError() {
        // Logged-in users skip the dialog and go to login landing with whatever JSON has been
        // collected; others get a dialog that cannot be dismissed without choosing retry or exit.
        if (viewModel.isLoggedIn()) navigateToLoginLanding()
        else AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(R.string.network_connection_failed)
            .setPositiveButton(R.string.retry) { dialog, _ -> onRetryClicked(dialog) }
            .setNegativeButton(R.string.exit) { dialog, _ -> onExitClicked(dialog) }
            .create().show()
    }

    private fun onRetryClicked(dialog: DialogInterface) {
        dialog.dismiss()
        // Retry repeats the partner login, and the observers already registered handle its results
        // again.
        viewModel.loginWithPartner(
            this,
            AppConfig.partnerId.toInt(),
            AppConfig.partnerKey
        )
    }

    private fun onExitClicked(dialog: DialogInterface) {
        dialog.dismiss()
        finish()
    }

    private fun saveLanguageAndCountry(languageCode: String, countryCode: String) {
        LocalePrefs(this).setLanguage(languageCode)
        LocalePrefs(this).setCountry(countryCode)
        LocaleHelper.save(applicationContext, languageCode, countryCode)
    }

    private fun navigateToLogin(orgSettings: OrgSettingsResponse.OrgSettings) {
        // A logged-in user leaves through the view model, and this activity is not finished here.
        if (viewModel.isLoggedIn()) viewModel.navigateToHome()
        else {
            // The country from the settings wins when it is non-empty; otherwise the view model
            // supplies the device country.
            val countryCode = if (TextUtils.isEmpty(orgSettings.deviceCountry)) {
                viewModel.getDeviceCountry(this)
            } else {
                orgSettings.deviceCountry
            }
            LoginLandingActivity.IntentFactory.launchWithParams(
                this,
                if (orgSettings.loginType == 1) 1 else 0,
                orgSettings.toShowAlternateOption,
                orgSettings.isRetryViaCallEnabled,
                orgSettings.isMobileVerificationRequired,
                orgSettings.isParentLoginAvailable,
                countryCode,
                orgSettings.isManualOTP,
                orgSettings.guestLoginEnabled,
                orgSettings.isSingleImageEnabled,
                null,
                null,
                null
            )
            // Finishing removes the splash so going back does not return to it.
            finish()
        }
    }

    private fun navigateToLoginLanding() {
        // All flags are fixed here; only the device country and the collected JSON vary, with null
        // fields sent as empty strings.
        LoginLandingActivity.IntentFactory.launchWithParams(
            this,
            0,
            AppConstants.YesNo.NO.value,
            AppConstants.YesNo.NO.value,
            AppConstants.YesNo.NO.value,
            AppConstants.YesNo.YES.value,
            viewModel.getDeviceCountry(this),
            AppConstants.YesNo.YES.value,
            AppConstants.YesNo.NO.value,
            AppConstants.YesNo.NO.value,
            userLoginJson ?: "",
            orgDetailsJson ?: "",
            bottomTabsJson ?: ""
        )
        finish()
    }

    private fun openHomeTab(tabsList: ArrayList<BottomTabs>) {
        // Only the first tab whose screen is "SCREEN_HOME" counts, and its query is passed on when
        // non-null. Finding it triggers no navigation here, and a list without it leads to login
        // landing.
        var homeScreenFound = false
        for (bottomTab in tabsList) {
            if (bottomTab.screen == "SCREEN_HOME") {
                homeScreenFound = true
                bottomTab.query?.let { viewModel.setHomeQuery(it) }
                break
            }
        }
        if (!homeScreenFound) navigateToLoginLanding()
    }

    private fun restartApp() {
        showMessageSnackbar(getString(R.string.attempting_restart))
        val head = this.packageManager
        val mStartActivity = head.getLaunchIntentForPackage(this.packageName)
        // The launcher component is started as a fresh task, and the process then exits with
        // status 0, so the app comes back in a new process.
        val mPendingIntent = Intent.makeRestartActivityTask(mStartActivity?.component)
        this.startActivity(mPendingIntent)
        Runtime.getRuntime().exit(0)
    }

    companion object
}
