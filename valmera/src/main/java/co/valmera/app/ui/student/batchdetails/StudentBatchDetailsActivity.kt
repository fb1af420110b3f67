/*
 * Shows one batch to a student as a header plus a tabbed ViewPager. onCreate reads the batch code
 * and an optional tab to open from the intent, injects and attaches the presenter, and asks it for
 * the batch details. onBatchDetailLoaded stores the batch and asks for the overview.
 * onTabsOrderLoaded sorts the tab order and calls initViews, which is the only place the toolbar,
 * pager and header get built. The pager uses either the sorted tab list or a fixed default order,
 * and it reuses fragments already held by the fragment manager. Several fragment-listener
 * callbacks are implemented as no-ops.
 */
package co.valmera.app.ui.student.batchdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.notices.history.NoticeHistory
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ContentConstants.ResourceType
import d9.ViewUtils
import attendance.BatchAttendanceFragment
import dc.HomeworkFragment
import e5.ActivityStudentBatchDetailsBinding
import adapters.BatchPagerAdapter
import adapters.BatchPagerAdapter.Companion.findFragment
import ad.BatchTestsFragment as TestsFragment
import studentbatch.MvpPresenter
import studentbatch.StudentBatchDetailsView
import javax.inject.Inject
import lc.OverviewFragment
import lg.DeeplinkNavigator
import mc.ResourcesFragment
import q7.LiveFragment
import base.BaseFragment
import zb.AnnouncementsFragment

/**
 * Serves as the presenter's view and as the listener for each tab fragment's interface. Only the
 * attendance fragment is handed this activity through setListener in this class.
 */
class StudentBatchDetailsActivity : BaseActivity(),
    StudentBatchDetailsView,
    OverviewFragment.OverviewFragmentListener,
    AnnouncementsFragment.AnnouncementsFragmentListener,
    TestsFragment.TestsFragmentListener,
    ResourcesFragment.ResourcesFragmentListener,
    StudyMaterialFragment.FragmentListener,
    HomeworkFragment.BatchStudentsTabListener,
    BatchAttendanceFragment.BatchAttendanceFragmentListener {

    /**
     * Read from the PARAM_BATCH_CODE extra. If it is missing, onCreate finishes before anything
     * else runs, so the later steps see a non-null value.
     */
    private var batchCode: String? = null
    /**
     * Stays null until onBatchDetailLoaded runs. Before then, openBatchTiming and
     * openNoticePreview send no batch extras, and the header and fragments get a null batch.
     */
    private var batchDetail: BatchList? = null
    /**
     * Copied from the loaded batch so it can be passed to OverviewFragment.newInstance.
     */
    private var timings: ArrayList<Timing>? = null
    /**
     * Value of the param_open_tab extra. selectOpenTab matches it against fragment tags, the
     * string form of a tab position, or an uppercased tab title.
     */
    private var openTab: String? = null
    /**
     * Set only in onPageSelected, so it stays false until the current page changes.
     */
    private var isHomeworkTabSelected = false

    /**
     * Stored by updateTabsVisible and returned by areTabsVisible. Nothing else in this class reads
     * it.
     */
    private var tabsVisible: Boolean = false

    /**
     * Injected in initPresenter. Because onCreate can finish before injection, onDestroy checks
     * isInitialized before detaching.
     */
    @Inject
    lateinit var presenter: MvpPresenter<StudentBatchDetailsView>
    /**
     * Created in setupViewPager. selectOpenTabDeferred checks isInitialized before touching it.
     */
    lateinit var pagerAdapter: BatchPagerAdapter
    lateinit var binding: ActivityStudentBatchDetailsBinding

    override fun isHomeworkSelected(): Boolean {
        return isHomeworkTabSelected
    }

    override fun updateTabsVisible(tabsVisible: Boolean) {
        this.tabsVisible = tabsVisible
    }

    /**
     * Batch code, course id and batch id are added only once the batch has loaded. The student
     * flag is added every time.
     */
    override fun openBatchTiming() {
        val intent = Intent(this, BatchTimingActivity::class.java)
        batchDetail?.let {
            intent.putExtra("PARAM_BATCH_CODE", it.batchCode)
            intent.putExtra("PARAM_COURSE_ID", it.courseId)
            intent.putExtra("PARAM_BATCH_ID", it.batchId)
        }
        intent.putExtra("PARAM_IS_STUDENT", true)
        startActivityForResult(intent, 9433)
    }

    override fun areTabsVisible(): Boolean {
        return tabsVisible
    }

    /**
     * Returns an empty string while the batch is unloaded or when it has no created date.
     */
    override fun getBatchCreatedDate(): String {
        return batchDetail?.createdDate.orEmpty()
    }

    /**
     * Assigned only when the received tab list is non-empty. While it is null, setupViewPager
     * falls back to the fixed default tab order.
     */
    private var tabsOrderSettings: BatchTabsOrderSettings? = null

    /**
     * These three references are kept for refreshOverview, selectAnnouncementsTab and the
     * notice-preview result in onActivityResult.
     */
    private var overviewFragment: OverviewFragment? = null
    private var announcementsFragment: AnnouncementsFragment? = null
    private var studyMaterialFragment: StudyMaterialFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentBatchDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing batch code shows an error toast and finishes before initPresenter. That is why
        // the presenter may be uninitialised in onDestroy.
        if (intent?.getStringExtra("PARAM_BATCH_CODE") != null) {
            batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
            // The open-tab extra is read only when it exists and is non-null, so openTab stays
            // null otherwise.
            if (intent.hasExtra("param_open_tab") && intent.getStringExtra("param_open_tab") != null) {
                openTab = intent.getStringExtra("param_open_tab")
            }
        } else {
            showToastRes(R.string.error_in_displaying_batch)
            finish()
            return
        }

        initPresenter()

        // Copying to a local val lets the compiler smart-cast the mutable property to non-null.
        val batchId = batchCode
        if (batchId != null) {
            // With an active session, the fetch happens only if the presenter allows it. Without
            // an active session, the fetch happens unconditionally.
            if (presenter.isSessionActive()) {
                if (presenter.canFetchBatch()) {
                    presenter.fetchBatchDetails(batchId)
                }
            } else {
                presenter.fetchBatchDetails(batchId)
            }
        }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
        super.onDestroy()
    }

    override fun onBatchDetailLoaded(batchDetailModel: BatchList) {
        batchDetail = batchDetailModel
        timings = batchDetailModel.timings
        // The overview is requested with the loaded batch's own code, not the code from the
        // intent.
        presenter.fetchBatchOverview(batchDetailModel.batchCode)
    }

    /**
     * Sorts the received tabs in place by ascending order, for example orders 3, 1, 2 become 1, 2,
     * 3. A null order in compareTabOrder throws inside the try. Because tabsOrderSettings is
     * assigned before sorting, it is then kept with an incomplete sort.
     */
    override fun onTabsOrderLoaded(batchTabsOrderSettings: BatchTabsOrderSettings) {
        try {
            if ((batchTabsOrderSettings.data.tabs.size) > 0) {
                tabsOrderSettings = batchTabsOrderSettings
                batchTabsOrderSettings.data?.tabs?.let { tabs ->
                    tabs.sortWith { tab1, tab2 -> compareTabOrder(tab1, tab2) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when the tab data throws, so the screen leaves its loading state
        // regardless.
        initViews()
    }

    /**
     * Refreshes the overview only when the fragment exists and its isViewCreated flag is false.
     * Otherwise the call does nothing.
     */
    override fun refreshOverview() {
        overviewFragment?.takeIf { !it.isViewCreated }?.refreshData()
    }

    /**
     * Acts only if an announcements fragment was set up. The page is found by the resource title,
     * while the ordered layout titles this tab with the received label.
     */
    override fun selectAnnouncementsTab() {
        announcementsFragment?.let {
            binding.viewPager.currentItem =
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_announcements))
        }
    }

    /**
     * Passes the notice as a parcelable extra plus the batch ids when loaded. Request code 765 is
     * the one handled in onActivityResult.
     */
    override fun openNoticePreview(noticeHistoryItem: NoticeHistory) {
        val intent = Intent(this, AnnouncementPreviewActivity::class.java)
        intent.putExtra("param_notice_item", noticeHistoryItem)

        batchDetail?.let {
            intent.putExtra("PARAM_BATCH_CODE", it.batchCode)
            intent.putExtra("PARAM_BATCH_ID", it.batchId)
        }
        startActivityForResult(intent, 765)
    }

    /**
     * A video starts only when the video status counts as enabled and a YouTube key is present.
     * Enabled with an empty key does nothing. A status that is not enabled shows the response
     * message, or a fallback string when the message is null.
     */
    override fun onResourceStatusLoaded(responseModel: ResourceStatusResponseModel) {
        if (ViewUtils.isEnabled(responseModel.resourceStatusData.videoStatus)) {
            if (ViewUtils.isNotEmpty(responseModel.youtubeKey)) {
                // The deeplink carries the screen name, the key as parameter one, the YouTube HTML
                // resource type as parameter two and the string "false" as parameter three.
                val param = DeeplinkModel()
                param.screen = "UTIL_VIDEO"
                param.paramOne = responseModel.youtubeKey
                param.paramTwo = ResourceType.YOUTUBE_HTML.type
                param.paramThree = "false"
                DeeplinkNavigator.handle(this, param, null)
            }
        } else {
            showMessageSnackbar(
                responseModel.message ?: getString(R.string.inactive_resource_fallback_message)
            )
        }
    }

    /**
     * Injection must come first, because attachView reads the lateinit presenter that injection
     * fills.
     */
    private fun initPresenter() {
        getComponent().inject(this)
        presenter.attachView(this)
    }

    @SuppressLint("RestrictedApi")
    private fun initViews() {
        // The content is shown once the loading view is removed.
        binding.contentView.visibility = View.VISIBLE
        // Toolbar, pager and header are set up only after the loading view is hidden, and in that
        // order.
        binding.loadingView.visibility = View.GONE
        setupToolbar()
        setupViewPager()
        setBatchHeader()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The back button goes through the companion's onNavigateUpClick to onBackPressed, which
        // finishes with RESULT_OK.
        binding.backButton.setOnClickListener {
            onNavigateUpClick(this, it)
        }
    }

    /**
     * Each tab fragment is looked up in the fragment manager by the pager's container id and the
     * tab's position, for example after the activity is recreated. A new instance is created only
     * when the lookup does not return the expected type.
     */
    private fun setupViewPager() {
        pagerAdapter = BatchPagerAdapter(supportFragmentManager)
        val batch = batchDetail
        val tabs = this.tabsOrderSettings?.data?.tabs
        // The ordered layout is used when ViewUtils.isGreaterThan accepts the tab count against
        // zero. Otherwise the fixed layout is used.
        if (ViewUtils.isGreaterThan(tabs?.size, 0)) {
            // In the ordered layout, Overview is always the first page and uses the resource title
            // rather than a received label.
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_overview))
            overviewFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_overview))
            ) as? OverviewFragment ?: OverviewFragment.newInstance(batch, timings)
            pagerAdapter.addFragment(overviewFragment)

            // Tabs follow the sorted order. A tabId matching no branch adds no page, and VIDEOS
            // adds a page only when resources are enabled.
            tabs?.forEach { tab ->
                // Tabs without an active flag are shown as well
                if (tab.isActive != 0) {
                    when (tab.tabId) {
                        AppConstants.TabType2.ANNOUNCEMENTS.value -> {
                            announcementsFragment = findFragment(
                                supportFragmentManager, binding.viewPager.id,
                                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_announcements))
                            )
                                    as? AnnouncementsFragment
                                ?: batch?.run {
                                    AnnouncementsFragment.newInstance(batchCode, batchId, ownerId, null, null)
                                }
                            pagerAdapter.addTitle(tab.label)
                            pagerAdapter.addFragment(announcementsFragment)
                        }

                        AppConstants.TabType2.STUDY_MATERIAL.value -> {
                            studyMaterialFragment = findFragment(
                                supportFragmentManager, binding.viewPager.id,
                                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_study_material))
                            ) as? StudyMaterialFragment ?: StudyMaterialFragment.newInstance(batch, null, false, 0)
                            pagerAdapter.addTitle(tab.label)
                            pagerAdapter.addFragment(studyMaterialFragment)
                        }

                        AppConstants.TabType2.ASSIGNMENTS.value -> {
                            val homeworkFragment = findFragment(
                                supportFragmentManager, binding.viewPager.id,
                                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_homework))
                            ) as? HomeworkFragment ?: batch?.run {
                                // The fourth argument is -1 for each homework instance created in
                                // this class.
                                HomeworkFragment.newInstance(batchCode, name, batchId, -1, null)
                            }
                            pagerAdapter.addTitle(tab.label)
                            pagerAdapter.addFragment(homeworkFragment)
                        }

                        AppConstants.TabType2.TESTS.value -> {
                            val testsFragment = findFragment(
                                supportFragmentManager, binding.viewPager.id,
                                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_tests))
                            ) as? TestsFragment ?: TestsFragment.newInstance(batch, null)
                            pagerAdapter.addTitle(tab.label)
                            pagerAdapter.addFragment(testsFragment)
                        }

                        AppConstants.TabType2.VIDEOS.value -> {
                            // When resources are disabled, a VIDEOS tab adds neither a title nor a
                            // fragment, so the page count drops by one.
                            if (presenter.isResourcesEnabled()) {
                                val resourcesFragment = findFragment(
                                    supportFragmentManager, binding.viewPager.id,
                                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_resources))
                                ) as? ResourcesFragment ?: ResourcesFragment.newInstance(batch, null, false, 0)
                                pagerAdapter.addTitle(tab.label)
                                pagerAdapter.addFragment(resourcesFragment)
                            }
                        }
                        AppConstants.TabType2.ATTENDANCE.value -> {
                            var attendanceFragment = findFragment(
                                supportFragmentManager, binding.viewPager.id,
                                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_attendance))
                            ) as? BatchAttendanceFragment
                                ?: batch?.run {
                                    // The listener is set only on a newly created instance. A
                                    // fragment reused from the fragment manager does not receive
                                    // setListener here.
                                    BatchAttendanceFragment.newInstance(
                                        batchCode,
                                        batchId,
                                        null
                                    )
                                }?.also { it.setListener(this@StudentBatchDetailsActivity) }
                            pagerAdapter.addTitle(tab.label)
                            pagerAdapter.addFragment(attendanceFragment)
                        }
                        AppConstants.TabType2.LIVE_VIDEOS.value -> {
                            var liveFragment = findFragment(
                                supportFragmentManager, binding.viewPager.id,
                                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_live))
                            ) as? LiveFragment
                            // A new live page is built from the batch id with the BATCH course
                            // type. It stays null when the batch is null.
                            if (liveFragment == null) {
                                liveFragment =
                                    batch?.run {
                                        LiveFragment.newInstance(
                                            batchId,
                                            AppConstants.CourseType.BATCH.value
                                        )
                                    }
                            }
                            pagerAdapter.addTitle(tab.label)
                            pagerAdapter.addFragment(liveFragment)
                        }
                    }
                }
            }
        } else {
            // Titles are added before any fragment, so getTabPosition can resolve each lookup.
            // Fragments then follow in the same order, for example with resources enabled:
            // overview 0, attendance 1, homework 2, announcements 3, tests 4, resources 5, study
            // material 6, live 7.
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_overview))
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_attendance))
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_homework))
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_announcements))
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_tests))
            if (presenter.isResourcesEnabled()) {
                pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_resources))
            }
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_study_material))
            pagerAdapter.addTitle(getString(R.string.view_pager_batch_details_live))

            overviewFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_overview))
            ) as? OverviewFragment ?: OverviewFragment.newInstance(batch, timings)
            pagerAdapter.addFragment(overviewFragment)

            var attendanceFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_attendance))
            ) as? BatchAttendanceFragment
                ?: batch?.run { BatchAttendanceFragment.newInstance(batchCode, batchId, null) }
                    ?.also { it.setListener(this@StudentBatchDetailsActivity) }
            pagerAdapter.addFragment(attendanceFragment)

            val homeworkFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_homework))
            ) as? HomeworkFragment ?: batch?.run {
                HomeworkFragment.newInstance(
                    batchCode,
                    name,
                    batchId,
                    -1,
                    null
                )
            }
            pagerAdapter.addFragment(homeworkFragment)

            announcementsFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_announcements))
            ) as? AnnouncementsFragment
                ?: batch?.run {
                    AnnouncementsFragment.newInstance(
                        batchCode,
                        batchId, ownerId, null, null
                    )
                }
            pagerAdapter.addFragment(announcementsFragment)

            val testsFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_tests))
            ) as? TestsFragment ?: TestsFragment.newInstance(batch, null)
            pagerAdapter.addFragment(testsFragment)

            // This check matches the title check above, so titles and fragments stay the same
            // length and aligned.
            if (presenter.isResourcesEnabled()) {
                val resourcesFragment = findFragment(
                    supportFragmentManager, binding.viewPager.id,
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_resources))
                ) as? ResourcesFragment ?: ResourcesFragment.newInstance(batch, null, false, 0)
                pagerAdapter.addFragment(resourcesFragment)
            }
            studyMaterialFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_study_material))
            ) as? StudyMaterialFragment ?: StudyMaterialFragment.newInstance(batch, null, false, 0)
            pagerAdapter.addFragment(studyMaterialFragment)

            var liveFragment = findFragment(
                supportFragmentManager, binding.viewPager.id,
                pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_live))
            ) as? LiveFragment
            if (liveFragment == null) {
                liveFragment =
                    batch?.run { LiveFragment.newInstance(batchId, AppConstants.CourseType.BATCH.value) }
            }
            pagerAdapter.addFragment(liveFragment)
        }

        binding.viewPager.adapter = pagerAdapter
        // Setting the limit to the page count keeps every created page alive on either side of the
        // current one.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Every page must be a BaseFragment, or this cast throws on selection.
                val fragment = pagerAdapter.getItem(position) as BaseFragment
                // A selected page whose view is not yet created is asked to refresh its data.
                if (!fragment.isViewCreated) {
                    fragment.refreshData()
                }
                isHomeworkTabSelected = fragment is HomeworkFragment
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        openTab?.let {
            // Parents do not get the videos tab opened from a link
            if (it.equals("VIDEOS", ignoreCase = true) && presenter.userModel.type == AppConstants.UserType2.PARENT.value) return@let
            // Selection is posted to the pager's message queue, so it runs after the adapter and
            // tab layout set up here have been applied.
            selectOpenTabDeferred()
            if (it.equals("VIDEOS", ignoreCase = true)){
                // The video id comes from PARAM_THREE and is decrypted when ViewUtils reports it
                // encrypted. An empty id or batch code shows the invalid-link message instead of
                // calling the presenter.
                intent.getStringExtra("PARAM_THREE")?.let { extra ->
                    val videoId = if (ViewUtils.isEncrypted(extra)) ViewUtils.decrypt(extra) else extra
                    if (videoId.isNullOrEmpty() || batchCode.isNullOrEmpty()) {
                        showMessageRes(R.string.invalid_link_message)
                    } else {
                        presenter.handleDeeplink(videoId, batchCode.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Skips posting when the adapter has not been created yet.
     */
    private fun selectOpenTabDeferred() {
        if (!::pagerAdapter.isInitialized) return
        binding.viewPager.post { selectOpenTab() }
    }

    private fun setBatchHeader() {
        binding.run {
            // The batch name is trimmed. Any null value leaves the text view empty.
            batchName.text = batchDetail?.name?.trim()
            subjectName.text = batchDetail?.subjectName
            courseName.text = batchDetail?.courseName
        }
    }

    /**
     * Checks run top to bottom, and the first match wins. The study material and live cases
     * compare openTab with their position as text, so in the default layout with resources
     * enabled, "6" selects study material.
     */
    private fun selectOpenTab() {
        when {
            openTab == OverviewFragment.fragmentTag -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_overview))
            }
            openTab == BatchAttendanceFragment.TAG -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_attendance))
            }
            openTab == "AnnouncementHistoryFragment" -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_announcements))
            }
            openTab == "BatchDetailsTestsFragment" -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_tests))
            }
            openTab == "ResourcesFragment" -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_resources))
            }
            openTab == "HomeworkFragment" -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_homework))
            }
            openTab == pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_study_material))
                .toString() -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_study_material))
            }
            openTab == pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_live))
                .toString() -> {
                binding.viewPager.currentItem =
                    pagerAdapter.getTabPosition(getString(R.string.view_pager_batch_details_live))
            }
            else -> {
                // The fallback looks up the uppercased openTab as a title. The page changes only
                // for a valid index below the page count.
                val position = pagerAdapter.getTabPosition(openTab?.uppercase())
                if (!ViewUtils.isInvalidIndex(position) && position < pagerAdapter.count) {
                    binding.viewPager.currentItem = position
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // These are results from the notice preview. EDIT refreshes the announcements list and
            // DELETE reloads it. The returned notice is read but not used.
            765 -> {
                when (resultCode) {
                    AnnouncementPreviewActivity.EDIT -> {
                        // This branch and the DELETE branch only act through the announcements
                        // fragment. Nothing happens when that fragment was never created.
                        data?.getParcelableExtra<NoticeHistory>("param_notice_item")?.let {}
                        announcementsFragment?.refreshNotices()
                    }
                    AnnouncementPreviewActivity.DELETE -> {
                        data?.getParcelableExtra<NoticeHistory>("param_notice_item")?.let {}
                        announcementsFragment?.reloadNotices()
                    }
                }
            }
        }
    }

    /**
     * Every back press finishes with RESULT_OK and an empty intent, without calling the
     * superclass.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * The callbacks from here to onDaysUpdated are empty, except canManageContent, which always
     * returns true.
     */
    override fun onLoadStarted() {}

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onViewReady() {}

    override fun onDataCleared() {}

    override fun canManageContent() = true

    override fun onEmptyState() {}

    override fun onFlagChanged(flag: Boolean) {}

    override fun onRefresh() {}

    override fun setFilterActive(shouldShow: Boolean) {}

    override fun onTabUpdated(tab: Int, isVisible: Boolean) {}

    override fun onDaysUpdated(days: ArrayList<Day>, hasNextPage: Boolean) {}

    companion object {

        /**
         * Subtraction gives ascending order: orders 2 and 5 give -3, so 2 sorts first. A null
         * order throws here, and onTabsOrderLoaded catches it.
         */
        private fun compareTabOrder(
            tab1: BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel,
            tab2: BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel
        ): Int = tab1.order!! - tab2.order!!

        /**
         * The view argument is ignored, and the call goes straight to the activity's
         * onBackPressed.
         */
        fun onNavigateUpClick(activity: StudentBatchDetailsActivity, v: View) {
            activity.onBackPressed()
        }
    }
}
