/*
 * Drives the shared home screen that concrete activities extend by supplying the view binding,
 * bottom tabs, FAB action and the step run once the declaration is settled. initUi identifies the
 * user to Crashlytics and Freshchat, builds the toolbar, drawer, tabs and search, starts the home
 * data fetch and install-referrer tracking, and registers the view-model observers last. Those
 * observers must be in place for the results that onResume requests to reach handleForceUpdate,
 * showPermissionAcceptance and the trial-class deeplink handling. Play in-app updates share the
 * appUpdateManager field: a flexible download ends in a restart dialog, and a declined immediate
 * update is offered again from onActivityResult.
 */
package co.valmera.app.ui.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import config.AppConfig
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.antmedia.TrialClassDeeplinkErrorResponseModel
import co.valmera.app.data.model.antmedia.TrialLiveClassData
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.tabs.BottomTabs
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.drawer.DrawerBaseActivity
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity
import co.valmera.app.utils.AppConstants
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.freshchat.consumer.sdk.FreshchatUser
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import d9.ViewUtils
import e5.ActivityBaseHomeBinding
import e5.DialogPermissionAcceptanceBinding
import adapters.BatchPagerAdapter
import java.net.URLDecoder
import kt.OsVersionChecks
import lg.AppLogger
import helpers.DateUtils2
import lg.DeeplinkNavigator
import lg.FreshchatCredentials
import lg.Logger
import analytics.AnalyticsTracker
import q4.EventTracker
import rebus.permissionutils.PermissionEnum
import tf.SearchQueryListener

abstract class BaseHomeActivity : DrawerBaseActivity() {

    companion object {
        /**
         * Request code for the flexible in-app update flow. onActivityResult ignores it, so a
         * dismissed flexible prompt is not retried.
         */
        const val ACCEPT_REQ_CODE = 69
        /**
         * Request code for the immediate update flow. A non-OK result with this code makes
         * onActivityResult start the immediate check again.
         */
        const val UPDATE_REQ_CODE = 70
    }

    /**
     * Receives every search text change together with the current tab's title. While it is null,
     * text changes are left unconsumed because the listener returns false.
     */
    var queryFilter: SearchQueryListener? = null
    abstract fun getBinding(): ActivityBaseHomeBinding

    /**
     * Created on first access from supportFragmentManager. The getter is renamed for the JVM so it
     * does not clash with the explicit getPagerAdapter below, which returns this same instance.
     */
    @get:JvmName("pagerAdapter") val pagerAdapter by lazy { BatchPagerAdapter(supportFragmentManager) }
    fun getPagerAdapter() = pagerAdapter
    /**
     * Shared by the flexible, immediate and resume-time update paths. checkForInAppUpdate replaces
     * it with a new instance on each call, while onResume and showUpdateDownloadedDialog create
     * one only when it is still null.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Kept in a field so the asynchronous callback can read the referrer from, and close, the same
     * client it connected.
     */
    private var installReferrerClient: InstallReferrerClient? = null

    /**
     * Registered only for flexible updates. Once the download finishes it shows the restart
     * dialog, which unregisters this listener, so the dialog appears once per registration.
     */
    private val installStateListener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() == InstallStatus.DOWNLOADED)
            showUpdateDownloadedDialog()
    }

    abstract fun getBottomTabs(): ArrayList<BottomTabs>?
    abstract fun setupBottomTabs()

    /**
     * Acts only when toUpdate is YES. Below Lollipop, or when in-app update is disabled, the
     * custom dialog appears whenever versionName differs from the literal string. Otherwise the
     * Play flow is used: immediate when isForceUpdate is true and flexible when it is false.
     * appVisible is cleared for every response, so onResume stops requesting the force-update
     * check until the flag is set again.
     */
    private fun handleForceUpdate(update: ForceUpdateModel.ForceUpdate) {
        if (update.toUpdate == AppConstants.YesNo.YES.value) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (isVersionDifferent("1.4.77.3", update.versionName))
                    showForceUpdateDialog(update)
            } else if (update.isEnableInAppUpdate) {
                try {
                    // Passing isForceUpdate as the flag picks the immediate flow with
                    // UPDATE_REQ_CODE for true. For false it picks the flexible flow, with the
                    // install listener and ACCEPT_REQ_CODE.
                    checkForInAppUpdate(update.isForceUpdate)
                } catch (e: Exception) {
                    Logger.w(e)
                }
            } else if (isVersionDifferent("1.4.77.3", update.versionName)) {
                showForceUpdateDialog(update)
            }
        }
        ValmeraApplication.appVisible = false
    }

    private fun setupSearch() {
        // Recolours the SearchView's inner text field through the framework's internal id. A
        // failed lookup is only logged, and the rest of the setup continues.
        try {
            getBinding().searchView.findViewById<EditText>(R.id.search_src_text)!!.setTextColor(ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            Logger.w(e)
        }

        getBinding().ivBatches.setOnClickListener {
            startActivity(Intent(this, AllBatchesActivity::class.java))
        }
        getBinding().searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submission to SearchView's default handling. Filtering
            // happens on each text change instead.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Passes the title of the page the ViewPager currently shows, so the listener can
            // filter only that tab. For example, on a page titled "Live", typing "ma" calls
            // onSearch("Live", "ma").
            override fun onQueryTextChange(query: String): Boolean {
                if (queryFilter != null) {
                    val curTabName = pagerAdapter.getPageTitle(getBinding().viewPager.currentItem).toString()
                    queryFilter?.onSearch(curTabName, query)
                    return true
                }
                return false
            }
        })

        // Restores the toolbar title when the search collapses. Returning false lets SearchView
        // still perform its own close behaviour.
        getBinding().searchView.setOnCloseListener {
            getBinding().llToolbarTitle.visibility = View.VISIBLE
            false
        }

        // Hides the title only once the field has actually expanded, so the title and the search
        // box are not shown together.
        getBinding().searchView.setOnSearchClickListener {
            if (!getBinding().searchView.isIconified)
                getBinding().llToolbarTitle.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(getBinding().toolbar)
    }

    abstract fun onPermissionAccepted()
    /**
     * Runs whenever login details load successfully. The bell is made visible for non-guests, or
     * for guests with notifications enabled, and shows the badged icon when the unread count is
     * above zero. With no permissionAcceptance in the details, or with the declaration already
     * accepted, it goes straight to onPermissionAccepted. Otherwise it shows the declaration
     * dialog and calls onPermissionAccepted only after the box is ticked and done is tapped.
     */
    private fun showPermissionAcceptance(it: UserLoginDetails) {
        if (!getViewModel().isGuestUser() || getViewModel().isGuestNotificationEnabled())
            getBinding().ivNotification.visibility = View.VISIBLE
        getBinding().ivNotification.setImageDrawable(
            Logger.getDrawable(
                if (getViewModel().getUnreadNotificationCount() > 0)
                    R.drawable.ic_notification_bell_new
                else
                    R.drawable.ic_notification_bell,
                this
            )
        )

        if (it.permissionAcceptance == null) {
            onPermissionAccepted()
        } else {
            if (!getViewModel().isDeclarationAccepted()) {
                val declarationBinding = DialogPermissionAcceptanceBinding.inflate(LayoutInflater.from(this))
                val tvTitle = declarationBinding.tvTitle
                val svDeclaration = declarationBinding.scrollViewMsg
                val tvDeclaration = declarationBinding.tvMessage
                val cbAccept = declarationBinding.cbAccept
                val tvAccept = declarationBinding.tvDone
                cbAccept.text = it.permissionAcceptance.buttonText
                tvTitle.text = it.permissionAcceptance.title
                // FROM_HTML_MODE_LEGACY exists from API 24. Older releases use the single-argument
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDeclaration.text = Html.fromHtml(it.permissionAcceptance.message, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    tvDeclaration.text = Html.fromHtml(it.permissionAcceptance.message)
                }

                // The checkbox stays hidden while the message is taller than the scroll view plus
                // its padding, so the user must scroll to the end before accepting. Short messages
                // show it at once.
                if (svDeclaration.height < svDeclaration.getChildAt(0).height + svDeclaration.paddingTop + svDeclaration.paddingBottom) {
                    cbAccept.visibility = View.GONE
                } else {
                    cbAccept.visibility = View.VISIBLE
                }

                // Reaching the bottom of the text reveals the checkbox, and nothing hides it again
                // afterwards.
                svDeclaration.setOnBottomReachedListener { cbAccept.visibility = View.VISIBLE }

                // A forced declaration cannot be dismissed with back or an outside touch, which
                // leaves accepting as the only way on.
                val declarationDialog = AlertDialog.Builder(this)
                    .setCancelable(!it.permissionAcceptance.isForced)
                    .setView(declarationBinding.root)
                    .create()

                try {
                    // A transparent window background lets the inflated layout's own background
                    // show. A failure here only loses that styling.
                    declarationDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                } catch (e: Exception) {
                    Logger.w(e)
                }

                declarationDialog.show()

                // The accepted flag is stored before dismissing, so the next login-details load
                // skips the dialog. A tap without the tick only shows a toast and keeps the dialog
                // open.
                tvAccept.setOnClickListener() {
                    if (cbAccept.isChecked) {
                        getViewModel().setDeclarationAccepted(true)

                        declarationDialog.dismiss()
                        onPermissionAccepted()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.please_accept_the_declaration),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                onPermissionAccepted()
            }
        }
    }

    /**
     * Runs only for a logged-in user whose UTM data has not yet been sent. The referrer is read
     * asynchronously from Play's install-referrer service. Non-OK setup codes and disconnects are
     * ignored.
     */
    fun trackInstallReferrer() {
        if (getViewModel().isLoggedIn() && !getViewModel().isUtmSent()) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build()
            installReferrerClient?.startConnection(object : InstallReferrerStateListener {

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            val response = installReferrerClient?.installReferrer
                            // The referrer is URL-decoded before it is split, so the split works
                            // on plain key=value text.
                            val referrerUrl = URLDecoder.decode(response?.installReferrer, "UTF-8")
                            val referrerClickTime = response?.referrerClickTimestampSeconds
                            val appInstallTime = response?.installBeginTimestampSeconds
                            if (!TextUtils.isEmpty(referrerUrl)) {
                                val map = HashMap<String, Any>()
                                // referrer is a query string: key=value pairs joined by '&'
                                val referrerUrlArray = Regex("&").split(referrerUrl, 0)
                                for (querySet in referrerUrlArray) {
                                    // Pairs with no '=' are dropped, and only the first two parts
                                    // are kept. For example, "utm_source=a=b" stores utm_source ->
                                    // a, and a bare "utm_term" is skipped.
                                    val keySet = Regex("=").split(querySet, 0)
                                    if (keySet.size >= 2) {
                                        map[keySet[0]] = keySet[1]
                                    }
                                }
                                // These are read before the context keys are added below, so they
                                // hold only referrer values. A missing key yields null, which
                                // becomes the text "null" through toString.
                                val utmSource = map["utm_source"]
                                val utmMedium = map["utm_medium"]
                                val utmTerm = map["utm_term"]
                                val utmContent = map["utm_content"]
                                val utmCampaign = map["utm_campaign"]
                                val utmAdId = map["anid"]
                                // The same map, now holding both the parsed referrer pairs and
                                // these context fields, is sent as the event's properties, with
                                // utm_source as the event name.
                                map["referrerClickTime"] = referrerClickTime.toString()
                                map["appInstallTime"] = appInstallTime.toString()
                                map["orgCode"] = AppConfig.getOrgCode()
                                map["orgId"] = AppConfig.getOrgId()
                                map["userType"] = getViewModel().getCurrentUser().type.toString()
                                map["userId"] = getViewModel().getCurrentUser().id.toString()
                                EventTracker.logEvent(utmSource.toString(), map, this@BaseHomeActivity)

                                // Arguments go in the order source, medium, campaign, term,
                                // content, ad id, each as its toString text.
                                val utm = UtmModel(
                                    utmSource.toString(),
                                    utmMedium.toString(),
                                    utmCampaign.toString(),
                                    utmTerm.toString(),
                                    utmContent.toString(),
                                    utmAdId.toString()
                                )
                                // The data is saved first and then UtmUpdateService is started,
                                // which leaves the posting of the stored UTM data to that service.
                                getViewModel().saveUtmData(
                                    utm,
                                    referrerUrl
                                )
                                startUtmUpdateService()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Closing in finally releases the connection whether parsing succeeded
                            // or threw. This is reached only after an OK setup code.
                            installReferrerClient?.endConnection()
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }
    }

    fun isVersionDifferent(str1: String, str2: String?): Boolean {
        return str1 != str2
    }

    fun sendChatListOpenEvent() {
        // Each call posts a new GlobalSocketEvent built from "chat" and "chatListOpen" on the
        // application's socket bus.
        val socketEvent = GlobalSocketEvent("chat", "chatListOpen")
        (getBaseApplication() as ValmeraApplication).getSocketRxBus().send(socketEvent)
    }

    fun requestNotificationPermission() {
        // ValmeraApplication.isPlayerDebug is used here as a once-per-process guard, so that
        // onResume asks for the permission at most once.
        if (OsVersionChecks.isAtLeastTiramisu() && !ValmeraApplication.isPlayerDebug && !hasPermission(PermissionEnum.POST_NOTIFICATIONS.toString())) {
            ValmeraApplication.isPlayerDebug = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1027
            )
        }
    }

    fun setCrashlyticsUser() {
        // Attaches the current user's id, name, mobile and email, plus the org code, to crash
        // reports, and sets the user_type analytics property. Any exception is logged and skipped,
        // so setup continues.
        try {
            val user = getViewModel().getCurrentUser()
            FirebaseCrashlytics.getInstance().setUserId("${user.id}")
            FirebaseCrashlytics.getInstance().setCustomKey("User Id", user.id)
            FirebaseCrashlytics.getInstance().setCustomKey("User Name", user.name)
            FirebaseCrashlytics.getInstance().setCustomKey("User Mobile", user.mobile)
            FirebaseCrashlytics.getInstance().setCustomKey("User Email", user.email)
            FirebaseCrashlytics.getInstance().setCustomKey("Org Code", AppConfig.getOrgCode())
            FirebaseAnalytics.getInstance(this).setUserProperty("user_type", user.type.toString())
        } catch (e: Exception) {
            AppLogger.log(BaseHomeActivity::class.java.simpleName, "Crashlytics not initialized !!")
            e.printStackTrace()
        }
    }

    /**
     * Configures Freshchat with the app credentials, then pushes the user's profile and custom
     * properties, sets notification styling and registers the FCM token when one is stored. The
     * user and property updates are wrapped, so a MethodNotAllowedException is only logged.
     */
    fun initFreshchat() {
        val freshchatConfig = FreshchatConfig(FreshchatCredentials.getAppId(), FreshchatCredentials.getAppKey())
        freshchatConfig.domain = "msdk.in.freshchat.com"
        freshchatConfig.isCameraCaptureEnabled = true // allow photos to be captured from camera
        freshchatConfig.isGallerySelectionEnabled = true

        Freshchat.getInstance(applicationContext).init(freshchatConfig)

        val freshUser: FreshchatUser = Freshchat.getInstance(applicationContext).user
        val user = getViewModel().getCurrentUser()

        freshUser.firstName = user.name
        freshUser.email = user.email

        val organization = getViewModel().getOrganizationDetails()
        val countryISO = organization?.countryISO ?: ""
        // When the mobile passes the length check against 2, its first two characters are dropped,
        // and the organization's countryISO value prefixed with '+' is sent as the country code.
        // For example, a 12-character mobile yields a 10-character number. A missing organization
        // sends just "+".
        if (user.mobile != null && ViewUtils.isGreaterThan(user.mobile.length, 2))
            freshUser.setPhone("+$countryISO", user.mobile.substring(2))


        try {
            Freshchat.getInstance(applicationContext).user = freshUser
        } catch (e: MethodNotAllowedException) {
            Logger.w(e)
        }


        val hashMap = HashMap<String, String>()
        hashMap["userId"] = user.id.toString()
        hashMap["orgId"] = AppConfig.getOrgId()
        hashMap["orgCode"] = AppConfig.getOrgCode()

        // A null image URL is sent as an empty string.
        hashMap["userImageUrl"] = if (user.imageUrl != null) user.imageUrl else ""
        hashMap["userType"] = user.type.toString()
        // Adds exactly one role-specific id. Any other user type adds none.
        when (user.type) {
            AppConstants.UserType.TUTOR.value -> {
                hashMap["tutorId"] = getViewModel().getTutorDetails().tutorId.toString()
                // A null premiumType gives the text "null", "premium" gives "true", and any other
                // value gives "false".
                hashMap["isTutorPremium"] = (getViewModel().getTutorDetails().premiumType?.contentEquals("premium")).toString()
            }

            AppConstants.UserType.STUDENT.value -> hashMap["studentId"] = getViewModel().getStudentDetails().studentId.toString()

            AppConstants.UserType.PARENT.value -> hashMap["parentId"] = getViewModel().getParentDetails().parentId.toString()

            AppConstants.UserType.GUEST.value -> hashMap["guestId"] = getViewModel().getGuestDetails().guestId.toString()
        }

        try {
            Freshchat.getInstance(applicationContext).setUserProperties(hashMap)
        } catch (e: MethodNotAllowedException) {
            Logger.w(e)
        }

        // Sets high priority and sound for Freshchat's own notifications, and uses the app's
        // notification icon for both icon sizes.
        val freshchatNotificationConfig = FreshchatNotificationConfig()
            .setNotificationSoundEnabled(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        Freshchat.getInstance(applicationContext).setNotificationConfig(freshchatNotificationConfig)


        // Registration is skipped when no FCM token is stored.
        getViewModel().getFcmToken()?.let { Freshchat.getInstance(this).setPushRegistrationToken(it) }
    }

    /**
     * setDrawerBinding must precede initDrawer, which also needs the toolbar that setupToolbar
     * installs as the action bar. observeLiveData runs last and is the only place the view-model
     * results are observed.
     */
    fun initUi() {
        setCrashlyticsUser()
        initFreshchat()
        setupToolbar()
        setDrawerBinding(getBinding().llCommonDrawer)
        initDrawer(getBinding().drawerLayout, getBinding().toolbar)
        setupBottomTabs()
        setupSearch()

        // Tapping the bell clears its badge and marks notifications seen before opening the panel.
        // The click event carries the current tab title in lower case and, for tutors, the tutor
        // id. When the page has no title, no event is sent, but the panel still opens.
        getBinding().ivNotification.setOnClickListener {
            getBinding().ivNotification.setImageDrawable(Logger.getDrawable(R.drawable.ic_notification_bell, this@BaseHomeActivity))
            getViewModel().markNotificationsSeen()
            val props = HashMap<String, Any>()
            val tabName = pagerAdapter.getPageTitle(getBinding().viewPager.currentItem)
            tabName?.let {
                props["screen_name"] = it.toString().lowercase()
                if (getViewModel().isTutor()) {
                    props["tutor_id"] = getViewModel().getDataManager().getTutorId()
                }
                AnalyticsTracker.trackEvent(
                    "notification_icon_click",
                    props,
                    this@BaseHomeActivity
                )
            }
            startActivity(Intent(getAppContext(), NotificationPanelActivity::class.java))
        }
        getBinding().fab.setOnClickListener {
            onHomeFabAction()
        }
        // A null tint list keeps the bottom-tab icons in their own colours instead of the default
        // tint.
        getBinding().bottomNavigation.itemIconTintList = null

        getViewModel().fetchHomeData()
        trackInstallReferrer()

        observeLiveData()
    }

    /**
     * A forced update cannot be cancelled, which leaves only the update button. That button hands
     * off to openPlayStore.
     */
    fun showForceUpdateDialog(forceUpdate: ForceUpdateModel.ForceUpdate) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(forceUpdate.title)
            .setMessage(forceUpdate.message)
            .setCancelable(!forceUpdate.isForceUpdate)
            .setPositiveButton(getString(R.string.update)) { _, _ -> openPlayStore() }
            .create()
        dialog.show()
    }

    /**
     * Reached from the install listener, or from onResume when a download has finished.
     * Unregistering first stops further install-state callbacks from opening more dialogs. Restart
     * calls completeUpdate, while cancel only dismisses the dialog.
     */
    fun showUpdateDownloadedDialog() {
        if (appUpdateManager == null)
            appUpdateManager = AppUpdateManagerFactory.create(this)

        try {
            appUpdateManager?.unregisterListener(installStateListener)
            val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_downloaded))
                .setMessage(getString(R.string.please_restart_app_to_update))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.restart)) { _, _ ->
                    appUpdateManager?.completeUpdate()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            dialog.show()
        } catch (e: Exception) {
            Logger.w(e)
        }
    }

    private fun startUtmUpdateService() {
        // Starts UtmUpdateService with the ACTION_POST_UTM action. From Android 8 it goes through
        // startForegroundService, and a refused start is only logged.
        try {
            val intent = Intent(applicationContext, UtmUpdateService::class.java)
            intent.action = "ACTION_POST_UTM"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        } catch (e: Exception) {
            Logger.w(e)
        }
    }

    /**
     * Shows the retry panel with a message chosen in this order: no internet wins over any
     * errorState, then UPDATE_MODE, then INTERRUPTION, else a generic error. Each branch also
     * records its own analytics event. For example, an INTERRUPTION error while offline still
     * shows the connection message and logs internet_issue.
     */
    override fun showCustomDialog(bundle: Bundle, apiTag: String, errorState: String) {
        findViewById<View>(co.valmera.app.R.id.ll_retry_layout_new)!!.visibility = View.VISIBLE
        val title: String
        val body: String
        val imageRes: Int
        if (!isInternetAvailable()) {
            title = getString(R.string.connection_problem)
            body = getString(R.string.looks_like_your_internet_connection_is_down)
            imageRes = R.drawable.ic_connection_error
            AnalyticsTracker.trackEvent("internet_issue", HashMap<String, Any>(), this)
        } else if (errorState == AppConstants.ErrorState.UPDATE_MODE.value) {
            title = getString(R.string.update_mode_on)
            body = getString(R.string.we_are_currently_working_to_make_your_app_bigger_and_better)
            imageRes = R.drawable.ic_update_mode
            AnalyticsTracker.trackEvent("maintenance_mode_on", HashMap<String, Any>(), this)
        } else if (errorState == AppConstants.ErrorState.INTERRUPTION.value) {
            title = getString(R.string.pardon_the_interruption)
            body = getString(R.string.your_app_is_under_repair_rest_assured_our_team_is_working)
            imageRes = R.drawable.ic_pardon_interruption
            AnalyticsTracker.trackEvent("app_down", HashMap<String, Any>(), this)
        } else {
            title = getString(R.string.something_went_wrong_exclamation)
            body = getString(R.string.sorry_this_page_cannot_be_loaded_properly)
            imageRes = R.drawable.ic_something_went_wrong
            AnalyticsTracker.trackEvent("something_went_wrong", HashMap<String, Any>(), this)
        }

        getBinding().layoutRetry.tvErrorTitle.text = title
        getBinding().layoutRetry.tvErrorMessage.text = body
        getBinding().layoutRetry.ivError.setImageResource(imageRes)
        // The offline downloads button appears only when the view model enables offline downloads.
        getBinding().layoutRetry.btnOfflineDownloads.visibility = ViewUtils.toVisibility(getViewModel().isOfflineDownloadEnabled())

        // The FAB is hidden while the panel is up and shown again on retry.
        getBinding().fab.hide()
        // Retry hides the panel, refreshes the home data and replays the failed call identified by
        // bundle and apiTag.
        getBinding().layoutRetry.btnRetry.setOnClickListener() {
            getBinding().fab.show()
            getBinding().layoutRetry.root.visibility = View.GONE
            getViewModel().fetchHomeData()
            getViewModel().retryApiCall(bundle, apiTag)
        }

        getBinding().layoutRetry.btnOfflineDownloads.setOnClickListener() {
            AnalyticsTracker.trackEvent("offline_downloads_click", HashMap<String, Any>(), this)
            startActivity(Intent(this, OfflineDownloadActivity::class.java))
        }
    }

    /**
     * The flag selects the mode: true means an immediate update with UPDATE_REQ_CODE, and false
     * means a flexible one with ACCEPT_REQ_CODE and the install listener registered. The flow
     * starts only when an update is available and Play allows that type. Otherwise nothing
     * happens.
     */
    fun checkForInAppUpdate(onActivityResult: Boolean) {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this)

            if (!onActivityResult)
                appUpdateManager?.registerListener(installStateListener)

            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    it.isUpdateTypeAllowed(if (onActivityResult) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        // Before an immediate flow, the application's isFirstRun and
                        // isLoggingEnabled flags are cleared, as they are when handleUpdateInfo
                        // resumes one.
                        if (onActivityResult) {
                            (application as ValmeraApplication).isFirstRun = false
                            (application as ValmeraApplication).isLoggingEnabled = false
                        }

                        appUpdateManager?.startUpdateFlowForResult(
                            it,
                            if (onActivityResult) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                            this,
                            if (onActivityResult) UPDATE_REQ_CODE else ACCEPT_REQ_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Logger.w(e)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.w(e)
        }
    }

    /**
     * Empties the query without submitting it, drops focus and collapses the view back to its
     * icon.
     */
    fun clearSearch() {
        getBinding().searchView.setQuery("", false)
        getBinding().searchView.clearFocus()
        getBinding().searchView.isIconified = true
    }

    /**
     * Asks the view model for the trial class's deeplink only when the extra carries both a
     * sessionId and a courseId. Otherwise it returns silently. The result arrives through the
     * trial-class observer registered in observeLiveData.
     */
    fun handleTrialClassIntent() {
        if (intent.hasExtra("OPEN_TRIAL_CLASS_REQUEST")) {
            val liveClassData = intent.getParcelableExtra<TrialLiveClassData>("OPEN_TRIAL_CLASS_REQUEST")
            if (liveClassData != null) {
                if (!ViewUtils.hasValue(liveClassData.sessionId) || !ViewUtils.hasValue(liveClassData.courseId))
                    return

                getViewModel().fetchTrialClassDeeplink(liveClassData)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the immediate flow is tracked. Any result other than OK starts the immediate check
        // again, so the prompt returns for as long as Play reports the update as available.
        if (requestCode == UPDATE_REQ_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                checkForInAppUpdate(true)
            }
        }
    }

    /**
     * Back first closes an open drawer. With bottom tabs present and a selected id other than 0,
     * it selects id 0 and consumes the press. Only otherwise does the activity handle back
     * normally, and any exception also falls back to that default.
     */
    override fun onBackPressed() {
        try {
            if (getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
                getBinding().drawerLayout.closeDrawers()
            } else {
                getBottomTabs()?.let { bottomTabs ->
                    if (bottomTabs.size > 0) {
                        if (getBinding().bottomNavigation.selectedItemId != 0) {
                            getBinding().bottomNavigation.selectedItemId = 0
                            return
                        }
                    }
                }

                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume the steps run in this order: notification permission, update-state check,
        // force-update check, then the organization, login-details and user refreshes whose
        // results reach the observers.
        requestNotificationPermission()

        // Runs once per activity instance, because later resumes find the manager already set. The
        // returned info either resumes an unfinished immediate update or reports a finished
        // download.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
                handleUpdateInfo(it)
            }
        }

        // Guarded by the process-wide appVisible flag, which handleForceUpdate clears once a
        // response arrives, so the check is not repeated on every resume.
        if (ValmeraApplication.appVisible) {
            getViewModel().checkForceUpdate(AppConfig.getOrgCode(), "1.4.77.3")
        }

        getViewModel().fetchOrganizationDetails(AppConfig.getOrgCode())
        getViewModel().fetchUserLoginDetails()
        getViewModel().refreshUserData()

        // Guests do not send the appopen event.
        if (!getViewModel().isGuestUser()) {
            getViewModel().sendUserEvent("appopen")
        }

        // A null stored format keeps the current DateUtils2 value instead of clearing it.
        DateUtils2.dateFormat = getViewModel().getDataManager().getDateFormat() ?: DateUtils2.dateFormat
        DateUtils2.timeFormat = getViewModel().getDataManager().getTimeFormat() ?: DateUtils2.timeFormat

        // The view model's flag makes the launch intent's trial class open only once, even across
        // resumes.
        if (!getViewModel().isTrialClassIntentHandled()) {
            handleTrialClassIntent()
            getViewModel().setTrialClassIntentHandled(true)
        }
    }

    /**
     * An immediate update that is in progress but unfinished is relaunched with UPDATE_REQ_CODE,
     * so declining it again goes through onActivityResult. A finished download shows the restart
     * dialog.
     */
    private fun handleUpdateInfo(it: AppUpdateInfo) {
        if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                (application as ValmeraApplication).isFirstRun = false
                (application as ValmeraApplication).isLoggingEnabled = false
                appUpdateManager?.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, this, UPDATE_REQ_CODE)
            } catch (e: IntentSender.SendIntentException) {
                Logger.w(e)
            }
        } else if (it.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedDialog()
        }
    }

    /**
     * Returns the position of the first tab whose screen matches tab, ignoring case. For example,
     * screens HOME, CHAT, PROFILE with tab "chat" give 1. An empty list gives -1, and tabs with a
     * null screen never match.
     */
    fun indexOfTab(tab: String?, mTabs: List<BottomTabs>): Int {
        var index = -1
        for (bottomTab in mTabs) {
            index++
            if (bottomTab.screen != null && bottomTab.screen.equals(tab, true)) {
                break
            }
        }
        return index
    }

    abstract fun onHomeFabAction()

    /** The tutor menu's drawer action asks for this check; nothing in the first commit tells what it checks, so it does nothing. */
    fun checkForUniAvailability() {}

    /**
     * Builds a view URI from the app_link_header string plus this package name. It starts the
     * intent only if some activity can handle it, so with no handler nothing happens.
     */
    fun openPlayStore() {
        val appPackageName = packageName
        val playIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_link_header) + appPackageName))
        if (playIntent.resolveActivity(packageManager) != null) {
            startActivity(playIntent)
        }
    }

    fun observeLiveData() {
        // Observers are tied to this activity's lifecycle. Only successful force-update and
        // login-details results are acted on, and failures are ignored here.
        getViewModel().getForceUpdateLiveData().observe(this) {
            if (it.isSuccess()) {
                it.getData()?.let { forceUpdateResponse ->
                    handleForceUpdate(forceUpdateResponse)
                }
            }
        }

        getViewModel().getUserLoginDetailsLiveData().observe(this) {
            if (it.isSuccess()) {
                it.getData()?.let { userLoginDetails ->
                    showPermissionAcceptance(userLoginDetails)
                }
            }
        }

        // Trial-class deeplink results drive the progress dialog: LOADING shows it, and both
        // SUCCESS and ERROR dismiss it.
        getViewModel().getTrialClassDeeplinkLiveData().observe(this) {
            when (it.getStatus()) {
                ResourceStatus.SUCCESS -> {
                    dismissProgress()
                    it.getData()?.let { model ->
                        if (model.courseId != null) {
                            val courseDeeplink = DeeplinkModel().apply {
                                screen = "COURSE_DETAILS"
                                paramOne = model.courseId
                            }
                            DeeplinkNavigator.openDeeplink(
                                this,
                                courseDeeplink,
                                null
                            )
                        }
                        it.getData()?.deeplink?.let { deeplink ->
                            DeeplinkNavigator.openDeeplink(
                                this,
                                deeplink,
                                null
                            )
                        }
                    }
                }

                ResourceStatus.LOADING -> showProgressDialog()

                ResourceStatus.ERROR -> {
                    dismissProgress()
                    if (it.getError() != null) {
                        // Only a RetrofitException carries an error body to parse, and that body
                        // is mapped to the trial-class error model. Other errors just close the
                        // progress dialog.
                        if (it.getError() is RetrofitException) {
                            Gson()
                                .fromJson(
                                    (it.getError() as RetrofitException).errorJsonObject.toString(),
                                    TrialClassDeeplinkErrorResponseModel::class.java
                                )?.let { errorResponse ->
                                val errorData = errorResponse.data
                                // When the error data asks for logout, a non-cancellable dialog
                                // shows the server message and offers cancel or logout. Choosing
                                // logout calls the view model's logout(true).
                                if (errorData != null && ViewUtils.isTrue(errorData.logout)) {
                                    android.app.AlertDialog.Builder(this)
                                        .setMessage(errorResponse.message)
                                        .setCancelable(false)
                                        .setNegativeButton(
                                            R.string.cancel
                                        ) { dialog, _ -> dialog?.dismiss() }
                                        .setPositiveButton(
                                            R.string.logout
                                        ) { _, _ -> getViewModel().logout(true) }
                                        .create().show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
