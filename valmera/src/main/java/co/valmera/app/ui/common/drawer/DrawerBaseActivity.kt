/*
 * Provides a shared side drawer for activities. A subclass supplies a DrawerViewModel and a
 * DrawerBaseBinding, then calls initDrawer. initDrawer caches the signed-in user's role details,
 * builds the header, the option list and the click listeners, and starts observing the view
 * model's sync, refresh, organization and active-survey streams. The role state cached by
 * loadUserDetails is read by setupNavHeader and setHeaderUserName, so it has to be loaded first.
 * Login data handed over as JSON intent extras is applied to the view model, or else the session
 * is reset. Each onResume rebuilds the header and options through refreshDrawer, and organization
 * details that arrive drive analytics profiling and survey prompts.
 */
package co.valmera.app.ui.common.drawer

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.ActiveSurveyData
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.drawer.DrawerOptionsModel
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.DateTimeUtils
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.RevolveTextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.webengage.sdk.android.UserProfile
import com.webengage.sdk.android.WebEngage
import extensions.isFlagEnabled
import extensions.isFlagSet
import extensions.isNotNullOrEmpty
import extensions.toVisibility
import databinding.DrawerBaseBinding
import config.AppConfig
import helpers.DateUtils2
import lg.DeeplinkNavigator
import lg.Logger
import analytics.Analytics
import navdrawer.ChildSelectionFragment
import navdrawer.DrawerAdapter
import state.Resource
import s5.ResourceError
import viewmodel.DrawerViewModel
import java.util.Date
import java.util.HashMap

/**
 * Subclasses must call setDrawerBinding before initDrawer and before the first onResume, because
 * both paths read the lateinit binding.
 */
abstract class DrawerBaseActivity : BaseActivity() {

    abstract fun getViewModel(): DrawerViewModel
    /**
     * Each read delegates to the subclass's getViewModel. The JvmName keeps this getter from
     * clashing with the abstract getViewModel method on the JVM.
     */
    val viewModel: DrawerViewModel @JvmName("drawerViewModel") get() = getViewModel()

    /**
     * Reading this before setDrawerBinding throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawerBaseBinding
    /**
     * initDrawer replaces this only when it is given a non-null layout, so an earlier value
     * survives a null argument.
     */
    protected var drawerLayout: DrawerLayout? = null
    private var toolbar: Toolbar? = null
    private var rootView: View? = null
    private var drawerAdapter: DrawerAdapter? = null
    /**
     * loadUserDetails fills this and only the one matching details field below. The other details
     * fields keep whatever they held before.
     */
    private var userType: AppConstants.UserType? = null
    private var tutorDetails: TutorLoginDetails? = null
    private var studentDetails: StudentLoginDetails? = null
    private var parentDetails: ParentLoginDetails? = null
    private var guestDetails: GuestLoginDetails? = null
    /**
     * This stays null until the end of initDrawer and is passed to syncOffline as it is.
     */
    private var offlineManager: OfflineDownloadManager? = null

    /**
     * Must run before any method that touches the header, the option list or the click listeners.
     */
    fun setDrawerBinding(binding: DrawerBaseBinding) {
        this.binding = binding
    }

    /**
     * An id of -1 means no student is selected, and the result is null. Otherwise it returns the
     * first child whose studentId matches, or null when none does. For example, a selected id of
     * 42 with children ids [7, 42] returns the second child.
     */
    fun findSelectedChild(children: ArrayList<StudentBaseModel>): StudentBaseModel? {
        if (viewModel.getSelectedStudentId() == -1) return null
        return children.find { it.studentId == viewModel.getSelectedStudentId() }
    }

    /**
     * An analytics failure is logged and swallowed so that the drawer still closes and the guest
     * is still routed to the registration deeplink as a GUEST user type.
     */
    private fun onGuestSignupClick(_view: View) {
        try {
            Analytics.sendEvent("guest_signup_click", hashMapOf<String,Any>(), this)
        } catch (e: Exception) {
            Logger.logError(e)
        }
        drawerLayout?.closeDrawers()
        val model = DeeplinkModel()
        model.screen = "UTIL_LOGIN_REGISTRATION"
        model.paramOne = "level_0"
        DeeplinkNavigator.handleDeeplink(this, model, AppConstants.UserType.GUEST.value)
    }

    /**
     * The update-app row and the rate-us row both lead to the same store page through
     * openAppStore.
     */
    private fun onUpdateAppClick(_view: View) {
        openAppStore()
    }

    private fun onRateUsClick(_view: View) {
        openAppStore()
    }

    private fun onSwitchStudentClick(_view: View) {
        showChildSwitcher()
    }

    private fun onCloseDrawerClick(_view: View) {
        closeDrawer()
    }

    /**
     * Every observer is bound to this activity's lifecycle. Each call adds a new set of observers,
     * so initDrawer calls this once.
     */
    private fun observeViewModel() {
        viewModel.syncState().observe(this) { resource ->
            handleSyncState(resource)
        }

        viewModel.refreshEvent().observe(this) { shouldRefresh ->
            onRefreshRequested(shouldRefresh)
        }

        viewModel.orgDetails().observe(this) { resource ->
            handleOrgDetails(resource)
        }

        viewModel.activeSurvey().observe(this) { resource ->
            handleActiveSurvey(resource)
        }
    }

    /**
     * Progress is shown while loading and hidden on success or error. Only a successful sync, when
     * the view model still reports an offline sync as pending, starts the offline sync with
     * offlineManager. Other statuses are ignored.
     */
    private fun handleSyncState(resource: Resource<*>) {
        when(resource.status) {
            ResourceStatus.LOADING -> showProgressDialog()
            ResourceStatus.SUCCESS -> {
                dismissProgress()
                if (viewModel.isOfflineSyncPending()) {
                    println("Offline Sync: Drawer Base Activity")
                    viewModel.syncOffline(offlineManager)
                }
            }
            ResourceStatus.ERROR -> dismissProgress()
            else -> {}
        }
    }

    /**
     * Both null and false leave the drawer untouched.
     */
    private fun onRefreshRequested(shouldRefresh: Boolean?) {
        if (shouldRefresh == true) refreshDrawer()
    }

    /**
     * Only SUCCESS is acted on. A null payload skips the organization-based steps, because each
     * lookup goes through safe calls.
     */
    private fun handleOrgDetails(resource: Resource<*>) {
        when(resource.status) {
            ResourceStatus.SUCCESS -> {
                // The view model is told that organization details have loaded only while chat is
                // disabled app-wide.
                if (!ValmeraApplication.isChatEnabled) viewModel.onOrgDetailsLoaded()
                val organizationDetails = (resource.data as OrgDetailsResponse?)?.orgDetailsData?.organizationDetails
                organizationDetails?.let { viewModel.setWebSocketEnabled(organizationDetails.isWebSocketEnabled) }
                val organizationDetailsResource = (resource.data as OrgDetailsResponse?)?.orgDetailsData?.organizationDetails
                organizationDetailsResource?.let {
                    viewModel.saveOrganizationDetails(it)
                    // Profiling is skipped for guests and for a user type of -1, which
                    // loadUserDetails also leaves unmatched.
                    if (viewModel.getUserType() != AppConstants.UserType.GUEST.value && viewModel.getUserType() != -1)
                        trackWebEngageUser()
                }
                // A survey is shown only when all three hold: an offline sync is pending, the
                // organization's survey flag is enabled, and this activity was not started with
                // the OPEN_TRIAL_CLASS_REQUEST extra.
                if (viewModel.isOfflineSyncPending() && isFlagEnabled((resource.data as OrgDetailsResponse?)?.orgDetailsData?.organizationDetails?.surveyEnabled)
                    && !intent.hasExtra("OPEN_TRIAL_CLASS_REQUEST")) {
                    viewModel.showSurvey()
                }
            }
            else -> {}
        }
    }

    /**
     * The LOADING check avoids opening a second progress dialog over one that is already showing.
     */
    private fun handleActiveSurvey(resource: Resource<*>) {
        when(resource.status) {
            ResourceStatus.LOADING -> {
                if (!isProgressShowing()) showProgressDialog()
            }

            ResourceStatus.SUCCESS -> {
                dismissProgress()
                (resource.data as ActiveSurveyData?)?.deeplink?.let {
                    DeeplinkNavigator.handleDeeplink(this, it, viewModel.getUserType())
                }
            }

            ResourceStatus.ERROR -> {
                // A message is shown only when the error is a ResourceError carrying a retrofit
                // error message. Any other error just hides the progress dialog.
                dismissProgress()
                (resource.error as? ResourceError)?.retrofitException?.errorMessage?.let { showToast(it) }
            }

            else -> {}
        }
    }

    /**
     * Choosing a different child stores the new id and starts LoginLandingActivity so the app
     * loads for that child. Choosing the child that is already selected only dismisses the sheet.
     */
    private fun onChildSelected(fragment: ChildSelectionFragment, selectedChild: StudentBaseModel) {
        if (viewModel.getSelectedStudentId() != selectedChild.studentId) {
            viewModel.setSelectedStudentId(selectedChild.studentId)
            startActivity(LoginLandingActivity.createIntent(this))
        } else {
            fragment.dismiss()
        }
    }

    /**
     * After the sheet is dismissed, the student search opens so that another student can be
     * linked.
     */
    private fun onChildSelectionCancelled(fragment: ChildSelectionFragment) {
        fragment.dismiss()
        openSearchStudent()
    }

    /**
     * Users who are not tutors get no response.
     */
    fun openSmsRecharge() {
        if (viewModel.isTutor()) {
            startActivity(Intent(this, SmsRechargeActivity::class.java))
        }
    }

    /**
     * tutor_id is added only for tutors, and tab_name only when it is non-null. For example, tutor
     * 5 with tab "Fees" sends {tutor_id=5, tab_name=Fees}. Any exception is logged instead of
     * thrown.
     */
    fun trackEvent(event: String?, tabName: String?) {
        try {
            val params = HashMap<String, Any>()
            if (viewModel.isTutor()) params["tutor_id"] = viewModel.getCurrentUser().id
            if (tabName != null) params["tab_name"] = tabName
            Analytics.sendEvent(event, params, this)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Guests and unknown user types leave the profile image as it is. When no profile URL is
     * saved, an empty string is passed as the URL together with the user's name.
     */
    protected fun setHeaderUserName() {
        val user: UserBaseModel? = when (userType) {
            AppConstants.UserType.TUTOR -> tutorDetails?.user
            AppConstants.UserType.STUDENT -> studentDetails?.user
            AppConstants.UserType.PARENT -> parentDetails?.user
            else -> null
        }
        user?.let {
            if (isNotNullOrEmpty(viewModel.getProfileImageUrl())) {
                ImageUtils.loadProfileImage(binding.ivProfileImage, viewModel.getProfileImageUrl(), it.name)
            } else {
                ImageUtils.loadProfileImage(binding.ivProfileImage, "", it.name)
            }
        }
    }

    protected fun setupNavHeader() {
        // The update-app row follows the organization's isShareOnFacebookVisible flag, and
        // toVisibility decides the result when no organization details are saved. Guests then get
        // the rate-us row in place of the update-app row.
        binding.rlUpdateApp.visibility = viewModel.getOrganizationDetails()?.let { isFlagEnabled(it.isShareOnFacebookVisible) }.toVisibility()
        if (userType == AppConstants.UserType.GUEST) {
            binding.rlRateUs.visibility = View.VISIBLE
            binding.rlUpdateApp.visibility = View.GONE
        }
        when (userType) {
            AppConstants.UserType.TUTOR -> {
                val user = tutorDetails?.user
                user?.let {
                    binding.tvName.text = it.name
                    ImageUtils.loadProfileImage(binding.ivProfileImage, it.imageUrl, it.name)
                }
                binding.llSwitchStudent.visibility = View.GONE
                // A null user counts as an empty bio here, so the bio row is hidden.
                if (user?.bio.isNullOrEmpty()) {
                    binding.tvBio.visibility = View.GONE
                } else {
                    binding.tvBio.visibility = View.VISIBLE
                    binding.tvBio.text = user?.bio
                }
                if (isFlagEnabled(user?.isSubAdmin)) {
                    binding.tvUserTag.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_purple)
                    binding.tvUserTag.text = getString(R.string.sub_admin)
                }
                // Premium display has three cases. Premium type "faculty" hides both premium rows.
                // Otherwise a premiumStatus of 1 shows the active badge with the expiry. Any other
                // status offers the get-premium row. A null premiumType does not match "faculty".
                if (tutorDetails?.premiumType.equals("faculty")) {
                    binding.llGetPremium.visibility = View.GONE
                    binding.llPremium.visibility = View.GONE
                } else if (tutorDetails?.premiumStatus == 1) {
                    binding.llPremium.visibility = View.VISIBLE
                    // premiumExpiry is converted with toLong and formatted as a timestamp with
                    // DateUtils2.dateFormat. A null expiry sets the text to null.
                    binding.tvPremiumExpiry.text = tutorDetails?.premiumExpiry?.let { DateTimeUtils.formatDate(it.toLong(), DateUtils2.dateFormat) }
                    binding.llGetPremium.visibility = View.GONE
                } else {
                    binding.llPremium.visibility = View.GONE
                    binding.llGetPremium.visibility = View.VISIBLE
                }
            }
            AppConstants.UserType.STUDENT -> {
                val user = studentDetails?.user
                user?.let { binding.tvName.text = it.name }
                user?.let { ImageUtils.loadProfileImage(binding.ivProfileImage, it.imageUrl, it.name) }
                binding.llSwitchStudent.visibility = View.GONE
                user?.let {
                    if (it.bio.isNullOrEmpty()) {
                        binding.tvBio.visibility = View.GONE
                    } else {
                        binding.tvBio.visibility = View.VISIBLE
                        binding.tvBio.text = it.bio
                    }
                }
                binding.llPremium.visibility = View.GONE
                binding.llGetPremium.visibility = View.GONE
            }
            AppConstants.UserType.PARENT -> {
                val user = parentDetails?.user
                user?.let { binding.tvName.text = it.name }
                user?.let { ImageUtils.loadProfileImage(binding.ivProfileImage, it.imageUrl, it.name) }
                binding.llSwitchStudent.visibility = View.VISIBLE
                binding.llPremium.visibility = View.GONE
                binding.llGetPremium.visibility = View.GONE
                // The selected child comes from the current parent details. If no child is
                // selected, the child image and the bio text keep their previous content.
                val selectedChild = findSelectedChild(viewModel.getCurrentParentDetails().children)
                selectedChild?.let {
                    ImageUtils.loadProfileImage(binding.ivChildImage, it.imageUrl, it.name)
                    binding.tvBio.text = getString(R.string.currently_viewing_student, it.name)
                }
            }
            AppConstants.UserType.GUEST -> {
                val user = guestDetails?.user
                user?.let {
                    binding.tvName.text = it.name
                    ImageUtils.loadProfileImage(binding.ivProfileImage, it.imageUrl, it.name)
                }
                binding.llSwitchStudent.visibility = View.GONE
                binding.llGuestSignup.visibility = View.VISIBLE
                // This listener is attached here instead of in setupClickListeners because only
                // the guest header shows the signup button.
                binding.btnGuestSignup.setOnClickListener { onGuestSignupClick(it) }
                if (user?.bio.isNullOrEmpty()) {
                    binding.tvBio.visibility = View.GONE
                } else {
                    binding.tvBio.visibility = View.VISIBLE
                    binding.tvBio.text = user?.bio
                }
                binding.llPremium.visibility = View.GONE
                binding.llGetPremium.visibility = View.GONE
            }
            else -> { }
        }
    }

    /**
     * The order matters: role details must be cached before the header is built, and the views
     * must exist before the observers start delivering data.
     */
    fun initDrawer(_drawerLayout: DrawerLayout?, _toolbar: Toolbar?) {
        _drawerLayout?.let { drawerLayout = it }
        this.toolbar = _toolbar
        rootView = binding.root

        loadUserDetails()
        setupDrawerToggle()
        setupNavHeader()
        setupDrawerOptions()
        setupClickListeners()
        observeViewModel()

        // Both JSON extras must be non-empty. A missing extra, a parse exception or a null result
        // from parseUserDetails all end in resetSession.
        if (isNotNullOrEmpty(intent.getStringExtra("PARAM_IS_USER_DETAILS_RESPONSE")) && isNotNullOrEmpty(intent.getStringExtra("PARAM_IS_ORG_DETAILS_RESPONSE"))) {
            try {
                val userDetailsJson = intent.getStringExtra("PARAM_IS_USER_DETAILS_RESPONSE")
                val orgDetailsJson = Gson().fromJson(intent.getStringExtra("PARAM_IS_ORG_DETAILS_RESPONSE"), OrgDetailsResponse::class.java)
                val userDetailsLoginData = viewModel.parseUserDetails(JsonParser.parseString(userDetailsJson).asJsonObject)
                if (userDetailsLoginData != null) {
                    viewModel.applyLoginDetails(userDetailsLoginData, orgDetailsJson)
                } else {
                    viewModel.resetSession()
                }
            } catch (e: Exception) {
                viewModel.resetSession()
                e.printStackTrace()
            }
        } else {
            viewModel.resetSession()
        }

        // Only tutors, and only when the view model allows it, trigger the active-survey request
        // whose result handleActiveSurvey consumes.
        if (viewModel.isTutor() && viewModel.shouldFetchSurvey()) viewModel.fetchActiveSurvey()
        offlineManager = (application as ValmeraApplication).getOfflineManager()
    }

    /**
     * A new adapter is built on every call from the current organization details, so refreshDrawer
     * picks up any changed options.
     */
    fun setupDrawerOptions() {
        binding.rvDrawerOptions.setHasFixedSize(true)
        binding.rvDrawerOptions.layoutManager = LinearLayoutManager(this)
        drawerAdapter = DrawerAdapter(this, viewModel.getOrganizationDetails())
        drawerAdapter?.setOptionClickListener(object : DrawerAdapter.OnDrawerOptionClickListener {
            override fun onOptionClick(model: DrawerOptionsModel?) {
                // Options without a deeplink are neither tracked nor routed, but the drawer still
                // closes for every click.
                model?.deeplinkModel?.let {
                    trackEvent("sidepanel_particular_tab_click", model.displayName)
                    DeeplinkNavigator.handleDeeplink(this@DrawerBaseActivity, it, viewModel.getUserType())
                }
                drawerLayout?.closeDrawers()
            }
        })
        binding.rvDrawerOptions.adapter = drawerAdapter
    }

    /**
     * A status of exactly 1 enables the revolve overlay on both RevolveTextView and the PDF player
     * with the text "name:contact". Any other value disables both.
     */
    protected fun updateRevolveState() {
        val revolveStatus = viewModel.getRevolveStatus()

        if (revolveStatus == 1) {
            val name = viewModel.getCurrentUser().name
            // Names longer than 10 characters are cut to their first 9. For example, "ABCDEFGHIJK"
            // (11 characters) becomes "ABCDEFGHI", while a 10-character name is kept whole.
            val displayName = if (name.length > 10) name.substring(0, 9) else name

            // The mobile number is used when it is non-empty, otherwise the email. For example,
            // name "AB" with mobile "123" gives "AB:123".
            val info = if (viewModel.getCurrentUser().mobile.isNotEmpty()) {
                ":${viewModel.getCurrentUser().mobile}"
            } else {
                ":${viewModel.getCurrentUser().email}"
            }

            RevolveTextView.setRevolveData("$displayName$info")
            RevolveTextView.setRevolveStatus(true)
            ExoPlayerActivity.setRevolveStatusPdf(true)
        } else {
            RevolveTextView.setRevolveStatus(false)
            ExoPlayerActivity.setRevolveStatusPdf(false)
        }
    }

    /**
     * The integer user type from the view model is mapped to the enum, and that role's details are
     * cached. An unmatched value such as -1 leaves every field as it was.
     */
    protected fun loadUserDetails() {
        when (viewModel.getUserType()) {
            AppConstants.UserType.TUTOR.value -> {
                userType = AppConstants.UserType.TUTOR
                tutorDetails = viewModel.getCurrentTutorDetails()
            }
            AppConstants.UserType.STUDENT.value -> {
                userType = AppConstants.UserType.STUDENT
                studentDetails = viewModel.getCurrentStudentDetails()
            }
            AppConstants.UserType.PARENT.value -> {
                userType = AppConstants.UserType.PARENT
                parentDetails = viewModel.getCurrentParentDetails()
            }
            AppConstants.UserType.GUEST.value -> {
                userType = AppConstants.UserType.GUEST
                guestDetails = viewModel.getCurrentGuestDetails()
            }

        }
    }

    /**
     * Logs the current user in under their id as a string, then sets the profile and the custom
     * attributes on the same user object.
     */
    private fun trackWebEngageUser() {
        val user = WebEngage.get().user()

        val userData = viewModel.getCurrentUser()
        val userProfile = UserProfile.Builder()
            .setFirstName(userData.name)
            .setEmail(userData.email)
            .setPhoneNumber(userData.mobile)
            .build()

        user.login(userData.id.toString())
        user.setUserProfile(userProfile)

        // Set user attributes
        user.setAttribute("name", userData.name)
        user.setAttribute("email", userData.email)
        user.setAttribute("phone", userData.mobile)
        user.setAttribute("cp_user_id", userData.id)
        // This is the parity of the id: id 7 gives false and id 8 gives true.
        user.setAttribute("is_user_id_even", userData.id % 2 == 0)
        user.setAttribute("user_type", userData.type)
        user.setAttribute("org_code", AppConfig.getOrgCode())
        user.setAttribute("org_id", AppConfig.getOrgId().toInt())

        // Organization attributes are sent only when the org store has details. A missing category
        // or cohort is sent as an empty string.
        viewModel.getOrgStore().getOrgDetails()?.let { org ->
            user.setAttribute("country_code", org.countryCode)
            user.setAttribute("is_international", org.isInternational)
            user.setAttribute("category", org.weCategory ?: "")
            user.setAttribute("cohort", org.weCohort ?: "")
            user.setAttribute("is_blacklisted", org.weIsBlacklisted)
            user.setAttribute("is_store", org.weIsStore)
            user.setAttribute("is_sale", org.weIsSale)
            org.orgCreatedDate?.let { user.setAttribute("org_created_date", Date(it.toLong())) }
        }

        // The tutor details are read whatever the user type is. premium_status is 1 only when
        // premiumType is exactly "premium", and a null premiumType gives 0.
        val isPremium = viewModel.getCurrentTutorDetails().premiumType?.contentEquals("premium") ?: false
        user.setAttribute("premium_status", if (isPremium) 1 else 0)
        viewModel.getCurrentTutorDetails().premiumExpiry?.let { user.setAttribute("premium_expiry", Date(it.toLong())) }

        // is_renewed is sent only for tutors.
        if (viewModel.isTutor()) {
            user.setAttribute("is_renewed", isFlagSet(viewModel.getPreferenceHelper().getRenewalStatus()))
        }
    }

    /**
     * The toggle links the toolbar's navigation icon to the drawer. Opening or closing the drawer
     * rebuilds the options menu and re-syncs the icon. With a null drawerLayout, the toggle is
     * built but never attached.
     */
    private fun setupDrawerToggle() {
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
                syncState()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
                syncState()
            }
        }
        drawerLayout?.addDrawerListener(toggle)
        toggle.syncState()
        // With nested scrolling off, the options list does not take part in nested scrolling with
        // its parent.
        ViewCompat.setNestedScrollingEnabled(binding.rvDrawerOptions, false)
    }

    protected fun setupClickListeners() {
        binding.rlUpdateApp.setOnClickListener { onUpdateAppClick(it) }
        binding.rlRateUs.setOnClickListener { onRateUsClick(it) }
        binding.llSwitchStudent.setOnClickListener { onSwitchStudentClick(it) }
        // The get-premium row only closes the drawer.
        binding.llGetPremium.setOnClickListener { onCloseDrawerClick(it) }
    }

    /**
     * Re-reads the user type before rebuilding the header and options, so a role or profile change
     * since the last build shows up. It also updates the revolve overlay.
     */
    protected fun refreshDrawer() {
        loadUserDetails()
        setupNavHeader()
        setupDrawerOptions()
        updateRevolveState()
    }

    /**
     * The binding must already be set at this point, because refreshDrawer touches the header
     * views.
     */
    override fun onResume() {
        super.onResume()
        refreshDrawer()
    }

    protected fun showChildSwitcher() {
        // A parent without a child list returns without showing the sheet.
        val children = viewModel.getCurrentParentDetails().children ?: return
        // Every child in the list returned by getCurrentParentDetails is marked signedUp = 1
        // before display.
        children.forEach { it.signedUp = 1 }

        ChildSelectionFragment().apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList("param_list", children)
            arguments = bundle
            // Inside apply, this is the fragment, so each callback can dismiss the sheet it came
            // from.
            setChildSelectionListeners({ onChildSelected(this, it) }, { onChildSelectionCancelled(this) })
        }.show(supportFragmentManager, ChildSelectionFragment.fragmentTag())
    }

    protected fun openSearchStudent() {
        val intent = Intent(this, SearchStudentActivity::class.java)
        intent.putExtra("param_can_go_back", true)
        startActivity(intent)
    }

    /**
     * The organization's saved app URL is used when present. Otherwise the store listing is built
     * from this app's package name.
     */
    protected fun openAppStore() {
        val appUrl = viewModel.getSavedOrgDetails()?.appUrl
        if (appUrl.isNullOrEmpty()) {
            Logger.openUrl(this, "https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName())
        } else {
            Logger.openUrl(this, appUrl)
        }
    }

    /**
     * Does nothing when no drawer layout has been set.
     */
    protected fun closeDrawer() = drawerLayout?.closeDrawers()

    /**
     * Payment parents need a linked student, or they get a toast instead. Tutors go straight to
     * payments. Every other user gets no response.
     */
    protected fun openPayments() {
        if (viewModel.isPaymentParent()) {
            if (viewModel.hasLinkedStudent()) {
                startActivity(Intent(this, PaymentsActivity::class.java))
            } else {
                showToast(getString(R.string.please_link_student_first))
            }
        } else if (viewModel.isTutor()) {
            startActivity(Intent(this, PaymentsActivity::class.java))
        }
    }

    companion object {
        /**
         * Runs once when the class is initialized, before any instance exists, and turns on
         * AppCompat's vector-from-resources setting for the whole process.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
