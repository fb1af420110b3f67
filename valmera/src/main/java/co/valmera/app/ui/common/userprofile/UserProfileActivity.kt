/*
 * Shows a user's profile as a collapsing header with picture and name above a tabbed pager, whose
 * pages are built from the tab list the presenter returns. onCreate finds the target user id and
 * optional tab from a view-intent path or from extras, then asks the presenter to load the
 * profile. onProfileLoaded fills the header, builds or reuses one fragment per tab, selects the
 * requested tab and wires up chat. A picture change runs from the edit icon through a bottom
 * sheet, the photo picker, a size check and an upload task to a presenter call, whose callback
 * sets imageChanged so that onBackPressed returns the new URL to the caller.
 */
package co.valmera.app.ui.common.userprofile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.utils.AppConstants.ProfileTab
import co.valmera.app.utils.AppConstants.UserType2
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import androidx.core.app.ActivityOptionsCompat
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes
import d9.toBoolean
import d9.toVisibility
import adapters.BatchPagerAdapter
import dialogs.ConfirmDialog
import h9.UploadListener
import lg.AttachmentUploadTask
import lg.Logger
import o4.AnalyticsHelper
import analytics.AnalyticsTracker
import base.BaseFragment
import s8.UserProfilePresenter
import s8.UserProfileView
import t8.ActivitySessionPreviewBinding
import v8.BatchesFragment
import w8.CoursesFragment
import b9.PerformanceFragment
import y8.ProfileInfoFragment
import z5.BottomSheetListener
import z5.BottomSheetManager
import z8.PaymentsFragment
import kotlinx.android.synthetic.main.activity_student_profile.*
import java.io.File
import java.util.Locale
import javax.inject.Inject

class UserProfileActivity : BaseActivity(), UserProfileView, View.OnClickListener,
    BottomSheetListener, ProfileInfoFragment.ProfileInfoListener, BatchesFragment.BatchesListener {

    /**
     * Set once the picture is updated or deleted; onBackPressed then returns RESULT_OK with the
     * current image URL instead of plain back navigation.
     */
    private var imageChanged = false
    /**
     * Copied from the loaded metadata's editing permission; it gates the edit icon both in
     * updateProfileType and in updateHeaderScale.
     */
    private var canEditProfile = false
    /**
     * True only when the viewer passes isFabAllowed and is looking at someone else's profile;
     * onCreateOptionsMenu reads it to inflate the menu and show the chat icon.
     */
    private var chatEnabled = false
    /**
     * Whether the current page may use the floating button; onFabVisibilityChanged only shows the
     * button while this is true.
     */
    private var fabEnabled = false
    /**
     * Derived from metaData.type at the end of onProfileLoaded; it picks which call option the
     * more menu offers, and an unrecognised type maps to GUEST, so no call option is added.
     */
    private var profileUserRoleType: UserType2? = null
    /**
     * Tab list from the last loaded profile; onPageSelected indexes it by pager position.
     */
    private var tabs: ArrayList<Tab>? = null
    private var currentTab: Tab? = null
    /**
     * Created at the end of onCreate on the main thread; upload errors are posted through it, and
     * onDestroy clears its pending messages.
     */
    private var handler: Handler? = null

    var bottomSheetFragment: BottomSheetManager? = null
    private var metaData: MetaData? = null
    /**
     * Last visibility reported through onFabVisibilityChanged; updateFabForFragment shows the
     * button when this is false and hides it when true.
     */
    var isFabVisible = false

    @Inject
    lateinit var presenter: UserProfilePresenter<UserProfileView>

    private var pagerAdapter: BatchPagerAdapter? = null
    /**
     * Stays -1 until onCreate resolves it from the intent or from the signed-in user's id.
     */
    private var userId: Int = -1
    /**
     * Requested tab; onProfileLoaded maps short aliases to localized titles before looking it up.
     */
    private var tabName: String? = null
    /**
     * Forwarded to BatchesFragment.createWithBatch only when a batches tab has to be created
     * fresh.
     */
    private var batchCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_profile)
        setupPresenter()
        if (presenter.isSessionValid()) {
            if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
                // Deep link: the third path segment is the user id, the optional fourth one the tab name
                try {
                    val segments = intent?.data?.pathSegments
                    if (segments != null) {
                        // segments[2] throws when the path has fewer than three segments or the
                        // segment is not a number, and both cases land in the catch, which shows
                        // an error and finishes. For example, a path /a/b/42/batch gives userId 42
                        // and tabName "batch".
                        userId = segments[2].toInt()
                        if (segments.size > 3) {
                            // The tab segment is written back into the intent as an extra, so the
                            // intent carries it in the same form as the extras path does.
                            intent.putExtra("EXTRA_TAB_NAME", segments[3])
                            if (intent.hasExtra("EXTRA_TAB_NAME")) {
                                tabName = intent.getStringExtra("EXTRA_TAB_NAME")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError(e)
                    showToastRes(R.string.error_loading)
                    finish()
                    return
                }
            } else {
                // A missing or non-numeric EXTRA_USER_ID falls back to the signed-in user's id, so
                // the screen shows the viewer's own profile. For example, "12" gives 12, while
                // "abc" gives the viewer's id.
                userId =
                    intent.getStringExtra("EXTRA_USER_ID")?.toIntOrNull()
                        ?: presenter.getUserInfo().id
                if (intent.hasExtra("EXTRA_TAB_NAME"))
                    tabName = intent.getStringExtra("EXTRA_TAB_NAME")
                if (intent.hasExtra("EXTRA_OPENED_BATCH_CODE"))
                    batchCode = intent.getStringExtra("EXTRA_OPENED_BATCH_CODE")
            }
        } else {
            onBackPressed()
        }
      // verticalOffset runs from 0 when fully expanded to -totalScrollRange when collapsed, so the
      // absolute ratio stays in 0..1. For example, an offset of -150 with a range of 300 gives
      // 0.5.
      app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        updateHeaderScale(
          Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        )
      })

      setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
      profilePicture.setOnClickListener(this)
      ediProfilePicture.setOnClickListener(this)

        // The adapter must exist before loadProfile, because onProfileLoaded adds the tab
        // fragments to it.
        pagerAdapter = BatchPagerAdapter(supportFragmentManager)
        if (::presenter.isInitialized) {
            presenter.loadProfile(userId)
        }
        // Selections from this sheet come back through onBottomSheetOptionSelected on this
        // activity.
        bottomSheetFragment = BottomSheetManager(supportFragmentManager, this)
        handler = Handler()
    }

    /**
     * The menu is inflated only while chat is enabled; updateProfileType calls
     * invalidateOptionsMenu, so this runs again once the profile has loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (chatEnabled)
          menuInflater.inflate(R.menu.menu_user_profile, menu)
      iv_chat.setVisibility(chatEnabled.toVisibility())
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending posts such as the upload-error toast, so they cannot run after the
        // activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        HashMap<String, Any>()
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Option ids 20, 21 and 24 are matched in onBottomSheetOptionSelected; the call entry
            // is added only for student or parent profiles.
            R.id.item_more -> {
                val moreOptions = ArrayList<MyBottomSheetDTO>()
                moreOptions.add(MyBottomSheetDTO(getString(R.string.send_sms), R.drawable.ic_send_sms_new, 20))
                moreOptions.add(MyBottomSheetDTO(getString(R.string.send_email), R.drawable.ic_mail_new, 21))

                if (profileUserRoleType == UserType2.STUDENT) {
                    moreOptions.add(MyBottomSheetDTO(getString(R.string.call_student), R.drawable.ic_phone_call, 24))
                } else if (profileUserRoleType == UserType2.PARENT) {
                    moreOptions.add(MyBottomSheetDTO(getString(R.string.call_parent), R.drawable.ic_phone_call, 24))
                }

                bottomSheetFragment?.showOptions(moreOptions, "PROFILE_MORE_OPTIONS")
                true
            }

            // Performs the same action as bottom-sheet option 24.
            R.id.item_call -> {
                trackEvent("profile_call_click")
                Logger.dialNumber(this, metaData?.mobile)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The caller reads the picture URL under img_url; after a delete it is the empty string
        // set in onProfileImageDeleted.
        if (imageChanged) {
            val data = Intent()
            data.putExtra("img_url", metaData?.imageUrl)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else
            super.onBackPressed()
    }

    companion object {
        /**
         * The user id travels as a string extra, and onCreate parses it with toIntOrNull.
         */
        fun createIntent(context: Context, userID: String): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra("EXTRA_USER_ID", userID)
            return intent
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the picture opens a full viewer with a shared-element transition named
            // user_image, but only when a picture URL exists.
            co.valmera.app.R.id.profilePicture -> {
                if (!TextUtils.isEmpty(metaData?.imageUrl)) {
                    val shareImage = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this, profilePicture, "user_image"
                    )
                    val intent = Intent(this, ProfilePictureViewingActivity::class.java)
                    intent.putExtra("USER_NAME", metaData?.name)
                    intent.putExtra("USER_PROFILE_IMAGE", metaData?.imageUrl)
                    startActivity(intent, shareImage.toBundle())
                }
            }
            // Upload (10) is always offered, while delete (11) is offered only when a current
            // picture URL exists.
            co.valmera.app.R.id.ediProfilePicture -> {
                val options = ArrayList<MyBottomSheetDTO>()
                options.add(MyBottomSheetDTO(getString(R.string.label_upload_photo), R.drawable.ic_upload_gray, 10))
                if (StringUtils.isTextNotEmpty(metaData?.imageUrl)) {
                    options.add(MyBottomSheetDTO(getString(R.string.label_delete_photo), R.drawable.ic_chat_delete_new, 11))
                }
                bottomSheetFragment?.showOptions(options, "CHANGE_PHOTO_TAG")
            }
        }
    }

    /**
     * Shows the floating button only for a batches page and only when the viewer has admin access
     * or passes isFabAllowed, and forwards its clicks to that fragment; any other page disables
     * and hides it.
     */
    private fun updateFabForFragment(fragment: Fragment?) {
        if (fabUserProfile != null) {
            if (fragment is BatchesFragment && (presenter.hasAdminAccess() || isFabAllowed())) {
                fabEnabled = true
                if (isFabVisible)
                    fabUserProfile.hide()
                else fabUserProfile.show()

                fabUserProfile.setOnClickListener {
                    fragment.onFabClicked()
                }
            } else {
                fabEnabled = false
                fabUserProfile.hide()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // photo picker result
            233 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first selected URI is used, and onClickChangeDp builds the picker
                    // with a max count of one.
                    if ((data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.size
                            ?: 0) > 0) {
                        val filePath = FileUtils.getPathFromUri(this, data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")!!.first().toString())
                        ImageUtils.loadImage(profilePicture, filePath)
                        // A URI that cannot be resolved to a path gives null, and the upload is
                        // skipped.
                        filePath?.let {
                            validateAndUpload(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before any presenter use: injection fills presenter, then attachView registers this
     * activity for its callbacks. onCreate calls it right after setContentView.
     */
    fun setupPresenter() {
      activityComponent.inject(this)
      presenter.attachView(this)
    }

    /**
     * With both storage and camera permissions granted, opens the picker for a single photo with
     * camera support. Otherwise it requests them with code 1, and onPermissionResultSingle
     * re-enters this method on grant.
     */
    fun onClickChangeDp() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                hasPermission(Manifest.permission.CAMERA)) {
            hideKeyboard()
            FilePickerBuilder.instance
                .setMaxCount(1)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(true)
                .sortDocumentsBy(SortingTypes.NAME)
                .pickPhoto(this)
        } else {
            val permissions = presenter.getRequiredPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            requestPermissionsDeprecated(1, *permissions)
        }
    }

    /**
     * Requires both a tutor viewer and the floating-button permission; updateProfileType also uses
     * it to derive chatEnabled.
     */
    fun isFabAllowed(): Boolean {
        return presenter.isTutor() && presenter.hasFabPermission()
    }

    /**
     * Every event carries screen_name; tutor_id is added only for tutor viewers.
     */
    fun trackEvent(eventName: String) {
        val eventProps = HashMap<String, Any>()
        eventProps["screen_name"] = "user_profile_screen"
        if (presenter.isTutor()) {
            eventProps["tutor_id"] = presenter.getUser().id
        }
        AnalyticsTracker.trackEvent(eventName, eventProps, this)
    }

    /**
     * A type of -1 means the response or its type was missing, which leaves chat and the edit icon
     * unchanged.
     */
    fun updateProfileType(type: Int) {
        if (type == -1) return
        // For example, a permitted tutor opening their own profile gets chatEnabled false, because
        // the two ids match.
        chatEnabled = isFabAllowed() && presenter.getUserInfo().id != userId
        ediProfilePicture.visibility = if (canEditProfile) View.VISIBLE else View.GONE
        invalidateOptionsMenu()
    }

    override fun onPermissionResultSingle(requestCode: Int, isGranted: Boolean) {
        if (isGranted) {
            onClickChangeDp()
        } else {
            showMessageRes(R.string.camera_storage_permission_alert)
        }
    }

    /**
     * Option ids come from the lists built in onClick and onOptionsItemSelected.
     */
    override fun onBottomSheetOptionSelected(item: MyBottomSheetDTO, tag: String?) {
        HashMap<String, Any>()
        when (item.id) {
            10 -> onClickChangeDp()
            // Delete saves an empty URL as the profile user's image; nothing happens when metaData
            // has not loaded.
            11 -> metaData?.userId?.let { presenter.updateProfileImage("", it) }

            20 -> Logger.sendSms(this, metaData?.mobile)
            21 -> Logger.sendEmail(this, metaData?.email)
            // -1 is passed for a missing student id or active flag.
            22 ->  presenter.changeStudentStatus(metaData?.studentId ?: -1, metaData?.isActive
                ?: -1)
            23 -> {
                bottomSheetFragment?.dismiss()
                // The dialog uses request code 1; confirming asks the presenter to remove the
                // picture for the profile's user id, or for -1 when that id is unknown.
                ConfirmDialog(this, 1,R.drawable.ic_delete_dialog,
                        getString(R.string.delete_confirmation),
                        getString(R.string.you_are_about_to_remove_name, "${metaData?.name.orEmpty()}"),
                        getString(R.string.remove_caps),
                        object : ConfirmDialog.ConfirmDialogListener {
                            override fun onConfirm(requestCode: Int) {
                                presenter.removeProfileImage(metaData?.userId ?: -1)
                            }

                            override fun onCancel(requestCode: Int) {
                            }
                        }).show()
            }

            24 -> {
                trackEvent("profile_call_click")
                Logger.dialNumber(this, metaData?.mobile)
            }

            else -> {}
        }
    }


    fun validateAndUpload(path: String) {
        val file = File(path)
        // The progress indicator is shown before validation. An invalid file hides it here,
        // otherwise the upload callbacks hide it.
        showProgress()
        if (!FileUtils.isFileSizeValid(file)) {
            hideProgress()
            showToast(getString(R.string.profile_pic_should_be_1_10mb))
        } else {
            uploadProfilePicture(file)
        }
    }

    /**
     * The task uploads the file as the signed-in user. On success the returned URL is saved for
     * the profile's user through updateProfileImage, and the presenter's onProfileImageUpdated
     * callback then marks imageChanged.
     */
    fun uploadProfilePicture(file: File) {
        val task = AttachmentUploadTask(file, presenter.getUser())
        task.setListener(object : UploadListener {
            override fun onProgressChanged(progress: Long) {
            }

            override fun onSuccess(attachment: Attachment) {
                hideProgress()
                metaData?.let {
                    presenter.updateProfileImage(attachment.getUrl(), it.userId)
                }
            }

            override fun onError(e: Exception) {
                // The error path posts through the handler created in onCreate, so hiding progress
                // and the toast run on the main thread's queue.
                handler?.post {
                    hideProgress()
                    e.printStackTrace()
                    showToast(getString(R.string.error_uploading_profile_pic))
                }
            }
        })
        task.execute()
    }

    /**
     * Last applied header scale, starting at 1.
     */
    private var scrollRatio = 1f

    /**
     * Interpolates the header layout between scale 0 (expanded) and 1 (collapsed); the early
     * return skips the relayout when the scale has not changed.
     */
    fun updateHeaderScale(scale: Float) {
        if (scrollRatio == scale) {
            scrollRatio = scale
            return
        }

        // The picture shrinks linearly from the aya_72dp size at scale 0 to aya_72dp minus
        // aya_48dp at scale 1; at 0.5 it is aya_72dp minus half of aya_48dp.
        val profilePictureSize = (resources.getDimension(R.dimen.aya_72dp) -
                (resources.getDimension(R.dimen.aya_48dp) * scale)).toInt()

        val profilePictureHolderParams = LinearLayout.LayoutParams(profilePictureSize, profilePictureSize)
        profilePictureHolder.setLayoutParams(profilePictureHolderParams)
        // The edit icon hides once the picture is 120 pixels or smaller, or whenever editing is
        // not allowed.
        ediProfilePicture.visibility = if (profilePictureSize > 120 && canEditProfile) View.VISIBLE else View.GONE

        // Top padding shrinks by up to aya_56dp while left padding grows from 0 to aya_40dp, so
        // the info block slides beside the shrinking picture.
        val topPadding = (((resources.getDimension(R.dimen.aya_72dp) -
                (resources.getDimension(R.dimen.aya_56dp) * scale)).toInt()))
        val leftPadding = (resources.getDimension(R.dimen.aya_40dp) * scale).toInt()
        infoHolder.setPadding(leftPadding, topPadding, 0, 0)

        val leftMargin = (resources.getDimension(R.dimen.aya_24dp) -
                (resources.getDimension(R.dimen.ayp_8dp) * scale)).toInt()
        nameHolder.setPadding(leftMargin,0,0,0)
        // The name text size goes from 20 at scale 0 to 16 at scale 1. The status line stays
        // visible while the size exceeds 16.7, that is, for a scale below about 0.825.
        val nameSize = (20 - (4 * scale))

        userName.setTextSize(nameSize)
        userStatus.visibility = if (nameSize > 16.7) View.VISIBLE else View.GONE
        scrollRatio = scale
    }

    override fun setUserName(name: String) {
        userName.setText(name)
    }

    /**
     * Updates only the cached metadata; nothing is redrawn.
     */
    override fun setActiveStatus(status: Int) {
        metaData?.isActive = status
    }

    /**
     * Caches the new URL for the viewer and the delete option; the picture view already shows the
     * local file loaded in onActivityResult.
     */
    override fun onProfileImageUpdated(url: String) {
        imageChanged = true
        showToast(getString(R.string.profile_image_updated))
        metaData?.imageUrl = url
    }

    override fun onProfileImageDeleted() {
        AnalyticsHelper.track("Profile_Delete Picture Done", HashMap<String, Any>(), this)
        imageChanged = true
        showToast(getString(R.string.profile_image_removed))
        metaData?.imageUrl = ""
        // Redraws the picture view with an empty URL and the user's name.
        ImageUtils.loadProfileImage(profilePicture, "", metaData?.name)
    }

    override fun onProfileLoaded(response: TabsResponseModel.TabsResponse?) {
        // These two lines run before the null check, so a null response leaves editing off and
        // passes type -1.
        canEditProfile = response?.metaData?.hasProfileEditingPermission.toBoolean()
        updateProfileType(response?.metaData?.type ?: -1)
        response?.let {
            tabs = response.tabs
            metaData = response.metaData
            supportActionBar?.setDisplayShowTitleEnabled(false)
            userName.text = response.metaData.name
            ImageUtils.loadProfileImage(profilePicture, response.metaData.imageUrl, response.metaData.name)
            // For each tab, the fragment at the adapter index for its lowercased display name is
            // reused if the fragment manager still holds one of the matching class; otherwise a
            // new one is created. It is then added under that lowercased name. Tab names outside
            // the known set get a plain BatchesFragment.
            for (tab in response.tabs) {
                when (tab.getTabName()) {
                    ProfileTab.INFO.value -> {
                        val fragment = pagerAdapter?.let { BatchPagerAdapter.findFragment(supportFragmentManager, viewPagerProfileTabs.id, it.indexOfTab(tab.getTabNameToShow()?.lowercase(Locale.getDefault()))) } as? ProfileInfoFragment ?: ProfileInfoFragment.create(response.metaData, tab)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }

                    ProfileTab.BATCHES.value -> {
                        // Only this branch passes batchCode, so an opened batch applies only when
                        // the batches fragment is created fresh.
                        val fragment = pagerAdapter?.let { BatchPagerAdapter.findFragment(supportFragmentManager, viewPagerProfileTabs.id, it.indexOfTab(tab.getTabNameToShow()?.lowercase(Locale.getDefault()))) } as? BatchesFragment ?: BatchesFragment.createWithBatch(response.metaData, tab, batchCode)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }

                    ProfileTab.COURSES.value -> {
                        val fragment = pagerAdapter?.let { BatchPagerAdapter.findFragment(supportFragmentManager, viewPagerProfileTabs.id, it.indexOfTab(tab.getTabNameToShow()?.lowercase(Locale.getDefault()))) } as? CoursesFragment ?: CoursesFragment.create(response.metaData, tab)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }

                    ProfileTab.PERFORMANCE.value -> {
                        val fragment = pagerAdapter?.let { BatchPagerAdapter.findFragment(supportFragmentManager, viewPagerProfileTabs.id, it.indexOfTab(tab.getTabNameToShow()?.lowercase(Locale.getDefault()))) } as? PerformanceFragment ?: PerformanceFragment.create(response.metaData, tab)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }

                    ProfileTab.PAYMENTS.value -> {
                        val fragment = pagerAdapter?.let { BatchPagerAdapter.findFragment(supportFragmentManager, viewPagerProfileTabs.id, it.indexOfTab(tab.getTabNameToShow()?.lowercase(Locale.getDefault()))) } as? PaymentsFragment ?: PaymentsFragment.create(response.metaData, tab)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }

                    ProfileTab.ASSIGNMENTS.value -> {
                        val fragment = pagerAdapter?.let { BatchPagerAdapter.findFragment(supportFragmentManager, viewPagerProfileTabs.id, it.indexOfTab(tab.getTabNameToShow()?.lowercase(Locale.getDefault()))) } as? ActivitySessionPreviewBinding ?: ActivitySessionPreviewBinding.create(response.metaData, tab)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }

                    else -> {
                        val fragment =
                        BatchesFragment.create(response.metaData, tab)
                        pagerAdapter?.addFragment(fragment, tab.getTabNameToShow()?.lowercase(Locale.getDefault()))
                    }
                }
            }
        }

        // The code from here runs even when the response is null, attaching whatever the adapter
        // holds.
        val viewPager: ViewPager = findViewById<ViewPager>(co.valmera.app.R.id.viewPagerProfileTabs)!!

        val onPageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The position indexes tabs directly, so the pager pages and the tab list must
                // stay in the same order.
                currentTab = tabs?.get(position)
                currentTab?.webEngageEventName?.let {
                    AnalyticsHelper.track(it, HashMap<String, Any>(), this@UserProfileActivity)
                }

                // Each page switch updates the floating button and loads that page's data once,
                // guarded by isDataLoaded.
                val fragment = (pagerAdapter?.getItem(position) as? BaseFragment)
                updateFabForFragment(fragment)
                if (fragment != null && !fragment.isDataLoaded()) {
                    fragment.loadData()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

        viewPager.run {
            adapter = pagerAdapter
            // Keeps every page alive, so swiping does not destroy fragments; for example, five
            // tabs give a limit of five.
            offscreenPageLimit = pagerAdapter?.count ?: 1
            addOnPageChangeListener(onPageListener)
        }

        // Deep-link aliases map to localized titles (for example, "batch" becomes the batches
        // string), and any other name is looked up as is. An unknown name gives -1, and the pager
        // stays on its first page.
        if (!TextUtils.isEmpty(tabName)) {
            when (tabName) {
                "course" -> tabName = getString(R.string.courses)
                "payment" -> tabName = getString(R.string.drawer_option_payments)
                "batch" -> tabName = getString(R.string.batches)
                "assignment" -> tabName = getString(R.string.assignments)
            }
            if (pagerAdapter?.indexOfTab(tabName?.lowercase(Locale.getDefault())) != -1) {
                viewPager.currentItem = pagerAdapter?.indexOfTab(tabName?.lowercase(Locale.getDefault())) ?: 0
            }
        }

        val tabLayout: TabLayout = findViewById<TabLayout>(co.valmera.app.R.id.profileTabs)!!
        tabLayout.setupWithViewPager(viewPager)

        // Loads the current page if it has not loaded yet, so the first page gets its data even
        // without a page-change event.
        pagerAdapter?.run {
            if (count > 0) {
                (getItem(viewPagerProfileTabs.currentItem) as? BaseFragment)?.let { fragment ->
                    if (!fragment.isDataLoaded()) {
                        fragment.loadData()
                    }
                }
            }
        }

      // Opens chat with the profile's name, user id and image URL; a missing name or image is
      // passed as an empty string.
      iv_chat.setOnClickListener {
          trackEvent("profile_chat_click")
            metaData?.let { metaData ->
                openChat(metaData.name.orEmpty(), metaData.userId, metaData.imageUrl.orEmpty())
            }
        }
        // Maps the numeric type to a role, after the tabs have been built.
        metaData?.type?.let { type ->
            this.profileUserRoleType = when (type) {
                UserType2.STUDENT.value -> UserType2.STUDENT
                UserType2.PARENT.value -> UserType2.PARENT
                UserType2.TUTOR.value -> UserType2.TUTOR
                else -> UserType2.GUEST
            }
        }
    }

    /**
     * The participant goes to the chat window as a parcelable extra under Participant_Parcel.
     */
    fun openChat(name: String, userId: Int, imageUrl: String) {
        val intent = Intent(this, ChatWindowActivity::class.java)
        val participant = DbParticipant().apply {
            this.name = name
            this.userId = userId
            this.imageUrl = imageUrl
        }
        intent.putExtra("Participant_Parcel", participant)
        startActivity(intent)
    }

    /**
     * The button reappears only while the current page allows it and the reported visibility is
     * false; any other combination hides it.
     */
    override fun onFabVisibilityChanged(isVisible: Boolean) {
        if (fabUserProfile != null) {
            isFabVisible = isVisible
            if (fabEnabled && !isVisible) {
                fabUserProfile.show()
            } else fabUserProfile.hide()
        }
    }

    /**
     * A close request from a listener finishes the activity.
     */
    override fun onCloseRequested() {
        finish()
    }
}
