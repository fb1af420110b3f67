/*
 * Builds the settings screen and hands every user choice to an injected SettingsPresenter, which
 * also calls back into this activity through the SettingsView methods. In onCreate the activity
 * either starts a logout straight away, when the launching intent carries PARAM_LOG_OUT, or sets
 * up the guest or member buttons and asks the presenter to load settings. The full screen
 * (toolbar, switches, links and dialogs) is built in setupUi, which this class calls only from the
 * onRetryRequired callback. Switch states are read from the presenter and written back to it on
 * each toggle, and the presenter stays attached from onCreate until onDestroy.
 */
package co.valmera.app.ui.common.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View

import b5.DebugAccess

import co.valmera.app.ValmeraApplication
import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.customgrading.CustomGradingActivity
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity
import co.valmera.app.utils.AppConstants

import dialogs.ConfirmDialog
import dialogs.ConfirmDialogFragment

import listeners.ConfirmDialogListener

import java.util.HashMap

import javax.inject.Inject

import k8.SettingsPresenter
import k8.SettingsView

import kotlinx.android.synthetic.main.activity_settings.*

import lg.DebouncedClickListener
import lg.DeeplinkNavigator
import lg.Logger

import analytics.AnalyticsTracker

class SettingsActivity : BaseActivity(), SettingsView {

    /**
     * Filled in by activityComponent.inject in initDependencies, so no code may touch it before
     * that call.
     */
    @Inject
    lateinit var presenter: SettingsPresenter<SettingsView>

    /**
     * Created in prepareSignOutDialog during setupUi and reused each time sign out is tapped, so
     * showSignOutDialog relies on setupUi having run first.
     */
    private lateinit var signOutDialog: ConfirmDialogFragment

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Runs before the intent check because both branches below use the presenter right away.
        initDependencies()

        // Only the presence of the extra is checked, not its value, so any PARAM_LOG_OUT entry
        // starts the logout path.
        val logout = intent.hasExtra("PARAM_LOG_OUT")

        if (logout) {
            // On the logout path the loader stays visible and loadSettings is skipped, so the
            // normal settings UI is never built here.
            rlLoader.visibility = View.VISIBLE
            presenter.logout()
        } else {
            rlLoader.visibility = View.GONE
            // Guests get a sign-up button in place of sign out, and the two are never shown
            // together.
            if (presenter.isGuest()) {
                bt_sign_up.visibility = View.VISIBLE
                tv_sign_out.visibility = View.GONE
                bt_sign_up.setOnClickListener {
                    val deeplinkModel = DeeplinkModel()
                    deeplinkModel.screen = "UTIL_LOGIN_REGISTRATION"
                    deeplinkModel.paramOne = "level_0"
                    // Opens the login and registration screen by deeplink, with the guest user
                    // type as the source.
                    DeeplinkNavigator.navigate(this, deeplinkModel, AppConstants.UserType2.GUEST.value)
                }
            } else {
                bt_sign_up.visibility = View.GONE
                tv_sign_out.visibility = View.VISIBLE
            }
            presenter.loadSettings()
        }
    }

    fun initDependencies() {
        activityComponent.inject(this)
        // Attached after injection and detached in onDestroy, which gives the presenter a view
        // only while this activity exists.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so that no presenter callback reaches a view that is
        // being torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow, turned on in setupToolbar, acts like the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    /**
     * Called once the presenter has finished a logout: the app-wide API session is cleared, then
     * the loading state is turned off through the presenter.
     */
    override fun onSignedOut() {
        (application as ValmeraApplication).getApiHelper()
                .clearSession()
        presenter.setLoading(false)
    }

    /**
     * The only call site of setupUi in this class, so the screen is filled in only when the
     * presenter asks for it.
     */
    override fun onRetryRequired() {
        setupUi()
    }

    override fun updateGroupStudySwitch() {
        // The switch is on only when the status equals YES, so NO and INVALID both show it as off.
        sw_group_study.isChecked = (presenter.getGroupStudyStatus() == AppConstants.YesNo.YES.value)
    }

    override fun updateSmsNotificationSwitch() {
        sw_notification_sms.isChecked = presenter.isSmsNotificationEnabled()
    }

    override fun updateEmailNotificationSwitch() {
        sw_notification_email.isChecked = presenter.isEmailNotificationEnabled()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Stored values are written into the switches before the change listeners are attached, so the
     * first fill-in does not send those values back to the presenter as user changes.
     */
    fun setupUi() {
        setupToolbar()
        setupTermsAndConditions()
        prepareSignOutDialog()
        sw_notification_sms.isChecked = presenter.isSmsNotificationEnabled()
        sw_notification_email.isChecked = presenter.isEmailNotificationEnabled()
        sw_group_study.isChecked = (presenter.getGroupStudyStatus() == AppConstants.YesNo.YES.value)
        sw_pip.isChecked = presenter.isPipEnabled()
        tv_custom_grading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigate_next_black, 0)

        sw_notification_sms.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSmsNotificationEnabled(isChecked)
        }
        sw_notification_email.setOnCheckedChangeListener { _, isChecked ->
            presenter.setEmailNotificationEnabled(isChecked)
        }
        // Every change of the switch is sent to the presenter.
        sw_group_study.setOnCheckedChangeListener { _, isChecked ->
            presenter.setGroupStudyEnabled(isChecked)
        }
        sw_pip.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPipEnabled(isChecked)
        }
        tv_app_version.text = String.format(getString(R.string.version_name), "1.4.77.3")

        // An INVALID status means the option does not apply, so the switch is hidden instead of
        // shown as off.
        if (presenter.getGroupStudyStatus() == AppConstants.YesNo.INVALID.value) {
            sw_group_study.visibility = View.GONE
        } else {
            sw_group_study.visibility = View.VISIBLE
        }
        // Shown only to a signed-in user with an organization whose custom grading status is NO,
        // and any other status hides the row.
        if (presenter.isSignedIn() && presenter.hasOrganization() && presenter.getCustomGradingStatus() == AppConstants.YesNo.NO.value) {
            tv_custom_grading.visibility = View.VISIBLE
        } else {
            tv_custom_grading.visibility = View.GONE
        }
        // Picture-in-picture needs API 26 or higher and a device that reports the feature, and the
        // switch is hidden if either is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            sw_pip.visibility = View.VISIBLE
        } else {
            sw_pip.visibility = View.GONE
        }

        // From API 26 on, sound and vibration belong to notification channels, so a single row
        // leads to the system channel settings. Older versions keep their own sound and vibrate
        // switches, saved through the presenter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rl_notification_settings.visibility = View.VISIBLE
            sw_notification_sound.visibility = View.GONE
            sw_notification_vibrate.visibility = View.GONE
        } else {
            rl_notification_settings.visibility = View.GONE
            sw_notification_sound.visibility = View.VISIBLE
            sw_notification_vibrate.visibility = View.VISIBLE

            sw_notification_sound.isChecked = presenter.isSoundEnabled()
            sw_notification_vibrate.isChecked = presenter.isVibrateEnabled()

            sw_notification_sound.setOnCheckedChangeListener { _, isChecked ->
                presenter.setSoundEnabled(isChecked)
            }
            sw_notification_vibrate.setOnCheckedChangeListener { _, isChecked ->
                presenter.setVibrateEnabled(isChecked)
            }
        }

        // Contact us is offered only to a signed-in user with an organization, the same check
        // handleContactUs uses before acting.
        if (presenter.isSignedIn() && presenter.hasOrganization()) {
            ll_contact_us.visibility = View.VISIBLE
            divider_contact_us.visibility = View.VISIBLE

            // Tutors see a user icon and a users label here, and handleContactUs sends them to
            // DeleteUserActivity instead of help and support.
            if (presenter.isTutor()) {
                iv_contact_us.setImageResource(R.drawable.ic_user)
                tv_contact_us.setText(R.string.reg_users)
            }
        } else {
            ll_contact_us.visibility = View.GONE
            divider_contact_us.visibility = View.GONE
        }

        tv_app_version.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Taps with no view are ignored.
                v ?: return
                // The build info screen opens only where debug access is allowed
                if (!DebugAccess.isAllowed(application)) return
                val intent = Intent(this@SettingsActivity, ValmeraBuildInfo::class.java)
                startActivity(intent)
            }
        })

        rl_notification_settings.setOnClickListener {
            showNotificationSettingsDialog()
        }

        tv_privacy_policy.setOnClickListener {
            openPrivacyPolicy()
        }

        tv_custom_grading.setOnClickListener {
            openCustomGrading()
        }

        ll_contact_us.setOnClickListener {
            handleContactUs()
        }

        ll_share.setOnClickListener {
            shareApp()
        }

        ll_rate_us.setOnClickListener {
            openAppStore()
        }

        tv_sign_out.setOnClickListener {
            showSignOutDialog()
        }

    }

    fun openCustomGrading() {
        val intent = Intent(this, CustomGradingActivity::class.java)
        startActivity(intent)
    }

    fun openPrivacyPolicy() {
        // Uses the organization's privacy policy URL when one is set, and otherwise the fixed
        // default address below.
        val url = if (presenter.organizationDetails != null &&
            presenter.organizationDetails?.privacyPolicyUrl != null
        ) {
            presenter.organizationDetails?.privacyPolicyUrl ?: ""
        } else {
            "https://privacy-policy.example"
        }
        Logger.openUrl(this, url)
    }

    fun handleContactUs() {
        // Does nothing unless the user is signed in and has an organization, which matches the
        // check that makes the row visible.
        if (presenter.isSignedIn() && presenter.hasOrganization()) {
            if (presenter.isTutor()) {
                val intent = Intent(this, DeleteUserActivity::class.java)
                startActivity(intent)
            } else {
                openHelpAndSupport()
            }
        }
    }

    fun openHelpAndSupport() {
        // Navigation happens only when organization details, their help and support entry and its
        // deeplink are all present, and if any is missing the tap does nothing.
        if (presenter.organizationDetails != null &&
            presenter.organizationDetails?.helpAndSupport != null
        ) {
            val deeplinkModel: DeeplinkModel? = presenter.organizationDetails?.helpAndSupport?.deeplink
            if (deeplinkModel != null) {
                DeeplinkNavigator.navigate(this, deeplinkModel,
                    presenter.getDeeplinkSource())
            }
        }
    }

    fun showNotificationSettingsDialog() {
        val title = getString(R.string.notification_settings)
        val message = getString(R.string.you_can_change_sound_and_vibration_settings)
        val positiveButtonText = getString(R.string.goto_settings_caps)

        val confirmDialogListener = object : ConfirmDialog.OnButtonClickListener {
            override fun onPositiveClick(from: Int) {
                // Opens the system page for one notification channel of this app, given by its
                // package name and channel id.
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "co.valmera.pias.notifications_default")
                startActivity(intent)
            }

            // The negative button needs no action, since the dialog closes itself.
            override fun onNegativeClick(from: Int) = Unit
        }

        val confirmDialog = ConfirmDialog(
                this,
                3,
                R.drawable.ic_notification_popup,
                title,
                message,
                positiveButtonText,
                confirmDialogListener, false, "", true
        )
        confirmDialog.show()
    }

    fun shareApp() {
        // The text is the app name, a colon string and the store link header followed by this
        // app's package name, so the share target gets a link to this app.
        val shareText = getString(R.string.app_name) + getString(R.string.app_colon) +
                getString(R.string.app_link_header) + packageName
        val shareIntent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, shareText)
                .setType("text/plain")

        // Sending only when an activity can handle the intent avoids an ActivityNotFoundException
        // on devices with no share target.
        if (shareIntent.resolveActivity(packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    fun openAppStore() {
        // The same link header plus package name as in shareApp, opened as a URI when some app can
        // view it.
        val appLink = getString(R.string.app_link_header) + packageName
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun showSignOutDialog() {
        try {
            signOutDialog.show(supportFragmentManager, ConfirmDialogFragment.TAG)
        } catch (e: Exception) {
            presenter.logout()
            e.printStackTrace()
        }
    }

    fun prepareSignOutDialog() {
        val negativeButtonText = getString(R.string.cancel)
        val positiveButtonText = getString(R.string.sign_out)
        val message = getString(R.string.sign_out_from) + getString(R.string.app_name) + " ?"

        signOutDialog = ConfirmDialogFragment.newInstance(negativeButtonText, positiveButtonText, message, null)
        signOutDialog.setListener(object : ConfirmDialogListener {
            // Confirm shows a toast, logs a user_signout analytics event with no parameters,
            // starts the logout and then closes the dialog.
            override fun onConfirm() {
                showToast(getString(R.string.signing_out))
                AnalyticsTracker.logEvent("user_signout", HashMap(), this@SettingsActivity)
                presenter.logout()
                signOutDialog.dismiss()
            }

            override fun onCancel() {
                signOutDialog.dismiss()
            }
        })
    }

    fun setupTermsAndConditions() {
        try {
            // The cast works only when the string resource holds markup such as annotation tags. A
            // plain string fails it, and the catch below then leaves the text view unchanged.
            val text = (getText(R.string.settings_tnc) as SpannedString)
            // The resource text cannot be changed, so click spans are added to a mutable copy.
            val spannableStringBuilder = SpannableStringBuilder(text)

            val annotations = text.getSpans(0, text.length, Annotation::class.java)
            if (annotations.isNotEmpty()) {
                for (annotation in annotations) {
                    // Each annotation whose key is click gets a clickable span over the same start
                    // and end as the annotation, and all of them open the same terms page.
                    if (annotation.key == "click") {
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(textView: View) {
                                Logger.openUrl(this@SettingsActivity, "https://terms.example/termsOfUse.html")
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.run {
                                    // Draws the linked part underlined in the accent color so it
                                    // looks like a link.
                                    isUnderlineText = true
                                    color = resources.getColor(R.color.colorAccent)
                                }
                            }

                        }, text.getSpanStart(annotation), text.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            tv_terms_conditions.text = spannableStringBuilder
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tv_terms_conditions.movementMethod = LinkMovementMethod.getInstance()
            // A transparent tap highlight, so the link shows no highlight box when pressed.
            tv_terms_conditions.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
