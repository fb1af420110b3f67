/*
 * Runs a step-by-step wizard that builds and assigns a test for one batch passed in the launching
 * intent. Each step is a fragment swapped into R.id.frame_layout and tagged in currentScreenTag.
 * Fragments report choices through listener callbacks, and the activity keeps them in fields that
 * are passed back to newInstance when a step is shown again. The presenter supplies subjects and
 * batch settings and creates the test. When it reports success, onTestAssigned returns the test
 * through setResult and finishes the activity.
 */
package co.valmera.app.ui.tutor.createtest

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import butterknife.ButterKnife
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.batch.settings.BatchSettingsModel
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.tests.TestSections
import co.valmera.app.data.model.tests.Topic
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Selectable
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment
import co.valmera.app.utils.AppConstants
import d9.ViewUtils
import cmstest.TestFragmentTags
import dialogs.ConfirmDialog
import helpers.DateUtils2
import lg.Logger
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker as EventTracker
import testcreation.TestPresenter
import testcreation.TestView
import y5.AttachmentUploadDialog
import practicetest.PracticePaperFragment
import definetest.TestStepFragment
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements every step fragment's listener and the presenter's TestView, so its fields act as the
 * wizard's memory between screens. The toolbar's up arrow drives navigation through
 * handleBackNavigation, which pushes the previous step again rather than popping the back stack.
 */
class CreateTestActivity : BaseActivity(), TestView, TestTypeFragment.TestTypeListener, SelectChapterFragment.OnChapterSelectionListener,
    SelectTopicFragment.TopicListener, TestTimingsFragment.TimingsListener, PracticePaperFragment.PracticePaperListener,
    TestFragmentTags.FolderListener, TestStepFragment.TestStepListener {

    /**
     * Reassigned by each show method to a new transaction, committed there, and not used
     * afterwards.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    private var toolbar: Toolbar? = null
    /**
     * Batch read from the "param_batch_details" extra; onCreate only continues when it is present.
     * Its batchCode can be replaced after the batch is edited in UpdateBatchActivity.
     */
    private var batch: BatchBaseModel? = null
    /**
     * Set through onBatchSelected and passed to TestTypeFragment so that screen can show the
     * chosen batch.
     */
    private var selectedBatch: BatchBaseModel? = null
    /**
     * Remembered subject choice; the back-stack listener in showSubjectFragment uses it to
     * re-select the item in the subject list.
     */
    private var selectedSubject: Selectable? = null
    /**
     * Tag of the screen last shown. It selects the step label in the options menu, the branch
     * taken in handleBackNavigation, and whether attachments are uploaded at all.
     */
    private var currentScreenTag: String? = null
    /**
     * Chapter and topic state cached from the fragments and handed back to them when their screens
     * are rebuilt. The chapter values are cleared when the subject changes, and the topic values
     * when the chapter changes.
     */
    private var chapters: ArrayList<NameId>? = null
    private var selectedChapter: Selectable? = null
    private var topics: ArrayList<Topic>? = null
    private var selectedTopics: ArrayList<Topic>? = null
    private var selectedTopic: Selectable? = null
    private var topicQuery: String? = null
    /**
     * startDate and startTime come from separate pickers and are merged in onTimingsSubmitted. The
     * three DateTime fields are used as picked, only for CMS online tests.
     */
    private var startDate: Calendar? = null
    private var startTime: Calendar? = null
    private var startDateTime: Calendar? = null
    private var endDateTime: Calendar? = null
    private var resultDateTime: Calendar? = null
    /**
     * Stays false until onBatchSettingsLoaded finds the user among the owners or a matching
     * co-owner entry. It is never reset to false. When there are no subjects, it decides between
     * offering the batch-edit dialog and showing an access error.
     */
    private var isBatchOwner = false

    /**
     * Test model built up across the steps. Several callbacks replace it with the instance
     * returned by a fragment, so earlier edits only survive if that fragment carried them over.
     */
    private var test: TestBaseModel? = null
    private var attachments: ArrayList<Attachment>? = null
    /**
     * totalMarks, percentage and questionCount start as null, and submitTest does nothing until
     * all three have been reported. negativeMarks defaults to 0.0 and is sent as it is.
     */
    private var totalMarks: Double? = null
    private var negativeMarks = 0.0
    private var percentage: Double? = null
    private var questionCount: Int? = null
    /**
     * Subjects of the batch, filled by the presenter. Zero, one or several entries choose between
     * the missing-info dialog, skipping the subject step, and showing the subject picker.
     */
    private var subjects = ArrayList<NameId>()

    @Inject
    lateinit var presenter: TestPresenter<TestView>

    /**
     * Set by onBatchesUpdated and passed to TestTypeFragment each time that screen is built.
     */
    private var batches: ArrayList<BatchBaseModel>? = null

    /**
     * Without the batch extra the activity shows an error toast and finishes before dependencies
     * are injected, so the presenter is never attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide both R.id.toolbar and R.id.frame_layout, which every step
        // fragment replaces.
        setContentView(R.layout.activity_create_batch)
        if (intent != null && intent.getParcelableExtra<Parcelable>("param_batch_details") != null) {
            batch = intent.getParcelableExtra("param_batch_details")
            injectDependencies()
            setupNewTest()
        } else {
            showToastRes(R.string.error_creating_test)
            finish()
        }
    }

    /**
     * Defaults to one attempt. It is copied onto the test only for CLP_CMS and TB_CMS online tests
     * in onTimingsSubmitted.
     */
    private var numberOfAttempts: Long = 1

    /**
     * Inflates the single-item menu and uses its title as a step counter. The when takes the first
     * match: offline tests, then practice tests, then online tests when the new-test-flow flag is
     * on, then a fallback keyed on the subject count. For example, an online test with three
     * subjects on SelectChapterFragment with the flag off gives step_3_5. With exactly one subject
     * the four-step labels are used for every test type that reaches the fallback.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_single_option, menu)
        var i = menu.findItem(R.id.option_1)
        val test_type = test?.testType
        val is_offline_batch = presenter.isNewTestFlowEnabled()
        val current_screen_tag = currentScreenTag
        i.title = when {
            test_type != null && test_type == AppConstants.TestType.Offline.value -> {
                if (current_screen_tag == TestTypeFragment.TAG) if (is_offline_batch) getString(R.string.step_1_to_3) else getString(R.string.step_1_2)
                else if (current_screen_tag == TestTimingsFragment.TAG) if (is_offline_batch) getString(R.string.step_2_3) else getString(R.string.step_2_2)
                else if (current_screen_tag == TestStepFragment.TAG) getString(R.string.step_3_3)
                else getString(R.string.step_2_2)
            }
            test_type != null && test_type == AppConstants.TestType.Practice.value -> {
                if (current_screen_tag == TestTypeFragment.TAG) getString(R.string.step_1_4)
                else getString(R.string.step_2_4)
            }
            is_offline_batch && test_type != null && test_type == AppConstants.TestType.Online.value -> {
                if (current_screen_tag == TestFragmentTags.TAG_CMS_FOLDER ||
                    current_screen_tag == TestFragmentTags.TAG_CMS_TEST_LISTING
                ) getString(R.string.step_2_3)
                else if (current_screen_tag == TestTimingsFragment.TAG) getString(R.string.step_3_3)
                else getString(R.string.step_1_to_3)
            }
            else ->
                if (subjects.size == 1) {
                    if (current_screen_tag == TestTypeFragment.TAG) getString(R.string.step_1_4)
                    else if (current_screen_tag == SelectChapterFragment.TAG) getString(R.string.step_2_4)
                    else if (current_screen_tag == SelectTopicFragment.TAG) getString(R.string.step_3_4)
                    else if (current_screen_tag == TestTimingsFragment.TAG) getString(R.string.step_4_4)
                    else ""
                } else {
                    if (test_type != null && test_type == AppConstants.TestType.Online.value) {
                        if (current_screen_tag == TestTypeFragment.TAG) getString(R.string.step_1_5)
                        else if (current_screen_tag == SelectSingleItemFragment.TAG) getString(R.string.step_2_5)
                        else if (current_screen_tag == SelectChapterFragment.TAG) getString(R.string.step_3_5)
                        else if (current_screen_tag == SelectTopicFragment.TAG) getString(R.string.step_4_5)
                        else if (current_screen_tag == TestTimingsFragment.TAG) getString(R.string.step_5_5)
                        else ""
                    } else ""
                }
        }
        // Returning true makes the menu visible.
        return true
    }

    /**
     * The home arrow goes through handleBackNavigation so the previous step is rebuilt with the
     * cached state. Other items fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Android calls this before the menu is shown and after every invalidateOptionsMenu, so the
     * title set here replaces the one from onCreateOptionsMenu. Its branches differ from that
     * method. Online tests are split only by the new-flow flag, and practice tests map
     * SelectSingleItemFragment to step_2_4, so a change to a step label has to be made in both
     * places.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.option_1)
        val test_type = test?.testType
        val is_offline_batch = presenter.isNewTestFlowEnabled()
        val current_screen_tag = currentScreenTag
        item.title = when {
            test_type != null && test_type == AppConstants.TestType.Offline.value ->
                if (current_screen_tag == TestTypeFragment.TAG) {
                    if (is_offline_batch) getString(R.string.step_1_to_3)
                    else getString(R.string.step_1_2)
                } else if (current_screen_tag == TestTimingsFragment.TAG) {
                    if (is_offline_batch) getString(R.string.step_2_3)
                    else getString(R.string.step_2_2)
                } else if (current_screen_tag == TestStepFragment.TAG) {
                    getString(R.string.step_3_3)
                } else getString((R.string.step_2_2))

            test_type != null && test_type == AppConstants.TestType.Online.value -> {
                if (is_offline_batch) {
                    if (current_screen_tag == TestFragmentTags.TAG_CMS_FOLDER ||
                        current_screen_tag == TestFragmentTags.TAG_CMS_TEST_LISTING
                    ) getString(R.string.step_2_3)
                    else if (current_screen_tag == TestTimingsFragment.TAG) getString(R.string.step_3_3)
                    else getString(R.string.step_1_to_3)
                } else {
                    if (current_screen_tag == TestTypeFragment.TAG) getString(R.string.step_1_5)
                    else if (current_screen_tag == SelectSingleItemFragment.TAG) getString(R.string.step_2_5)
                    else if (current_screen_tag == SelectChapterFragment.TAG) getString(R.string.step_3_5)
                    else if (current_screen_tag == SelectTopicFragment.TAG) getString(R.string.step_4_5)
                    else if (current_screen_tag == TestTimingsFragment.TAG) getString(R.string.step_5_5)
                    else ""
                }
            }
            test_type != null && test_type == AppConstants.TestType.Practice.value ->
                if (current_screen_tag == TestTypeFragment.TAG) getString(R.string.step_1_4)
                else if (current_screen_tag == SelectSingleItemFragment.TAG) getString(R.string.step_2_4)
                else ""

            else -> ""
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Order matters: views are bound, then the component injects the presenter, then the presenter
     * is attached. Any presenter call made before this would hit the uninitialised lateinit field.
     */
    private fun injectDependencies() {
        setUnbinder(ButterKnife.bind(this))
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    /**
     * Called on every step change. It re-applies the toolbar as the support action bar and
     * re-enables the up arrow each time.
     */
    private fun setToolbarTitle(title: String) {
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Runs only after injectDependencies, with batch already checked to be non-null. Builds a
     * fresh test owned by the logged-in tutor and copies the batch code, name, subject and batch
     * id onto it. It then shows the type step and asks the presenter for batch settings (answered
     * in onBatchSettingsLoaded) and subjects (answered in onSubjectsChanged).
     */
    private fun setupNewTest() {
        toolbar = findViewById(co.valmera.app.R.id.toolbar)
        test = TestBaseModel().apply { userId = presenter.getLoggedInUserId() }
        test?.tutorName = presenter.getTutorName()
        test?.batchCode = batch?.batchCode
        test?.batchName = batch?.name
        test?.subjectName = batch?.subjectName
        batch?.let {
            test?.subjectId = it.subjectId
            test?.batchId = it.batchId
            onBatchSelected(it)
        }
        setToolbarTitle(getString(R.string.assign_test))
        showTestTypeFragment()
        presenter.fetchBatchSettings(batch?.batchCode)
        batch?.let { presenter.fetchBatchSubjects(it.batchId, it.courseId) }
    }

    /**
     * Results are first forwarded to the practice paper fragment, found by its tag, so it can
     * receive picker results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("PracticeTestQuestionPaperFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
        // 9432 is the request code used when the missing-info dialog opens UpdateBatchActivity. On
        // result code 12311, a non-blank returned batch code replaces the one on both batch and
        // test, and the subjects are fetched again so the next onTestReady can find them.
        if (requestCode == 9432 && resultCode == 12311) {
            data?.getParcelableExtra<BatchBaseModel?>("param_batch_details")?.let {
                if (ViewUtils.isValidString(it.batchCode)) {
                    batch?.batchCode = it.batchCode
                    test?.batchCode = it.batchCode
                }
            }
            batch?.let { presenter.fetchBatchSubjects(it.batchId, it.courseId) }
        }
        // 101 is the request code of the CMS web view. If that screen reports the test-listing
        // state, the current test is treated as assigned and the activity finishes.
        if (requestCode == 101) {
            if (data != null && data.getStringExtra("PARAM_TEST_STATE") == AppConstants.TestScreen.TEST_LISTING_SCREEN.value)
                test?.let { onTestAssigned(it, null) }
        }
    }

    /**
     * Presenter callback after createTest or createPracticeTest succeeds; the sharing data is
     * passed through to the result intent.
     */
    override fun onTestCreated(test: TestBaseModel, appSharingData: AppSharingData?) = onTestAssigned(test, appSharingData)

    override fun onBatchSelected(batch: BatchBaseModel) {
        selectedBatch = batch
    }

    /**
     * The list is copied into the activity's own instance rather than stored by reference. The
     * menu is invalidated because the step labels depend on the subject count.
     */
    override fun onSubjectsChanged(subjects: ArrayList<NameId>) {
        this.subjects.clear()
        this.subjects.addAll(subjects)
        invalidateOptionsMenu()
    }

    /**
     * Called by TestStepFragment in the new offline flow, which postpones creation until sections
     * exist. A totalMarks string that is not an integer, such as "12.5" or "", is sent as -1.
     */
    override fun onSectionsAdded(sectionsList: ArrayList<TestSections>?, totalMarks: String, markType: Boolean) {
        presenter.createTest(test, sectionsList, totalMarks.toIntOrNull() ?: -1)
    }

    /**
     * PRO_PROFS online tests only need a deadline, so their timings screen gets a different title.
     */
    override fun onTestSelected(test: TestBaseModel) {
        this.test = test
        if (test.onlineTestType == AppConstants.OnlineTestType.PRO_PROFS.value) {
            setToolbarTitle(getString(R.string.select_deadline))
        } else setToolbarTitle(getString(R.string.select_start_end_time))
        showTimingsFragment()
    }

    override fun onNegativeMarksChanged(marks: Double) {
        negativeMarks = marks
    }

    /**
     * Opens the test listing for the chosen folder; navigateToFragment passes the id only to this
     * screen.
     */
    override fun onFolderItemSelected(folderItem: TestFolderListItem) {
        navigateToFragment(TestFragmentTags.TAG_CMS_TEST_LISTING, folderItem.id)
    }

    override fun onQuestionCountChanged(count: Int) {
        this.questionCount = count
    }

    override fun onSelectedTimeChanged(timeCalendar: Calendar) {
        startTime = timeCalendar
    }

    /**
     * Only the type on the existing test is changed; the rest of the model is kept.
     */
    override fun onTestTypeChanged(testType: Int) {
        test?.testType = testType
        setToolbarTitle(getString(R.string.assign_test))
    }

    override fun onStartTimeChanged(startTime: Calendar) {
        this.startDateTime = startTime
    }

    override fun onAttachmentsChanged(attachments: ArrayList<Attachment>) {
        this.attachments = attachments
    }

    override fun onResultCheckChanged(resultChecked: Int) {
        test?.resultCheck = resultChecked
    }

    override fun onTutorTopicsChanged(topics: ArrayList<Topic>?) {
        this.topics = topics
    }

    /**
     * Always uses request code 101, which onActivityResult checks for the test-listing state.
     */
    override fun openWebView(webViewUrl: String, testRequestCode: Int, requestCode: Int) {
        startActivityForResult(
            Intent(this, CMSWebviewActivity::class.java)
                .putExtra("PARAM_CMS_URL", webViewUrl), 101
        )
    }

    /**
     * sendSMS and resultSMS are stored on the model as 1 or 0, not as booleans.
     */
    override fun onSendSmsChanged(sendSMS: Boolean) {
        test?.sendSMS = if (sendSMS) 1 else 0
    }

    override fun onPercentageChanged(percentage: Double) {
        this.percentage = percentage
    }

    /**
     * dirty_chapter is true only when both chapter name and id match the previous test. A previous
     * null chapter name counts as a change. For example, going from chapter id 5 to 7 clears the
     * cached topics, the selected topic and the topic query, so the topic screen starts empty.
     */
    override fun onTestChapterUpdated(test: TestBaseModel) {
        val dirty_chapter = this.test?.chapterName?.equals(test.chapterName) == true &&
                this.test?.chapterId == test.chapterId
        if (!dirty_chapter) {
            onAllTopicsChanged(null)
            onTutorTopicsChanged(null)
            onTopicSelected(null)
            onContainingFragmentSet(null)
        }
        this.test = test
        setToolbarTitle(getString(R.string.select_topic))
        showTopicFragment()
    }

    /**
     * When the folder item has no test type, onlineTestType falls back to CLP_CMS. This keeps the
     * test on the CMS branch of onTimingsSubmitted, which uses the picked start, end and result
     * times.
     */
    override fun onCmsTestSelected(testFolderData: TestFolderListItem) {
        test?.cmsTestId = testFolderData.id
        test?.let { it.onlineTestType = testFolderData.typeOfTest ?: AppConstants.OnlineTestType.CLP_CMS.value }
        setToolbarTitle(getString(R.string.select_start_end_time))
        showTimingsFragment()
    }

    /**
     * Chooses the step after the test type. Offline tests go to timings and practice tests to the
     * paper upload. Online tests go to the CMS folder when the organisation's buildType is 6.
     * Otherwise they go to chapters or subjects, depending on how many subjects the batch has.
     */
    override fun onTestReady(test: TestBaseModel) {
        this.test = test
        if (test.testType == AppConstants.TestType.Offline.value) {
            setToolbarTitle(getString(R.string.select_test_time))
            showTimingsFragment()
        } else if (test.testType == AppConstants.TestType.Practice.value) {
            setToolbarTitle(getString(R.string.upload_que_paper))
            showPracticePaperFragment()
        } else if (presenter.organizationDetails != null && presenter.organizationDetails?.buildType == 6) {
            navigateToFragment(TestFragmentTags.TAG_CMS_FOLDER)
            setToolbarTitle(getString(R.string.select_test))
        } else {
            if (subjects.size > 0) {
                // A batch with a single subject skips the subject picker; that subject is written
                // onto the test and selected automatically.
                if (subjects.size == 1) {
                    subjects[0].let {
                        selectedSubject = it
                        this.test?.subjectId = it.itemId.toInt()
                        this.test?.subjectName = it.itemName
                        if (this.test?.subjectId != it.itemId.toInt()) {
                            onChapterSelected(null)
                            onChaptersLoaded(null)
                        }
                    }
                    setToolbarTitle(getString(R.string.select_chapter))
                    showChapterFragment()
                } else {
                    setToolbarTitle(getString(R.string.select_subject))
                    showSubjectFragment()
                }
            } else {
                // With no subjects loaded, the test cannot continue. Batch owners are offered
                // UpdateBatchActivity to add them; other users only see an access error.
                val confirmDialog = ConfirmDialog(
                    this, 4,
                    R.drawable.ic_delete_dialog,
                    getString(R.string.missing_info),
                    getString(R.string.we_require_details_regarding_what_subjects),
                    getString(R.string.add_batch_details),
                    object : ConfirmDialog.OnButtonClickListener {
                        override fun onPositiveClick(from: Int) {
                            // Request code 9432 ties this launch to the branch in onActivityResult
                            // that refetches subjects.
                            startActivityForResult(Intent(this@CreateTestActivity, UpdateBatchActivity::class.java)
                                .putExtra("param_batch_details", batch)
                                .putExtra("OPEN_FROM_SETTINGS", false), 9432)
                        }

                        override fun onNegativeClick(from: Int) {
                        }
                    }, true, getString(R.string.cancel),
                    true
                )
                if (isBatchOwner) {
                    confirmDialog.show()
                } else {
                    showMessageRes(R.string.faculty_access_error)
                }
            }
        }
    }

    override fun onBatchesUpdated(batches: ArrayList<BatchBaseModel>) {
        this.batches = batches
    }

    /**
     * Ownership is granted if any listed owner id equals the logged-in user. It is also granted if
     * any co-owner entry's type equals R.string.text_batch_caps, ignoring case. Nothing sets the
     * flag back to false, so a second load can only widen access.
     */
    override fun onBatchSettingsLoaded(batchSettings: BatchSettingsModel.BatchSettings) {
        batchSettings.owner?.forEach { owner ->
            if (presenter.getLoggedInUserId() == owner.id) isBatchOwner = true
        }
        batchSettings.batchCoownerSettings?.forEach { batchCoownerSettingsModel ->
            if (batchCoownerSettingsModel.type.equals(getString(R.string.text_batch_caps), true))
                isBatchOwner = true
        }
    }

    override fun onChaptersLoaded(chapters: ArrayList<NameId>?) {
        this.chapters = chapters
    }

    override fun onChapterSelected(chapter: Selectable?) {
        selectedChapter = chapter
    }

    override fun onSelectedDateChanged(dateCalendar: Calendar) {
        startDate = dateCalendar
    }

    override fun onEndTimeChanged(endTimeCalendar: Calendar) {
        endDateTime = endTimeCalendar
    }

    override fun onResultDateChanged(resultTimeCalendar: Calendar) {
        resultDateTime = resultTimeCalendar
    }

    override fun onTotalMarksChanged(totalMarks: Double) {
        this.totalMarks = totalMarks
    }

    /**
     * Final step of the timings screen; it copies the picked times onto the test and then defines
     * or creates the test.
     */
    override fun onTimingsSubmitted() {
        // Online CMS tests take the picked start, end and result times; other tests combine the picked date and time
        if (test?.testType == AppConstants.TestType.Online.value &&
            (test?.onlineTestType == AppConstants.OnlineTestType.CLP_CMS.value ||
                    test?.onlineTestType == AppConstants.OnlineTestType.TB_CMS.value)
        ) {
            // Each Calendar is turned into epoch milliseconds and then into the server time
            // string; an unset picker leaves the old field value on the test.
            startDateTime?.time?.time?.let { test?.startTime = DateUtils2.formatServerTime(it) }
            endDateTime?.time?.time?.let { test?.endTime = DateUtils2.formatServerTime(it) }
            // A result time is sent only when result checking is YES and a result date was picked;
            // otherwise any earlier value is cleared.
            if (test?.resultCheck == AppConstants.YesNo.YES.value && resultDateTime != null) {
                resultDateTime?.time?.time?.let { test?.resultTime = DateUtils2.formatServerTime(it) }
            } else {
                test?.resultTime = null
            }
            test?.numberOfAttempts = numberOfAttempts
        } else {
            // This writes into the startDate Calendar itself. For example, date 10 March 00:00
            // plus time 14:30 leaves startDate at 10 March 14:30, and seconds and milliseconds are
            // left unchanged. Without a picked time only the date is used.
            val date = startDate
            if (date != null) {
                startTime?.let { time ->
                    date.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
                    date.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
                }
            }
            date?.time?.time?.let { millis ->
                val formattedTime = DateUtils2.formatServerTime(millis)
                // For online tests outside the CMS branch the merged value is stored as the end
                // time; offline and practice tests store it as the start time.
                if (test?.testType == AppConstants.TestType.Online.value) {
                    test?.endTime = formattedTime
                } else {
                    test?.startTime = formattedTime
                }
            }
        }
        // In the new flow, offline tests get an extra define step, and creation waits for
        // onSectionsAdded.
        if (presenter.isNewTestFlowEnabled() && test?.testType == AppConstants.TestType.Offline.value) {
            setToolbarTitle(getString(R.string.define_test))
            showTestDefineStep()
            return
        }
        // All other tests are created now with no sections and -1 as the total-marks argument.
        presenter.createTest(test, null, -1)
    }

    override fun onTopicSelected(topic: Selectable?) {
        selectedTopic = topic
    }

    override fun onContainingFragmentSet(containingFragment: String?) {
        topicQuery = containingFragment
    }

    override fun onAllTopicsChanged(topics: ArrayList<Topic>?) {
        selectedTopics = topics
    }

    override fun onRemindSmsChanged(markChecked: Boolean) {
        test?.resultSMS = if (markChecked) 1 else 0
    }

    override fun onNumberOfAttemptsChanged(numberOfAttempts: Long) {
        this.numberOfAttempts = numberOfAttempts
    }

    /**
     * Gathers only attachments that are still local, which happens only when a screen tag is set.
     * If there are any, every existing file must pass the size check before the upload dialog
     * opens. If there are none, the current attachments go straight to submission.
     */
    override fun onSubmitClicked() {
        var fileUploadList = arrayListOf<String>()
        currentScreenTag?.let { it ->
            fileUploadList = getAttachmentPaths()
        }
        if (fileUploadList.size > 0) {
            if (areAttachmentsValid(fileUploadList)) {
                val total_files = fileUploadList.size
                AttachmentUploadDialog(this, fileUploadList, presenter.getDataManager(), object : AttachmentUploadDialog.AttachmentUploadListener {
                    override fun onUploadCancelled() {
                        showToastRes(R.string.attachment_upload_cancelled)
                    }

                    override fun onUploadComplete(attachmentsArray: ArrayList<Attachment>) {
                        // The helper's count is used as the number of failures. Any failure stops
                        // submission and shows the error dialog, with the all-failed wording only
                        // when every file failed.
                        val failed_files = countUploadedAttachments(attachmentsArray)
                        if (failed_files > 0) {
                            showUploadError(failed_files, failed_files == total_files)
                        } else
                            uploadPracticeAttachments(attachmentsArray)
                    }
                }).show()
            } else showToastRes(R.string.file_should_be_1kb_40mb)
        } else attachments?.let { uploadPracticeAttachments(it) }
    }

    /**
     * Returns an empty list when no attachments have been reported.
     */
    private fun getAttachmentPaths(): ArrayList<String> {
        val pathsList = arrayListOf<String>()
        attachments?.let { pathsList.addAll(getLocalAttachmentPaths(it)) }
        return pathsList
    }

    /**
     * An attachment counts as local when its url is blank after trimming, for example " ". Its
     * localPath is then collected for upload.
     */
    private fun getLocalAttachmentPaths(attachmentsArray: ArrayList<Attachment>) = ArrayList<String>().apply {
        attachmentsArray.forEach { attachment ->
            if (attachment.url.trim().isEmpty()) add(attachment.localPath)
        }
    }

    /**
     * Paths that no longer exist on disk pass. Existing files must satisfy Logger.isFileSizeValid.
     * An empty list passes because all() is true for it.
     */
    private fun areAttachmentsValid(files: ArrayList<String>) = files.all { path ->
        val file = File(path)
        !file.exists() || Logger.isFileSizeValid(file)
    }

    /**
     * "Try again" re-runs uploadAttachments, which collects the local paths again.
     */
    private fun showUploadError(failedFiles: Int, allFilesFailed: Boolean) {
        ConfirmDialog(
            this, 3,
            R.drawable.ic_error,
            getString(R.string.failed_to_upload),
            if (allFilesFailed) getString(R.string.selected_files_failed_to_upload)
            else "$failedFiles ${getString(R.string.x_files_failed_to_upload)}",
            getString(R.string.try_again_caps),
            object : ConfirmDialog.OnButtonClickListener {
                override fun onPositiveClick(from: Int) {
                    uploadAttachments()
                }

                override fun onNegativeClick(from: Int) {
                }
            }, true, getString(R.string.dismiss),
            true
        ).show()
    }

    /**
     * Returns how many attachments have isUploaded equal to 2. While iterating, it also pushes
     * each attachment into the practice paper fragment when that fragment is visible, so its list
     * shows the upload outcome.
     */
    private fun countUploadedAttachments(uploadedFiles: ArrayList<Attachment>): Int {
        var failed_upload_count = 0
        uploadedFiles.forEach { attachment ->
            if (attachment.isUploaded == 2) failed_upload_count++
            (supportFragmentManager.findFragmentByTag("PracticeTestQuestionPaperFragment") as? PracticePaperFragment)?.takeIf {
                it.isVisible
            }?.updateAttachment(attachment)
        }
        return failed_upload_count
    }

    /**
     * Submission happens only from the practice paper screen and only with at least one
     * attachment; anything else returns silently.
     */
    private fun uploadPracticeAttachments(attachmentsArray: ArrayList<Attachment>) {
        if (currentScreenTag == "PracticeTestQuestionPaperFragment" && attachmentsArray.size > 0)
            submitTest(attachmentsArray)
    }

    /**
     * Nothing is sent unless total marks, percentage and question count have all been reported by
     * the practice paper fragment.
     */
    private fun submitTest(it: ArrayList<Attachment>) = totalMarks?.let { total_marks ->
        percentage?.let { percentage ->
            questionCount?.let { questions_count -> presenter.createPracticeTest(it, test, total_marks, negativeMarks, percentage, questions_count) }
        }
    }

    /**
     * Retry path used by the error dialog. Unlike onSubmitClicked, it collects paths only on the
     * practice screen, skips the size check and always reports failures with the count wording.
     */
    private fun uploadAttachments() {
        var fileUploadList = arrayListOf<String>()
        if (currentScreenTag == "PracticeTestQuestionPaperFragment") {
            fileUploadList = getAttachmentPaths()
        }
        if (fileUploadList.size > 0) {
            AttachmentUploadDialog(
                this, fileUploadList, presenter.getDataManager(),
                object : AttachmentUploadDialog.AttachmentUploadListener {
                    override fun onUploadCancelled() {
                        showToastRes(R.string.attachment_upload_cancelled)
                    }

                    override fun onUploadComplete(attachmentsArray: ArrayList<Attachment>) {
                        val failed_files = countUploadedAttachments(attachmentsArray)
                        if (failed_files > 0) {
                            showUploadError(failed_files, false)
                        } else
                            uploadPracticeAttachments(attachmentsArray)
                    }
                }
            ).show()
        } else attachments?.let { uploadPracticeAttachments(it) }
    }

    /**
     * When event logging is on, online tests are logged as "Real Time" for TB_CMS and "Default"
     * otherwise, and offline tests get the class-test event. Practice tests log a separate event.
     * The test and sharing data then go back to the caller as RESULT_OK.
     */
    private fun onTestAssigned(test: TestBaseModel, appSharingData: AppSharingData?) {
        if (presenter.isEventLoggingEnabled()) {
            if (test.testType == AppConstants.TestType.Online.value) {
                val test_type = if (test.onlineTestType == AppConstants.OnlineTestType.TB_CMS.value)
                    "Real Time" else "Default"
                trackTestEvent("batch_online_test_assign", batch, test_type)
            } else if (test.testType == AppConstants.TestType.Offline.value) {
                trackTestEvent("batch_class_test_assign", batch)
            }
        }
        if (test.testType == AppConstants.TestType.Practice.value && presenter.isEventLoggingEnabled())
            EventTracker.trackEvent("DPP_assigned", hashMapOf(), this)

        showToast(getString(R.string.test_assigned_successfully))
        val resultIntent = Intent()
        resultIntent.putExtra("param_test", test)
        resultIntent.putExtra("PARAM_SHAREABILITY_DATA", appSharingData)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Each show method follows the same pattern: replace the frame, add a back-stack entry named
     * by the screen's tag, and record that tag. The cached pickers are passed in so the screen
     * reopens with the earlier choices.
     */
    private fun showTimingsFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.replace(
            R.id.frame_layout, TestTimingsFragment.newInstance(batch, test, startDate,
                startTime, startDateTime, endDateTime, resultDateTime, false), TestTimingsFragment.TAG
        )
            ?.addToBackStack(TestTimingsFragment.TAG)?.commit()
        currentScreenTag = TestTimingsFragment.TAG
    }

    private fun showTestTypeFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.replace(
            R.id.frame_layout, TestTypeFragment.newInstance(test, batches, selectedBatch, false, -1), TestTypeFragment.TAG
        )
            ?.addToBackStack(TestTypeFragment.TAG)?.commit()
        currentScreenTag = TestTypeFragment.TAG
    }

    private fun showTopicFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.replace(
            R.id.frame_layout, SelectTopicFragment.newInstance(test, topics, selectedTopics, selectedTopic, topicQuery),
            SelectTopicFragment.TAG
        )?.addToBackStack(SelectTopicFragment.TAG)?.commit()
        currentScreenTag = SelectTopicFragment.TAG
    }

    private fun showChapterFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.replace(
            R.id.frame_layout, SelectChapterFragment.newInstance(test, chapters, selectedChapter),
            SelectChapterFragment.TAG
        )?.addToBackStack(SelectChapterFragment.TAG)?.commit()
        currentScreenTag = SelectChapterFragment.TAG
    }

    private fun showSubjectFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        val selectSubjectsFragment = SelectSingleItemFragment.newInstance(subjects, false, true)
        // Runs when the tutor confirms a subject. A different subject id clears the cached chapter
        // state before the chapter screen opens; no selection only shows a toast.
        selectSubjectsFragment.setDoneCallback {
            val selected_subject = selectSubjectsFragment.selectedItem
            if (selected_subject != null) {
                selectedSubject = selected_subject
                if (test?.subjectId != selected_subject.itemId.toInt()) {
                    onChapterSelected(null)
                    onChaptersLoaded(null)
                }
                test?.subjectId = selected_subject.itemId.toInt()
                test?.subjectName = selected_subject.itemName
                setToolbarTitle(getString(R.string.select_chapter))
                showChapterFragment()
            } else showToastRes(R.string.please_select_subject)
        }
        // A listener is registered each time this screen is built. Whenever the back stack changes
        // while the subject screen is current, it re-selects the remembered subject in the
        // fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            if (currentScreenTag == SelectSingleItemFragment.TAG)
                selectedSubject?.let { selectSubjectsFragment.selectItem(it) }
        }

        fragmentTransaction?.replace(R.id.frame_layout, selectSubjectsFragment, SelectSingleItemFragment.TAG)?.addToBackStack(
            SelectSingleItemFragment.TAG
        )
        fragmentTransaction?.commit()
        currentScreenTag = SelectSingleItemFragment.TAG
    }

    /**
     * The practice paper screen uses a fixed string tag, which onActivityResult,
     * countUploadedAttachments and the upload methods look up.
     */
    private fun showPracticePaperFragment() = supportFragmentManager.beginTransaction()
        .replace(R.id.frame_layout, PracticePaperFragment.newInstance(batch), "PracticeTestQuestionPaperFragment")
        .addToBackStack("PracticeTestQuestionPaperFragment").commit().also {
            currentScreenTag = "PracticeTestQuestionPaperFragment"
        }

    /**
     * Maps each screen to its predecessor and builds that screen as a new back-stack entry. For
     * example, the topic screen leads back to chapters. Timings lead back to the test type for
     * offline tests, to the CMS folder for online tests when buildType is 6, and to topics
     * otherwise. The chapter screen leads back to subjects only when there is more than one
     * subject. Tags not listed here do nothing, and the type screen closes the activity.
     */
    private fun handleBackNavigation() {
        currentScreenTag?.let {
            if (it == TestTypeFragment.TAG) finish()
            else if (it == TestStepFragment.TAG) {
                showTimingsFragment()
                currentScreenTag = TestTimingsFragment.TAG
                setToolbarTitle(getString(R.string.select_start_end_time))
            } else if (it == TestFragmentTags.TAG_CMS_TEST_LISTING) {
                navigateToFragment(TestFragmentTags.TAG_CMS_FOLDER)
                currentScreenTag = TestFragmentTags.TAG_CMS_FOLDER
                setToolbarTitle(getString(R.string.select_test))
            } else if (currentScreenTag == TestFragmentTags.TAG_CMS_FOLDER ||
                currentScreenTag == SelectSingleItemFragment.TAG ||
                (currentScreenTag == SelectChapterFragment.TAG && subjects.size <= 1)
            ) {
                showTestTypeFragment()
                currentScreenTag = TestTypeFragment.TAG
                setToolbarTitle(getString(R.string.assign_test))
            } else if (currentScreenTag == SelectChapterFragment.TAG && subjects.size > 1) {
                setToolbarTitle(getString(R.string.select_subject))
                currentScreenTag = SelectSingleItemFragment.TAG
                showSubjectFragment()
            } else if (currentScreenTag == SelectTopicFragment.TAG) {
                showChapterFragment()
                currentScreenTag = SelectChapterFragment.TAG
                setToolbarTitle(getString(R.string.select_chapter))
            } else if (currentScreenTag == TestTimingsFragment.TAG) {
                if (test?.testType == AppConstants.TestType.Offline.value) {
                    showTestTypeFragment()
                    currentScreenTag = TestTypeFragment.TAG
                    setToolbarTitle(getString(R.string.assign_test))
                } else if (presenter.organizationDetails != null && presenter.organizationDetails?.buildType == 6 &&
                    test?.testType == AppConstants.TestType.Online.value
                ) {
                    navigateToFragment(TestFragmentTags.TAG_CMS_FOLDER)
                    currentScreenTag = TestFragmentTags.TAG_CMS_FOLDER
                    setToolbarTitle(getString(R.string.select_test))
                } else {
                    showTopicFragment()
                    currentScreenTag = SelectTopicFragment.TAG
                    setToolbarTitle(getString(R.string.select_topic))
                }
            } else if (currentScreenTag == "PracticeTestQuestionPaperFragment") {
                showTestTypeFragment()
                currentScreenTag = TestTypeFragment.TAG
                setToolbarTitle(getString(R.string.assign_test))
            }
        }
    }

    /**
     * Properties are added only for values that are present. Any exception while building or
     * logging the event is logged and swallowed, so assignment still finishes.
     */
    private fun trackTestEvent(eventName: String, batch: BatchBaseModel? = null, testEnvironmentType: String? = null) = try {
        val properties = HashMap<String, Any>().apply {
            batch?.let {
                put("batch_id", it.batchId)
                put("batch_name", it.name)
                put("tutor_id", presenter.getDataManager().getTutorId())
            }
            testEnvironmentType?.let { put("test_environment_type", it) }
        }
        AnalyticsTracker.logEvent(eventName, properties, this)
    } catch (e: Exception) {
        Logger.logException(e)
    }

    /**
     * Shown only in the new flow for offline tests; its sections come back through
     * onSectionsAdded.
     */
    private fun showTestDefineStep() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.replace(R.id.frame_layout, TestStepFragment.newInstance(), TestStepFragment.TAG)?.addToBackStack(TestStepFragment.TAG)
            ?.commit()
        currentScreenTag = TestStepFragment.TAG
    }

    /**
     * Both CMS screens share the TestFragmentTags fragment type. The folder screen is always built
     * without a folder id, and the listing screen receives the id of the folder that was picked.
     */
    private fun navigateToFragment(tag: String, folderId: String? = null) {
        if (tag == TestFragmentTags.TAG_CMS_FOLDER) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, TestFragmentTags.newInstance(null), tag)
                .addToBackStack(tag).commit()
            currentScreenTag = tag
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, TestFragmentTags.newInstance(folderId), tag).addToBackStack(tag).commit()
            currentScreenTag = tag
        }
    }

}
