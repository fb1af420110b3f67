/*
 * Shows one batch to a tutor as a set of tabs, and routes the tab fragments' requests to other
 * screens. Startup is a chain: onCreate reads the batch code and id from the intent and asks the
 * view model for batch details. onBatchState passes the result to setBatchDetails, which requests
 * the tab order. onTabsOrderState passes that to applyTabsOrder, which runs setupScreen and builds
 * the pager. The activity keeps the shared state that fragments reach through their listener
 * interfaces: the batch, co-owner permissions, the archived flag and one reference per tab
 * fragment. Child screens report back through onActivityResult, which refreshes those fragments,
 * opens a follow-up screen or restarts this one. Two local broadcast receivers and one Rx
 * subscription are started in onCreate and released in onDestroy.
 */
package co.valmera.app.ui.tutor.batchdetails

import ad.BatchTestsFragment
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cc.AttendanceFragment2
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.notices.history.NoticeHistory
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity
import co.valmera.app.ui.tutor.batchTimings.batchTimingsWithCalender.BatchTimingsWithCalender
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.VideoUtils
import d9.ViewUtils
import dc.HomeworkFragment
import e5.ActivityStudentBatchDetailsBinding
import adapters.BatchPagerAdapter
import java.util.Locale
import lc.OverviewFragment
import lg.DeeplinkNavigator
import lg.Logger
import mc.ResourcesFragment
import q7.LiveFragment
import events.BatchAddedEvent
import events.StudentsAddedEvent
import rebus.permissionutils.PermissionEnum
import base.BaseFragment
import s5.Resource
import w5.ActivityCallback
import x5.AppSharingDialogHelper
import io.reactivex.disposables.Disposable
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import yb.BatchDetailsViewModel
import zb.AnnouncementsFragment

/**
 * Implements the tab fragments' listener interfaces, so a fragment reaches batch data, permission
 * checks and navigation through this activity instead of through other fragments.
 */
class BatchDetailsActivity : BaseActivity(),
    OverviewFragment.OverviewFragmentListener,
    StudentsFragment.StudentsFragmentListener,
    AnnouncementsFragment.AnnouncementsFragmentListener,
    BatchTestsFragment.TestsFragmentListener,
    ResourcesFragment.ResourcesFragmentListener,
    StudyMaterialFragment.FragmentListener,
    AttendanceFragment2.AttendanceFragmentListener,
    HomeworkFragment.BatchStudentsTabListener,
    LiveFragment.LiveFragmentListener,
    View.OnClickListener, ActivityCallback {

    /**
     * Created in onCreate with appMessenger as the factory. Any fragment callback that reads it
     * must arrive after that point.
     */
    private lateinit var viewModel: BatchDetailsViewModel
    /**
     * Inflated as the first step of onCreate. The companion helpers reach it through getBinding.
     */
    lateinit var binding: ActivityStudentBatchDetailsBinding
    /**
     * Stays null until setupViewPager runs, and that happens only after the tab-order request
     * succeeds. Until then, the tab-switching callbacks go through ?.let and do nothing.
     */
    private var pagerAdapter: BatchPagerAdapter? = null
    /**
     * Null until the batch-details request succeeds. It can be replaced by the batch that
     * UpdateBatchActivity returns.
     */
    private var batch: BatchList? = null
    /**
     * Copied from batch.batchCoownerSettings, so it is the same object the batch holds. Edits made
     * by applyCoownerSettings are therefore visible through batch as well.
     */
    var coownerSettings: BatchCoownerSettings? = null
    /**
     * Taken from the launching intent. onCreate stops and finishes when this extra is missing, so
     * it is non-null on every path that goes on. Later requests use this value, not the code of
     * the loaded batch.
     */
    private var batchCode: String? = null
    /**
     * Tab key from the launching intent. setupViewPager reads it to post the initial tab
     * selection, and it also triggers the video lookup when it equals "videos".
     */
    private var openTab: String? = null
    /**
     * Rewritten on each page change that the pager reports. Because a ViewPager does not report
     * its starting page, it stays false until the user changes page.
     */
    private var homeworkPageSelected = false
    /**
     * The tab fragment references below are filled by the setup methods. Some of them stay null
     * when their tab is not built or a required batch field is missing, which is why every use
     * goes through ?.
     */
    private var overviewFragment: OverviewFragment? = null
    private var studentsFragment: BatchStudentFragment? = null
    private var liveFragment: LiveFragment? = null
    private var announcementsFragment: AnnouncementsFragment? = null
    private var attendanceFragment: AttendanceFragment2? = null
    private var testsFragment: BatchTestsFragment? = null
    private var resourcesFragment: ResourcesFragment? = null
    private var studyMaterialFragment: StudyMaterialFragment? = null
    private var homeworkFragment: HomeworkFragment? = null
    /**
     * Holds the sessionStore subscription so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * One-shot flag taken from PARAM_OPEN_TAB_JOIN. setupViewPager clears it before opening the
     * requested-students screen, so that screen is opened at most once per activity instance.
     */
    private var openJoinTabPending = false
    /**
     * Read with a default of 0 and sent to fetchBatchDetails as a string, so a missing extra is
     * sent as "0".
     */
    private var batchId: Int? = null
    /**
     * Filled with the batch id, name and code each time a non-null batch is loaded.
     */
    private val batchParams = HashMap<String, Any>()

    /**
     * Ends with RESULT_CLOSE_BATCH_DETAILS and an empty intent. When settings return that same
     * code, this method runs again, so a close request is passed on to whichever screen started
     * this one.
     */
    private fun finishWithResult() {
        setResult(RESULT_CLOSE_BATCH_DETAILS, Intent())
        finish()
    }

    /**
     * Refreshes the list only when the broadcast carries a NoticeHistory under the
     * "param_new_announcement" key.
     */
    private val announcementReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra or any other Parcelable type fails the is-check and is ignored.
            val item = intent.getParcelableExtra<Parcelable>("param_new_announcement")
            if (item is NoticeHistory) {
                announcementsFragment?.refreshAnnouncements()
            }
        }
    }

    /**
     * Reacts to any HOME_WORK_RECEIVER broadcast without reading extras. It is a no-op when the
     * homework tab was not built.
     */
    private val homeworkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            homeworkFragment?.refreshHomework()
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires launchers to be
     * registered before the activity starts. Only openBatchTimings uses it, and RESULT_OK reloads
     * the overview.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                overviewFragment?.refreshData()
            }
        }

    /**
     * Set only when the server returns at least one tab. While it is null, setupViewPager uses the
     * fixed default tab list.
     */
    private var tabsOrder: BatchTabsOrderSettings? = null
    /**
     * Written by a fragment through setBatchArchived. canManageContent checks it before anything
     * else.
     */
    private var archived = false
    /**
     * The last list of permission changes returned by the settings screen. It is not cleared after
     * use, so each later refreshFragments call applies the same list again.
     */
    private var pendingCoownerSettings: ArrayList<BatchCoownerSettingsModel>? = null

    /**
     * Finds the fragment type at the current pager position and calls the matching stored
     * reference's add action. The overview, students, attendance, study material and live tabs get
     * no action from the button.
     */
    fun onFabClicked() {
        when (pagerAdapter?.getItem(binding.viewPager.currentItem)) {
            is AnnouncementsFragment -> announcementsFragment?.openCreateAnnouncement()
            is BatchTestsFragment -> testsFragment?.onAddTestClicked("FAB")
            is ResourcesFragment -> resourcesFragment?.onAddClicked()
            is HomeworkFragment -> homeworkFragment?.onAddHomeworkClicked()
        }
    }

    /**
     * Does nothing unless shouldShow is true and the list is non-null. The view model formats the
     * days into the overview's timing text.
     */
    override fun onDaysLoaded(pair: ArrayList<Day>?, shouldShow: Boolean) {
        if (shouldShow && pair != null) {
            overviewFragment?.setTimings(viewModel.formatDays(pair))
        }
    }

    override fun onTypeChanged(type: Int) {
    }

    /**
     * Finds the position by the attendance title from resources, which is the title the default
     * layout adds.
     */
    override fun openAttendanceTab() {
        pagerAdapter?.let {
            binding.viewPager.currentItem =
                it.getTabPosition(getString(R.string.view_pager_batch_details_attendance))
        }
    }

    override fun setBatchArchived(status: Boolean) {
        archived = status
    }

    override fun isHomeworkPageSelected(): Boolean {
        return homeworkPageSelected
    }

    /**
     * Both this method and isArchived only read the flag that setBatchArchived sets.
     */
    override fun isBatchArchived(): Boolean {
        return isArchived()
    }

    fun isArchived(): Boolean {
        return archived
    }

    override fun onStatusChanged(status: Boolean) {

    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    /**
     * Delegates to the view model, so it needs onCreate to have run.
     */
    override fun getOrganizationDetails(): OrganizationDetails? {
        return viewModel.getOrganizationDetails()
    }

    override fun checkOverviewLoaded() {
        overviewFragment?.isDataLoaded()
    }

    override fun onRefresh() {

    }

    override fun getBatch(): BatchList? {
        return batch
    }

    /**
     * Launched through resultLauncher, so a RESULT_OK from the calendar screen reloads the
     * overview. The edit-permission extra is resolved in order: an admin with batch edit access
     * gets 1, otherwise the owner gets 1, otherwise the co-owner's batchEditPermission is used,
     * which may be null. For example, a non-admin co-owner whose batchEditPermission is 0 is sent
     * 0.
     */
    fun openBatchTimings() {
        val intent = Intent(this, BatchTimingsWithCalender::class.java)
        intent.putExtra(PARAM_BATCH_ID, batch?.batchId)
        intent.putExtra(PARAM_BATCH_CREATED_DATE, batch?.createdDate)
        intent.putExtra(PARAM_BATCH_OWNER_NAME, batch?.ownerName)
        intent.putExtra(PARAM_BATCH_CODE, batch?.batchCode)
        intent.putExtra(PARAM_BATCH_OWNER_ID, batch?.ownerId)

        intent.putExtra(
            PARAM_HAS_EDIT_PERM,
            if (viewModel.isAdmin() && viewModel.hasBatchEditAccess()) {
                1
            } else
                if (viewModel.isBatchOwner(batch?.ownerId)) {
                    1
                } else {
                    batch?.batchCoownerSettings?.batchEditPermission
                }
        )
        resultLauncher.launch(intent)
    }

    /**
     * The result comes back as REQUEST_CODE_BATCH_UPDATED. A RESULT_OK with a batch code makes
     * this screen restart itself.
     */
    fun openEditBatch() {
        val intent = Intent(this, CreateBatchActivity::class.java)
        intent.putExtra("param_batch_details", batch)
        startActivityForResult(intent, REQUEST_CODE_BATCH_UPDATED)
    }

    /**
     * The view model's calendar flag chooses between the calendar screen and BatchTimingActivity.
     * BatchTimingActivity reports under REQUEST_CODE_BATCH_TIME, and that result reloads the
     * overview whatever the result code. Its edit-permission extra follows the same order as in
     * openBatchTimings.
     */
    override fun openBatchTimingScreen() {
        if (viewModel.isBatchTimingsCalendarEnabled()) {
            openBatchTimings()
        } else {
            val intent = Intent(this, BatchTimingActivity::class.java)
            intent.putExtra(PARAM_BATCH_CODE, batch?.batchCode)
            intent.putExtra(PARAM_BATCH_NAME, batch?.name)
            intent.putExtra(PARAM_COURSE_ID, batch?.courseId)
            intent.putExtra(PARAM_BATCH_ID, batch?.batchId)
            intent.putExtra(PARAM_BATCH_NAME, batch?.name)
            intent.putExtra(PARAM_BATCH_OWNER_ID, batch?.ownerId)
            intent.putExtra(PARAM_BATCH_OWNER_UID, batch?.ownerUserId)
            intent.putExtra(PARAM_BATCH_OWNER_NAME, batch?.ownerName)
            intent.putExtra(
                PARAM_HAS_EDIT_PERM,
                if (viewModel.isAdmin() && viewModel.hasBatchEditAccess()) {
                    1
                } else
                    if (viewModel.isBatchOwner(batch?.ownerId)) {
                        1
                    } else {
                        batch?.batchCoownerSettings?.batchEditPermission
                    }
            )
            startActivityForResult(intent, REQUEST_CODE_BATCH_TIME)
        }
    }

    /**
     * Checks run in order. An archived batch shows a message and returns false. A null batch, or
     * an owner premium status that is not YesNo.NO, returns true. Otherwise the result is false,
     * and the owner sees the upgrade sheet while anyone else sees a snackbar. For example, when
     * the status equals NO and the viewer is not the owner, a snackbar is shown and false is
     * returned. onResume and setBatchDetails call it only for these side effects.
     */
    override fun canManageContent(): Boolean {
        if (archived) {
            showMessageRes(R.string.archive_batch)
            return false
        }
        if (batch == null || batch?.ownerPremiumStatus != AppConstants.YesNo.NO.value) return true
        else {
            if (viewModel.isBatchOwner(batch?.ownerId))
                UpgradeProTutorFragment().show(supportFragmentManager, UpgradeProTutorFragment.TAG)
            else
                showSnackbarRes(co.valmera.app.R.string.premium_expired_purchase_again, false)
            return false
        }
    }

    // Pages load on selection here (onPageSelected), so the study-material tab's ready and filter calls need nothing.
    override fun onViewReady() {}

    override fun setFilterActive(isActive: Boolean) {}

    /**
     * True when the loaded batch belongs to this user, or when ViewUtils.isEnabled accepts the
     * co-owner student permission. A null batch leaves only the second check.
     */
    fun hasStudentManagementPermission(): Boolean {

        val isCreatedByBatchSetting =
            batch?.let { viewModel.isBatchOwner(it.ownerId) } == true ||
                    ViewUtils.isEnabled(coownerSettings?.studentManagementPermission)

        return isCreatedByBatchSetting
    }

    /**
     * Opens settings only when canManageContent allows it. The result arrives under
     * REQUEST_IS_DELETED, and onActivityResult handles several result codes there.
     */
    override fun openBatchSettings() {
        if (canManageContent()) {
            viewModel.isAdmin()

            val intent = Intent(this, BatchSettingsActivity::class.java)
            intent.putExtra("param_batch_details", batch)
            intent.putExtra("param_coowner_settings", coownerSettings)
            startActivityForResult(intent, REQUEST_IS_DELETED)
        }
    }

    /**
     * Passes the batch and openFromSettings to UpdateBatchActivity. The result arrives under
     * REQUEST_CODE_UPDATE_BATCH.
     */
    override fun openUpdateBatch(tabIndex: Int, openFromSettings: Boolean) {
        val intent = Intent(this, UpdateBatchActivity::class.java)
        intent.putExtra("param_batch_details", batch)
        intent.putExtra("OPEN_FROM_SETTINGS", openFromSettings)
        startActivityForResult(intent, REQUEST_CODE_UPDATE_BATCH)
    }

    override fun openAnnouncementsTab() {
        pagerAdapter?.let {
            binding.viewPager.currentItem =
                it.getTabPosition(getString(R.string.view_pager_batch_details_announcements))
        }
    }

    /**
     * Sets the students list to REQUESTED or CURRENT, then switches to the students tab. Nothing
     * happens when the students fragment was not built because the batch lacked an id or owner.
     */
    override fun openStudentsTab(status: Boolean) {
        studentsFragment?.let {
            if (status) it.setStudentsType(AppConstants.PermissionLevel.REQUESTED.value) else it.setStudentsType(
                AppConstants.PermissionLevel.CURRENT.value
            )
            pagerAdapter?.let { p ->
                binding.viewPager.currentItem =
                    p.getTabPosition(getString(R.string.view_pager_batch_details_students))
            }
        }
    }

    override fun onAddStudentsClicked() {
        openAddStudents()
    }

    override fun setActionsEnabled(canAddStudent: Boolean) {
    }

    override fun updateStudentCount(count: Int) {
    }

    override fun onStudentsReset() {
    }

    /**
     * The result arrives under REQUEST_CODE_ADD_STUDENTS. There, a non-empty list of added
     * students refreshes several tabs and posts events.
     */
    override fun openAddStudents() {
        val intent = Intent(this, AddStudentsActivity::class.java)
        intent.putExtra(PARAM_BATCH_ID, batch?.batchId)
        intent.putExtra(PARAM_BATCH_CODE, batch?.batchCode)
        intent.putExtra(PARAM_BATCH_NAME, batch?.name)
        intent.putExtra("param_add_type", 4)
        startActivityForResult(intent, REQUEST_CODE_ADD_STUDENTS)
    }

    /**
     * Gated by canManageContent. The preview screen answers with RESULT_CODE_SCHEDULE_UPDATED or
     * RESULT_CODE_ANNOUNCEMENT_DELETED.
     */
    override fun openAnnouncementPreview(item: NoticeHistory?) {
        if (canManageContent()) {
            val intent = Intent(this, AnnouncementPreviewActivity::class.java)
            intent.putExtra("param_notice_item", item)
            intent.putExtra(PARAM_BATCH_CODE, batch?.batchCode)
            intent.putExtra(PARAM_BATCH_ID, batch?.batchId)
            intent.putExtra(PARAM_BATCH_OWNER_ID, batch?.ownerId)
            intent.putExtra(PARAM_BATCH_OWNER_PRO_STATUS, batch?.ownerPremiumStatus)
            intent.putExtra("param_coowner_settings", coownerSettings)
            intent.putExtra(PARAM_BATCH_NAME, batch?.name)
            startActivityForResult(intent, REQUEST_CODE_SHOW_ANNOUNCEMENT_DETAILS)
        }
    }

    /**
     * onPageSelected hides the button on each page change. A fragment that needs the button must
     * show it again through this method after its page is selected.
     */
    override fun setFabVisibility(visible: Boolean) {
        binding.fabButton.visibility = ViewUtils.getVisibility(visible)
    }

    /**
     * The same listener is attached in onCreate to binding.fabButton, backButton and
     * settingsButton. Dispatch here goes by view id.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.fab_batch_details -> onFabClicked()
            co.valmera.app.R.id.iv_back -> onBackPressed()
            R.id.iv_toolbar_settings -> openBatchSettings()
        }
    }

    /**
     * Sorts the tabs in ascending order value by subtracting the two values; for example, orders
     * 3, 1, 2 become 1, 2, 3. A null data object or null order throws, and the exception is
     * printed. If the throw comes after the assignment, tabsOrder keeps the unsorted list. An
     * empty tab list leaves tabsOrder as it was. setupScreen runs in every case.
     */
    private fun applyTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings) {
        try {
            if (batchTabsOrderSettings.data.tabs.size > 0) {
                tabsOrder = batchTabsOrderSettings

                tabsOrder!!.data?.tabs?.sortWith(
                    Comparator { firstModel, secondModel ->
                        return@Comparator firstModel.order!! - secondModel.order!!
                    })

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupScreen()

    }

    /**
     * For a non-null batch this shows the archived or premium message through canManageContent,
     * copies id, name and code, takes the co-owner settings and requests the tab order with the
     * intent's batchCode. A null batch stops here, so the pager is never built.
     */
    private fun setBatchDetails(batch: BatchList?) {
        this.batch = batch

        batch?.let {
            canManageContent()
            batchParams["batchId"] = it.batchId
            batchParams["batchName"] = it.name
            batchParams["batchCode"] = it.batchCode
            coownerSettings = it.batchCoownerSettings
            viewModel.fetchTabsOrder(batchCode)
        }
    }

    /**
     * Order matters: setupViewPager needs batch and coownerSettings from setBatchDetails, and
     * updateHeader uses the loaded batch.
     */
    private fun setupScreen() {
        setupToolbar()
        setupViewPager()
        updateHeader()
        Day.getDaysList(true)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    /**
     * Trims the batch name for the title and always hides the divider and subtitle. The label
     * reads "owner" for the batch owner and uses the faculty text for everyone else.
     */
    private fun updateHeader() {
        binding.titleText.text = batch?.name?.trim()
        binding.headerDivider.visibility = View.GONE
        binding.headerSubtitle.visibility = View.GONE

        if (viewModel.isBatchOwner(batch?.ownerId)) {
            binding.ownerLabelText.text = getString(R.string.owner)
        } else {
            binding.ownerLabelText.text =
                getString(R.string.activity_attendance_id_tv_faculty_text)
        }
    }

    /**
     * Finishes with the close result directly instead of the default back handling, so the caller
     * always receives RESULT_CLOSE_BATCH_DETAILS on back.
     */
    override fun onBackPressed() {
        checkCurrentFragment()
        finishWithResult()
    }

    private fun checkCurrentFragment() {
        val fragment = pagerAdapter?.getItem(binding.viewPager.currentItem)
        if (fragment is OverviewFragment) {
        }
    }

    /**
     * Builds the pager in one of two layouts. In both, overview is the first tab. Each title is
     * added before its fragment, because the setup methods look up their position from the titles
     * already present. For example, server tabs STUDENTS at order 1 (active) and TESTS at order 2
     * with isActive 0 produce just overview and students.
     */
    private fun setupViewPager() {
        pagerAdapter = BatchPagerAdapter(supportFragmentManager)

        // Uses the server layout when tabs is non-null and non-empty. Labels come from the server,
        // and tabs follow the sorted order.
        if (tabsOrder?.data?.tabs != null && (tabsOrder?.data?.tabs?.size ?: 0) > 0) {
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_overview))
            setupOverviewFragment()
            for (tab: BatchTabsModel in tabsOrder?.data?.tabs!!) {
                // A null isActive counts as active. Only an explicit 0 hides the tab, and tabIds
                // not listed below are skipped.
                if (tab.isActive == null || tab.isActive != 0) {
                    when (tab.tabId) {
                        AppConstants.TabType2.ATTENDANCE.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupAttendanceTab(tab)
                        }

                        AppConstants.TabType2.ANNOUNCEMENTS.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupAnnouncementsFragment()
                        }

                        AppConstants.TabType2.STUDENTS.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupStudentsFragment()
                        }

                        AppConstants.TabType2.ASSIGNMENTS.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupHomeworkFragment()
                        }

                        AppConstants.TabType2.TESTS.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupTestsFragment()
                        }

                        AppConstants.TabType2.VIDEOS.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupResourcesFragment()
                        }

                        AppConstants.TabType2.STUDY_MATERIAL.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupStudyMaterialFragment()
                        }

                        AppConstants.TabType2.LIVE_VIDEOS.value -> {
                            pagerAdapter?.addTitle(tab.label)
                            setupLiveFragment()
                        }
                    }
                }
            }
        } else {
            // Fixed layout. All titles are added first, then the fragments in the same order, so
            // title i pairs with fragment i. The resources flag is checked in both places, so the
            // two lists stay the same length.
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_overview))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_students))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_attendance))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_homework))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_announcements))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_tests))
            if (viewModel.isResourcesTabEnabled())
                pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_resources))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_study_material))
            pagerAdapter?.addTitle(getString(R.string.view_pager_batch_details_live))

            setupOverviewFragment()
            setupStudentsFragment()
            setupAttendanceFragment()
            setupHomeworkFragment()
            setupAnnouncementsFragment()
            setupTestsFragment()
            if (viewModel.isResourcesTabEnabled())
                setupResourcesFragment()
            setupStudyMaterialFragment()
            setupLiveFragment()
        }
        // The adapter is attached, and offscreenPageLimit is set to the page count, so every page
        // stays within the retained range and the stored fragment references stay attached.
        if (::binding.isInitialized) {
            pagerAdapter?.let {
                binding.viewPager.adapter = pagerAdapter
                binding.viewPager.offscreenPageLimit = it.count
                binding.tabLayout.setupWithViewPager(binding.viewPager)
            }
            // A new listener is added on each run of this method.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Pages load lazily. A page that is added but has no data loads when it is
                // selected. Each selection also records whether homework is showing, hides the
                // FAB, and tells the attendance fragment whether it is the current page. Failures
                // in that last call are logged and not rethrown.
                override fun onPageSelected(position: Int) {
                    val fragment = pagerAdapter?.getItem(position) as BaseFragment
                    if (fragment.isAdded && !fragment.isDataLoaded()) {
                        fragment.loadData()
                    }
                    homeworkPageSelected = fragment is HomeworkFragment
                    binding.fabButton.visibility = View.GONE
                    try {
                        attendanceFragment?.setPageSelected(fragment is AttendanceFragment2)
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        // The tab switch is posted so it runs after the adapter is attached. For "videos", the
        // PARAM_THREE id is decrypted first if ViewUtils reports it as encrypted. The status
        // lookup's result is handled in onResourceStatusState.
        if (openTab != null) {
            scheduleTabSelection()
            if (openTab == "videos") {
                var videoId: String? = intent.getStringExtra("PARAM_THREE")
                if (videoId != null) {
                    if (ViewUtils.isEncrypted(videoId)) {
                        videoId = ViewUtils.decrypt(videoId)
                    }
                    viewModel.fetchResourceStatus(videoId, batchCode)
                }
            }
        }

        // The flag is cleared before use. The owner check is skipped when ownerId is -1, and in
        // that case only a co-owner student permission equal to YES allows the requested-students
        // screen. The premium extra calls canManageContent, which can also show its message or
        // dialog.
        if (openJoinTabPending) {
            openJoinTabPending = false
            val hasStudentPermission =
                (batch?.ownerId != -1 && viewModel.isBatchOwner(batch?.ownerId)) ||
                        coownerSettings?.studentManagementPermission == AppConstants.YesNo.YES.value
            if (hasStudentPermission) {
                val intent = Intent(this, RequestedStudentsActivity::class.java)
                intent.putExtra(PARAM_BATCH_CODE, batchCode)
                intent.putExtra(PARAM_BATCH_NAME, batch?.name)
                intent.putExtra(PARAM_BATCH_SHARE_MESSAGE, batch?.shareMessage)
                intent.putExtra(PARAM_BATCH_ID, batch?.batchId)
                intent.putExtra(PARAM_BATCH_OWNER_ID, batch?.ownerUserId)
                intent.putExtra(PARAM_IS_ONLINE_BATCH, false)
                intent.putExtra("param_coowner_settings", coownerSettings)
                intent.putExtra(PARAM_IS_BATCH_PREMIUM, canManageContent())
                startActivity(intent)
            }
        }
    }


    /**
     * Reuses the fragment that the fragment manager already holds for this pager id and tab
     * position, as after recreation, and otherwise creates a new one. The other setup methods
     * follow the same pattern.
     */
    private fun setupOverviewFragment() {
        pagerAdapter?.let {
            overviewFragment =
                BatchPagerAdapter.findFragment(
                    supportFragmentManager,
                    binding.viewPager.id,
                    it.getTabPosition(getString(R.string.view_pager_batch_details_overview))
                ) as? OverviewFragment
                    ?: OverviewFragment.newBatchInstance(batch, coownerSettings)
            it.addFragment(overviewFragment)
        }
    }

    /**
     * A new instance needs the batch, its id and its owner id. If any is missing, studentsFragment
     * stays null and that null is what gets handed to the adapter.
     */
    private fun setupStudentsFragment() {
        pagerAdapter?.let {
            studentsFragment =
                BatchPagerAdapter.findFragment(
                    supportFragmentManager,
                    binding.viewPager.id,
                    it.getTabPosition(getString(R.string.view_pager_batch_details_students))
                ) as? BatchStudentFragment
                    ?: batch?.let { batch ->
                        batch.batchId?.let { batchId ->
                            batch.ownerId?.let { ownerId ->
                                BatchStudentFragment.newBatchInstance(
                                    batch.shareMessage, batch.batchCode, batch.name,
                                    batchId, viewModel.getDataManager().getUserType(), ownerId, false, coownerSettings
                                )
                            }
                        }
                    }
            it.addFragment(studentsFragment)
        }
    }

    /**
     * A new instance needs the batch and its owner id, and otherwise stays null.
     */
    private fun setupAnnouncementsFragment() {
        pagerAdapter?.let { pagerAdapter ->
            announcementsFragment = BatchPagerAdapter.findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_announcements))
            ) as? AnnouncementsFragment
                ?: batch?.let { batch ->
                    batch.ownerId?.let { ownerId ->
                        AnnouncementsFragment.newInstance(
                            batch.batchCode,
                            batch.batchId,
                            ownerId,
                            coownerSettings,
                            batch.name
                        )
                    }
                }
            pagerAdapter.addFragment(announcementsFragment)
        }
    }

    /**
     * Always yields an instance, because the factory accepts a null batch and settings.
     */
    private fun setupTestsFragment() {

        pagerAdapter?.let { pagerAdapter ->
            testsFragment = BatchPagerAdapter.findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_tests))
            ) as? BatchTestsFragment ?: BatchTestsFragment.newInstance(batch, coownerSettings)
            pagerAdapter.addFragment(testsFragment)
        }
    }

    /**
     * A new instance needs the owner id and the batch id, and otherwise stays null.
     */
    private fun setupHomeworkFragment() {
        pagerAdapter?.let { pagerAdapter ->
            homeworkFragment =
                BatchPagerAdapter.findFragment(
                    supportFragmentManager, binding.viewPager.id,
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_homework))
                ) as? HomeworkFragment
                    ?: batch?.let { batch ->
                        batch.ownerId?.let { ownerId ->
                            batch.batchId?.let { batchId ->
                                HomeworkFragment.newInstance(
                                    batch.batchCode, batch.name, batchId, ownerId, coownerSettings
                                )
                            }
                        }
                    }
            pagerAdapter.addFragment(homeworkFragment)
        }
    }

    /**
     * The position lookup uses the resources title from resources. The factory is given the batch,
     * settings, false and 0.
     */
    private fun setupResourcesFragment() {
        pagerAdapter?.let { pagerAdapter ->
            resourcesFragment = BatchPagerAdapter.findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_resources))
            ) as? ResourcesFragment ?: ResourcesFragment.newInstance(
                batch, coownerSettings, false, 0
            )
            pagerAdapter.addFragment(resourcesFragment)
        }
    }

    /**
     * The same pattern as resources, with the study material title.
     */
    private fun setupStudyMaterialFragment() {
        pagerAdapter?.let { pagerAdapter ->
            studyMaterialFragment = BatchPagerAdapter.findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_study_material))
            ) as? StudyMaterialFragment ?: StudyMaterialFragment.newInstance(
                batch, coownerSettings, false, 0
            )
            pagerAdapter.addFragment(studyMaterialFragment)
        }
    }

    /**
     * A new instance needs non-null co-owner settings. Without them, attendanceFragment stays
     * null.
     */
    private fun setupAttendanceFragment() {
        pagerAdapter?.let {
            attendanceFragment =
                BatchPagerAdapter.findFragment(
                    supportFragmentManager,
                    binding.viewPager.id,
                    it.getTabPosition(getString(R.string.view_pager_batch_details_attendance))
                ) as? AttendanceFragment2 ?: coownerSettings?.let { coownerSettings ->
                    AttendanceFragment2.getInstance(coownerSettings)
                }
            it.addFragment(attendanceFragment)
        }
    }

    /**
     * Same as setupAttendanceFragment, except the position lookup uses the server label, because
     * in the server layout that label is the title that was added.
     */
    private fun setupAttendanceTab(tab: BatchTabsModel) {
        pagerAdapter?.let {
            attendanceFragment =
                BatchPagerAdapter.findFragment(
                    supportFragmentManager,
                    binding.viewPager.id,
                    it.getTabPosition(tab.label)
                ) as? AttendanceFragment2 ?: coownerSettings?.let { coownerSettings ->
                    AttendanceFragment2.getInstance(coownerSettings)
                }
            it.addFragment(attendanceFragment)
        }
    }

    /**
     * A new instance needs the batch id. The student-management flag is worked out once, at
     * creation, and refreshFragments does not push later settings to this fragment.
     */
    private fun setupLiveFragment() {
        pagerAdapter?.let {
            liveFragment = BatchPagerAdapter.findFragment(
                supportFragmentManager,
                binding.viewPager.id,
                it.getTabPosition(getString(R.string.view_pager_batch_details_live))
            ) as LiveFragment?
                ?: batch?.let { batch ->
                    batch.batchId
                        ?.let { batchId ->
                            LiveFragment.newInstance(
                                batchId,
                                AppConstants.CourseType.BATCH.value,
                                batch.name,
                                hasStudentManagementPermission(),
                                batch.currentStudentsCount
                            )
                        }
                }
            it.addFragment(liveFragment)
        }
    }

    /**
     * Runs in onCreate only after the batch code check passes, and before the receivers and the
     * first request.
     */
    private fun injectComponent() {
        component.inject(this)
    }

    /**
     * Each LiveData is observed with this activity as owner, so callbacks stop after destroy. The
     * companion handlers receive the activity explicitly.
     */
    private fun observeViewModel() {

        viewModel.getBatchLiveData().observe(this) { resource -> onBatchState(this, resource) }
        viewModel.getResourceStatusLiveData().observe(this) { resource -> onResourceStatusState(this, resource) }
        viewModel.getTabsOrderLiveData().observe(this) { resource -> onTabsOrderState(this, resource) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Handled only for RESULT_OK with a non-null intent.
            REQUEST_CODE_ADD_STUDENTS -> {
                data?.let {
                    if (resultCode == RESULT_OK) {
                        val studentList: ArrayList<Parcelable>? =
                            it.getParcelableArrayListExtra("param_added_students")
                        // A non-empty list switches students to CURRENT and posts two events on
                        // the app sessionStore. The overview and live tabs reload on any
                        // RESULT_OK, even when the list is empty.
                        if (studentList != null && studentList.size > 0) {
                            studentsFragment?.setStudentsType(AppConstants.PermissionLevel.CURRENT.value)
                            (applicationContext as ValmeraApplication).sessionStore.send(
                                StudentsAddedEvent(
                                    true
                                )
                            )
                            (applicationContext as ValmeraApplication).sessionStore.send(
                                BatchAddedEvent()
                            )
                        }
                        overviewFragment?.refreshData()
                        liveFragment?.refreshSessions()
                    }
                }
            }
            REQUEST_CODE_SHOW_ANNOUNCEMENT_DETAILS -> {
                // Returns early when the announcements tab was not built, so the other request
                // codes below are not checked.
                if (announcementsFragment == null) return
                data?.let {
                    when (resultCode) {
                        // Both outcomes act only when the notice item comes back in the extras.
                        RESULT_CODE_SCHEDULE_UPDATED -> {
                            val noticeItem =
                                it.getParcelableExtra<NoticeHistory>("param_notice_item")
                            if (noticeItem != null) {
                                announcementsFragment?.onAnnouncementUpdated()
                            }
                        }

                        RESULT_CODE_ANNOUNCEMENT_DELETED -> {
                            val noticeItem =
                                it.getParcelableExtra<NoticeHistory>("param_notice_item")
                            if (noticeItem != null) {
                                announcementsFragment?.onAnnouncementDeleted()
                            }
                        }
                    }
                }
            }
            // Each settings result stores the returned permission list and refreshes the fragments
            // before any follow-up screen opens, so that screen sees the updated settings.
            REQUEST_IS_DELETED -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val coownerSettings =
                            data?.getParcelableArrayListExtra<BatchCoownerSettingsModel>("param_coowner_settings")
                        pendingCoownerSettings = coownerSettings
                        refreshFragments()
                    }

                    RESULT_STUDENT_REQUESTS_VIEWED -> {
                        val coownerSettings =
                            data?.getParcelableArrayListExtra<BatchCoownerSettingsModel>("param_coowner_settings")
                        pendingCoownerSettings = coownerSettings
                        refreshFragments()
                        openUpdateBatch(RESULT_STUDENT_REQUESTS_VIEWED, true)
                    }

                    RESULT_CODE_COOWNER_SETTINGS_UPDATED_EDIT_BATCH -> {
                        val coownerSettings =
                            data?.getParcelableArrayListExtra<BatchCoownerSettingsModel>("param_coowner_settings")
                        pendingCoownerSettings = coownerSettings
                        refreshFragments()
                        openEditBatch()
                    }

                    RESULT_CODE_COOWNER_SETTINGS_UPDATED -> {
                        val coownerSettings =
                            data?.getParcelableArrayListExtra<BatchCoownerSettingsModel>("param_coowner_settings")
                        pendingCoownerSettings = coownerSettings
                        refreshFragments()
                        openBatchTimingScreen()
                    }

                    // Passes the close request on to this screen's own caller.
                    RESULT_CLOSE_BATCH_DETAILS -> {
                        finishWithResult()
                    }
                }
            }
            // On success with a non-empty batch code, starts a new instance for that code and
            // finishes this one. A null or empty code leaves the screen as it is.
            REQUEST_CODE_BATCH_UPDATED -> {
                if (resultCode == RESULT_OK) {
                    val batchCode = data?.getStringExtra(PARAM_BATCH_CODE)
                    if (!TextUtils.isEmpty(batchCode)) {
                        val intent = Intent(this, BatchDetailsActivity::class.java)
                        intent.putExtra(PARAM_BATCH_CODE, batchCode)
                        startActivity(intent)
                        finish()
                    }
                }
            }
            REQUEST_CODE_UPDATE_BATCH -> {
                // A result of 1001 reopens settings, which still goes through the canManageContent
                // gate.
                if (resultCode == 1001) {
                    openBatchSettings()
                } else if (resultCode == RESULT_STUDENT_REQUESTS_VIEWED) {
                    // Replaces batch with the returned extra, which may be null, and pushes it to
                    // the header and the overview, students, announcements and tests tabs.
                    // coownerSettings is not re-read here. Timings open only when OPEN_TIMING is
                    // true.
                    batch = data?.getParcelableExtra("param_batch_details")
                    updateHeader()
                    overviewFragment?.setBatch(batch)
                    overviewFragment?.refreshBatchDetails()
                    if (studentsFragment != null) batch?.ownerId?.let {
                        studentsFragment?.setBatchInfo(batch?.batchCode, it)
                    }
                    if (announcementsFragment != null) {
                        batch?.ownerId?.let {
                            announcementsFragment?.setBatchInfo(batch?.batchCode, it)
                        }
                    }
                    testsFragment?.setBatch(batch)
                    if (data?.getBooleanExtra("OPEN_TIMING", false) == true)
                        openBatchTimingScreen()
                }
            }
            // Reloads the overview whatever the result code.
            REQUEST_CODE_BATCH_TIME -> {
                overviewFragment?.refreshData()
            }
        }
    }

    /**
     * Order matters here. The binding is inflated before the view model and setContentView. A
     * missing batch code shows a toast and finishes before any registration. Observers are
     * attached after the fetch starts, which is enough because LiveData hands its latest value to
     * a new observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentBatchDetailsBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this, appMessenger)
            .get(BatchDetailsViewModel::class.java)
        setContentView(binding.root)
        if (intent != null && intent.getStringExtra(PARAM_BATCH_CODE) != null) {
            batchCode = intent.getStringExtra(PARAM_BATCH_CODE)
            // Defaults to 0 when the extra is absent.
            batchId = intent.getIntExtra(PARAM_BATCH_ID, 0)
            // openTab is set only when the extra exists and is non-null, and it keeps its earlier
            // value otherwise.
            if (intent.hasExtra("param_open_tab") && intent.getStringExtra("param_open_tab") != null) {
                openTab = intent.getStringExtra("param_open_tab")
            }
            openJoinTabPending = intent.getBooleanExtra(PARAM_OPEN_TAB_JOIN, false)
            injectComponent()
            LocalBroadcaster.getInstance(this).registerReceiver(
                announcementReceiver,
                IntentFilter(ANNOUNCEMENT_BROADCAST_EVENT)
            )
            LocalBroadcaster.getInstance(this).registerReceiver(homeworkReceiver, IntentFilter(HOME_WORK_RECEIVER))
            viewModel.fetchBatchDetails(batchCode, batchId.toString())

            observeViewModel()
            subscribeToRxEvents()
            binding.fabButton.setOnClickListener(this)
            binding.backButton.setOnClickListener(this)
            binding.settingsButton.setOnClickListener(this)
        } else {
            showToast(getString(R.string.error_in_displaying_batch))
            finish()
        }
    }

    /**
     * Applies the stored permission changes, then pushes the now-current coownerSettings into each
     * tab that exists. Attendance is updated only when the settings are non-null. Any tab that was
     * not built is skipped through ?.
     */
    fun refreshFragments(){

        pendingCoownerSettings?.let { applyCoownerSettings(it) }

        // 🔥 Rebind UI with updated settings
        overviewFragment?.updateCoownerSettings(coownerSettings)
        studentsFragment?.setCoownerSettings(coownerSettings)
        announcementsFragment?.updateCoownerSettings(coownerSettings)
        coownerSettings?.let { attendanceFragment?.updateCoownerSettings(it) }
        testsFragment?.updateCoownerSettings(coownerSettings)
        resourcesFragment?.updateCoownerSettings(coownerSettings)
        studyMaterialFragment?.setCoownerSettings(coownerSettings)
        homeworkFragment?.updateCoownerSettings(coownerSettings)
    }

    /**
     * Maps each update's type string onto one permission field. Unknown types are ignored, and
     * everything is a no-op when coownerSettings is null. Entries apply in list order, so with two
     * ATTENDANCE entries the second value is kept. Because the object is shared with batch, the
     * batch's settings change too.
     */
    fun applyCoownerSettings(updates: ArrayList<BatchCoownerSettingsModel>) {
        updates.forEach { model ->

            when (model.type) {

                "ATTENDANCE" ->
                    coownerSettings?.attendancePermission = model.value

                "ANNOUNCEMENT" ->
                    coownerSettings?.announcementPermission = model.value

                "STUDENT" ->
                    coownerSettings?.studentManagementPermission = model.value

                "TEST" ->
                    coownerSettings?.testPermission = model.value

                "BATCH" ->
                    coownerSettings?.batchEditPermission = model.value

                "VIDEO" ->
                    coownerSettings?.resourceManagementPermission = model.value

                "ASSIGNMENT" ->
                    coownerSettings?.homeworkManagementPermission = model.value
            }
        }
    }

    /**
     * One subscription to the app-wide sessionStore. Only AppSharingData events act here, and
     * other events that pass through are ignored. Under Rx rules the stream ends after its first
     * error.
     */
    fun subscribeToRxEvents() {
        disposable = (applicationContext as ValmeraApplication).sessionStore.toObservable()
            .subscribe({
                onAppSharingEvent(it)
            }, {
                reportRxError(it)
            })
    }

    /**
     * The dialog is given this activity both as its context and as its ActivityCallback.
     */
    private fun onAppSharingEvent(event: Any) {
        when (event) {
            is AppSharingData -> {
                AppSharingDialogHelper.create(this@BatchDetailsActivity, event, this).apply {
                    show()
                }
            }
        }
    }

    /**
     * Only the throwable's message is wrapped into a new Exception before logging.
     */
    private fun reportRxError(throwable: Throwable) {
        Logger.logException(Exception(throwable.message))
    }

    /**
     * Receivers are unregistered and the subscription disposed before super.onDestroy.
     */
    override fun onDestroy() {
        LocalBroadcaster.getInstance(this).unregisterReceiver(homeworkReceiver)
        LocalBroadcaster.getInstance(this).unregisterReceiver(announcementReceiver)
        disposable?.apply {
            if (!isDisposed) dispose()
        }
        super.onDestroy()
    }

    /**
     * Repeats the archived and premium check each time the screen comes to the foreground, so its
     * message or dialog can reappear.
     */
    override fun onResume() {
        super.onResume()
        canManageContent()
    }


    /**
     * Delegates permission mapping to the view model.
     */
    override fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> {
        return viewModel.getPermissionEnums(*permissions)
    }

    /**
     * Posting to the ViewPager's queue defers the selection until after the adapter and tabs set
     * up in the current pass.
     */
    fun scheduleTabSelection() {
        binding.viewPager.post {
            selectInitialTab(this)
        }
    }

    /**
     * The request codes must differ from one another, because onActivityResult branches on them.
     * The result codes must match what the child screens return, and the extra keys are shared
     * with those screens.
     */
    companion object {
        private const val REQUEST_CODE_BATCH_UPDATED = 1231
        private const val REQUEST_CODE_SHOW_ANNOUNCEMENT_DETAILS = 765
        private const val RESULT_CODE_SCHEDULE_UPDATED = 767
        private const val RESULT_CODE_ANNOUNCEMENT_DELETED = 768
        private const val REQUEST_CODE_UPDATE_BATCH = 9432
        const val REQUEST_CODE_ADD_STUDENTS = 101
        private const val REQUEST_CODE_BATCH_TIME = 9433
        private const val REQUEST_IS_DELETED = 1222
        private const val RESULT_STUDENT_REQUESTS_VIEWED = 12311
        private const val RESULT_CODE_COOWNER_SETTINGS_UPDATED = 12321
        private const val RESULT_CODE_COOWNER_SETTINGS_UPDATED_EDIT_BATCH = 12326
        const val RESULT_CLOSE_BATCH_DETAILS = 12322
        const val ANNOUNCEMENT_BROADCAST_EVENT = "announcement_broadcast_event"
        const val HOME_WORK_RECEIVER = "API_CREATE_TUTOR_HW"
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAM_BATCH_NAME = "PARAM_BATCH_NAME"
        private const val PARAM_BATCH_SHARE_MESSAGE = "PARAM_BATCH_SHARE_MESSAGE"
        private const val PARAM_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        private const val PARAM_BATCH_OWNER_UID = "PARAM_BATCH_OWNER_UID"
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_IS_ONLINE_BATCH = "PARAM_IS_ONLINE_BATCH"
        private const val PARAM_BATCH_OWNER_PRO_STATUS = "PARAM_BATCH_OWNER_PRO_STATUS"
        const val PARAM_OPEN_TAB_JOIN = "PARAM_OPEN_TAB_JOIN"
        private const val PARAM_HAS_EDIT_PERM = "PARAM_HAS_EDIT_PERM"
        private const val PARAM_BATCH_CREATED_DATE = "PARAM_BATCH_CREATED_DATE"
        private const val PARAM_BATCH_OWNER_NAME = "PARAM_BATCH_OWNER_NAME"
        private const val PARAM_IS_BATCH_PREMIUM = "PARAM_IS_BATCH_PREMIUM"

        /**
         * Returns when the pager is not built. openTab is matched against the overview and
         * students TAG constants and the literal fragment names. For homework, study material and
         * live, the match value is the tab's position as a string, so an openTab of "3" selects
         * homework when homework is at position 3. Anything else is uppercased with the default
         * locale and looked up as a title. That position is applied only when it differs from
         * YesNo.NO.value and is below the page count.
         */
        private fun selectInitialTab(activity: BatchDetailsActivity) {
            val adapter = activity.pagerAdapter ?: return

            when (activity.openTab) {

                OverviewFragment.TAG -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_overview)
                    )
                }

                StudentsFragment.TAG -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_students)
                    )
                }

                "TutorAttendanceFragment" -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_attendance)
                    )
                }

                "AnnouncementHistoryFragment" -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_announcements)
                    )
                }

                "BatchDetailsTestsFragment" -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_tests)
                    )
                }

                "ResourcesFragment" -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_resources)
                    )
                }

                adapter.getTabPosition(
                    activity.getString(R.string.view_pager_batch_details_homework)
                ).toString() -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_homework)
                    )
                }

                adapter.getTabPosition(
                    activity.getString(R.string.view_pager_batch_details_study_material)
                ).toString() -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_study_material)
                    )
                }

                adapter.getTabPosition(
                    activity.getString(R.string.view_pager_batch_details_live)
                ).toString() -> {
                    getBinding(activity).viewPager.currentItem = adapter.getTabPosition(
                        activity.getString(R.string.view_pager_batch_details_live)
                    )
                }

                else -> {

                    val requestedPosition =
                        adapter.getTabPosition(activity.openTab?.uppercase(Locale.getDefault()))

                    if (requestedPosition != AppConstants.YesNo.NO.value &&
                        requestedPosition < adapter.count
                    ) {
                        getBinding(activity).viewPager.currentItem = requestedPosition
                    }
                }
            }
        }

        /**
         * Errors only hide the progress and show no message. On success the data is cast to a
         * nullable BatchList, and setBatchDetails continues the startup chain.
         */
        private fun onBatchState(activity: BatchDetailsActivity, resource: Resource<*>) {
            when (resource.status) {
                ResourceStatus.LOADING -> activity.showProgress()

                ResourceStatus.ERROR -> {
                    activity.hideProgress()
                }

                ResourceStatus.SUCCESS -> {
                    activity.hideProgress()
                    activity.setBatchDetails(resource.data as BatchList?)
                }

                else -> {}
            }
        }

        /**
         * Opens a YouTube deeplink only when the video status is enabled and a key is present. An
         * enabled status with no key does nothing. A disabled status shows the server message, or
         * the fallback text when the message is null.
         */
        private fun onResourceStatusState(
            activity: BatchDetailsActivity,
            resource: Resource<*>
        ) {
            when (resource.status) {

                ResourceStatus.LOADING -> activity.showProgress()

                ResourceStatus.ERROR -> {
                    activity.hideProgress()
                    activity.showError(resource.error?.localizedMessage)
                }

                ResourceStatus.SUCCESS -> {
                    activity.hideProgress()

                    val response = resource.data as ResourceStatusResponseModel?

                    if (ViewUtils.isEnabled(response?.resourceStatusData?.videoStatus)) {
                        if (ViewUtils.isNotNullOrEmpty(response?.youtubeKey)) {

                            // The deeplink carries the key, the YOUTUBE_HTML type and the string
                            // "false" as its third parameter.
                            val deeplink = DeeplinkModel().apply {
                                screen = "UTIL_VIDEO"
                                paramOne = response?.youtubeKey
                                paramTwo = VideoUtils.VideoType.YOUTUBE_HTML.type
                                paramThree = "false"
                            }

                            DeeplinkNavigator.openDeeplink(activity, deeplink, null)
                        }

                    } else {
                        activity.showMessageSnackbar(
                            response?.message
                                ?: activity.getString(
                                    co.valmera.app.R.string.inactive_resource_fallback_message
                                )
                        )
                    }
                }

                else -> {}
            }
        }

        /**
         * Only a successful, non-null response reaches applyTabsOrder. On an error or null data
         * the pager is never built.
         */
        private fun onTabsOrderState(activity: BatchDetailsActivity, resource: Resource<*>) {
            when (resource.status) {

                ResourceStatus.LOADING -> activity.showProgress()

                ResourceStatus.ERROR -> {
                    activity.hideProgress()
                    activity.showError(resource.error?.localizedMessage)
                }

                ResourceStatus.SUCCESS -> {
                    activity.hideProgress()
                    (resource.data as BatchTabsOrderSettings?)?.let {
                        activity.applyTabsOrder(it)
                    }
                }

                else -> {}
            }
        }

        /**
         * Lets the companion helpers reach the activity's binding.
         */
        private fun getBinding(activity: BatchDetailsActivity) = activity.binding
    }
}
