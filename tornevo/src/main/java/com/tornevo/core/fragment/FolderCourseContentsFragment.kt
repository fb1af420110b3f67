/*
 * Shows one course's contents: a list of sub-courses for a free combo course, or otherwise a
 * paged, searchable list of folder items. onViewCreated picks the list and starts the first fetch
 * through FolderCourseViewModel. The view model answers through setCourseContentsV2,
 * setParentContents or setSubFolderCourse, and these update currentFolderId, parentFolderId and
 * startValue, which shape the next fetch. Reaching the end of the list adds a null loading row and
 * asks for the next page. Item taps from ContentsAdapter go to PDF viewers, quizzes, subjective
 * tests and test-series screens, while isLoading, isSearch, isPopUpClick and the shared
 * RefreshFlags.shouldRefresh carry state between these calls.
 */
package com.tornevo.core.fragment

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialogs.AppBottomSheetDialog
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.FolderCoursesContentsActivity
import com.tornevo.core.activity.FolderNewCourseDetailActivity
import com.tornevo.core.activity.PdfViewerActivity
import com.tornevo.core.activity.SliderCourseActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestResultActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.TestSubjectiveActivity
import com.tornevo.core.activity.VideoQuizAttemptActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.adapter.ContentsAdapter
import com.tornevo.core.adapter.ContentsAdapterListener
import com.tornevo.core.adapter.SubCourseAdapter
import com.tornevo.core.adapter.SubCourseAdapterListener
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.FolderCourseContentsModel
import com.tornevo.core.model.QuizTitleModel
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestSubjectiveModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.model.TestUiTypes
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.LoginManager
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.tornevo.core.viewmodel.TestSubjectiveViewModel
import com.tornevo.core.viewmodel.VideoQuizViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.google.gson.Gson
import app.config.AppConfig
import app.binding.ListSearchBinding
import app.binding.MaxAttemptDialogBinding
import listeners.CourseContentsView
import listeners.PopupView
import listeners.SubjectiveTestView
import listeners.TestTitleView
import listeners.VideoDetailsCallback
import listeners.VideoDetailsView
import listeners.VideoPositionView
import logging.ErrorLogger
import state.RefreshFlags
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements the view and adapter listener interfaces, so the adapters and view models created
 * here call back into this one object for data, dialogs and navigation.
 */
class FolderCourseContentsFragment : CustomFragment(), CourseContentsView, ContentsAdapterListener,
    VideoDetailsView, TestTitleView, SubCourseAdapterListener, VideoPositionView, SubjectiveTestView{

    /**
     * Inflated in onCreateView; every later method reaches the views through it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: ListSearchBinding

    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var videoRecordViewModel: VideoRecordViewModel

    private lateinit var videoQuizViewModel: VideoQuizViewModel
    //TestSeries
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var testSubjectiveViewModel: TestSubjectiveViewModel

    /**
     * Read from folderCourseViewModel in onViewCreated. Its isPaid value is compared as the string
     * "0" in some places and parsed with toInt in others, and together with isCombo it decides
     * which list is shown.
     */
    private lateinit var currentCourse: CourseModel
    /**
     * Read from the required arguments; it only chooses which detail screen the action button
     * opens.
     */
    private var isFolderCourse: Boolean = false

    private lateinit var subCourseAdapter: SubCourseAdapter

    private lateinit var contentsAdapter: ContentsAdapter

    /**
     * Offset of the last contents request. A value of 0 marks a first page: setCourseContentsV2
     * then replaces the items rather than appending, and shows the no-data view when the page is
     * empty.
     */
    private var startValue = 0
    /**
     * Starts as "-1" for the first request, then takes the id of the first item returned while
     * parentFolderId is still null.
     */
    private var currentFolderId = "-1"
    /**
     * Stays null until a non-empty response arrives. While it is null, setCourseContentsV2 treats
     * the returned items as folders to step into, not as contents to show.
     */
    private var parentFolderId: String? = null

    /**
     * Set by the test option dialogs before they call getTestTitle, so setTestTitleModel does not
     * open the options dialog a second time. setTestTitleModel clears it once the request has been
     * forwarded.
     */
    var isPopUpClick: Boolean = false

    /**
     * Taken from the "vod_course_id" argument, with currentCourse.id as the fallback when blank.
     * It is sent with every contents, sub-course and lead request.
     */
    private var courseId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListSearchBinding.inflate(inflater)
        return binding.root
    }

    private val configHelper = AppConfig.instance
    /**
     * These config values are read once, when the fragment object is constructed, so later config
     * changes do not reach this instance.
     */
    private val buyNowText = configHelper.buyNowText
    private val enableRecaptchaOnVideo = configHelper.isRecaptchaOnVideoEnabled

    private val enableSSCTestInterfaceChangeDialog =
        configHelper.isSscTestInterfaceChangeOptionEnabled

    /**
     * Order matters here: the view models must exist before currentCourse is read from one of
     * them, and both adapters must be attached before the first fetch, because the callbacks write
     * straight into contentsAdapter and subCourseAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each provider is scoped to this fragment, so the view models live as long as the
        // fragment does.
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        videoRecordViewModel = ViewModelProvider(this).get(VideoRecordViewModel::class.java)
        videoQuizViewModel = ViewModelProvider(this).get(VideoQuizViewModel::class.java)
        //TestSeries
        testSeriesViewModel = ViewModelProvider(this).get(TestSeriesViewModel::class.java)
        testSubjectiveViewModel = ViewModelProvider(this).get(TestSubjectiveViewModel::class.java)

        currentCourse = folderCourseViewModel.getSelectedCourse()
        courseId = arguments?.getString("vod_course_id", "").toString()
        isFolderCourse = requireArguments().getBoolean("isFolderCourse")

        // A blank or missing argument falls back to the selected course's own id.
        if (AppUtils.isBlankText(courseId)) {
            courseId = currentCourse.id
        }

        val currentCourseName: String = currentCourse.courseName

        binding.emptyText.text = currentCourseName

        // The adapter is told the course is paid only when isPaid parses to exactly 1.
        contentsAdapter = ContentsAdapter(
            this, Dialog(context), context,
            currentCourse.isPaid.toInt() == 1, this, this, requireActivity()
        )

        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = contentsAdapter

        subCourseAdapter = SubCourseAdapter(this)
        binding.resultList.layoutManager = LinearLayoutManager(context)
        binding.resultList.adapter = subCourseAdapter

        // A free combo course shows only its sub-course list. Any other course shows the folder
        // list, loaded from offset 0 at folder "-1" with no search text.
        if (currentCourse.isPaid == "0" && currentCourse.isCombo == 1) {
            binding.listView.visibility = View.GONE
            binding.resultList.visibility = View.VISIBLE
            folderCourseViewModel.getSubFolderCourses(courseId, this)
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.resultList.visibility = View.GONE
            folderCourseViewModel.getFolderCoursesContentsV2(this, 0, courseId, currentFolderId, null)
        }

        // Demo leads are posted only for free courses.
        if (currentCourse.isPaid == "0") dashboardViewModel.postDemoLeads(courseId, "10", "2")

        // The search bar is shown only when the config enables search in folder courses.
        binding.frameTop.visibility = if (configHelper.isContentSearchInFolderCourses) View.VISIBLE else View.GONE
        // The clear button is visible only while the box holds text.
        binding.searchInput.addTextChangedListener {
            binding.closeButton.visibility = if (binding.searchInput.text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding.closeButton.setOnClickListener { refreshSearch() }

        // Only the IME search action is consumed. Other actions return false, so the default
        // handling still runs.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Any buy-now text containing "interested" is replaced by "Join" on the button.
        binding.actionButton.text = if (buyNowText.contains("interested")) "Join" else buyNowText
        // The button is made visible in setCourseContentsV2, for free courses when
        // DIRECT_CONTENT_ACCESS is set. It opens the course detail screen that matches
        // isFolderCourse.
        binding.actionButton.setOnClickListener {
            val intent: Intent
            if (!isFolderCourse) {
                intent = Intent(context, SliderCourseActivity::class.java)
                intent.putExtra("id", currentCourse.id)
                intent.putExtra("fromCourse", true)
            } else {
                intent = Intent(context, FolderNewCourseDetailActivity::class.java)
                intent.putExtra("id", currentCourse.id)
            }
            startActivity(intent)
        }

        // Loads the next page once the last item becomes visible
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging is blocked while a page is loading, because the null loading row is then
                // the last item, and also while search results are shown. For example, with 20
                // items a next page is requested when position 19 is fully visible.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading && !isSearch && layoutManager != null && contentsAdapter.items.isNotEmpty()
                    && layoutManager.findLastCompletelyVisibleItemPosition() == contentsAdapter.items.size - 1) {
                    addData()
                }
            }
        })
    }

    /**
     * Runs again each time the user comes back from a player or a test screen.
     */
    override fun onResume() {
        super.onResume()
        if (enableRecaptchaOnVideo) {
            DeviceUtils.enableRecaptcha(requireActivity())
        }
        // Marks the played state again on the most recent page and redraws only the last tapped
        // row. adapterClickedPosition starts at 0, so row 0 is redrawn if no video was tapped.
        videoListData?.let {
            isVideoPresent(it)
            adapterClickedPosition?.let { position -> contentsAdapter.notifyItemChanged(position) }
        }
        // Set by the test option dialogs, so a test opened from them reloads the list from offset
        // 0 when the user comes back. The flag is cleared after the reload starts.
        if(RefreshFlags.shouldRefresh){
            getFolderContents()
            RefreshFlags.shouldRefresh = false
        }
    }

    /**
     * A blank query only shows a toast. Otherwise isSearch is set, which stops paging, the list is
     * cleared, and offset 0 is fetched with the query.
     */
    private fun performSearch() {
        val searchText: String = binding.searchInput.text.toString()
        if (AppUtils.isBlankText(searchText)) {
            Toast.makeText(context, "Please enter search text", Toast.LENGTH_SHORT).show()
            return
        }
        isSearch = true
        contentsAdapter.clearItems()
        folderCourseViewModel.getFolderCoursesContentsV2(this, 0, courseId, currentFolderId, searchText)
    }

    /**
     * Leaves search mode, so scrolling can page again, and reloads the unfiltered folder.
     */
    private fun refreshSearch() {
        isSearch = false
        contentsAdapter.clearItems()
        // Re-fetches the folder contents without a search query, then clears the box.
        folderCourseViewModel.getFolderCoursesContentsV2(this, 0, courseId, currentFolderId, null)
        binding.searchInput.text.clear()
    }

    /**
     * True from addData until the next contents response. While it is true, no further page is
     * requested.
     */
    var isLoading = false
    /**
     * True while search results are shown; the scroll listener does not page in this mode.
     */
    var isSearch = false

    /**
     * The null item acts as the loading row. The offset sent is the count of real items: for
     * example, 20 items become 21 with the placeholder, so the request starts at offset 20.
     */
    fun addData() {
        ErrorLogger.trace()
        contentsAdapter.items.add(null)
        contentsAdapter.notifyItemInserted(contentsAdapter.items.size - 1)
        isLoading = true
        getFolderContents(contentsAdapter.items.size - 1)
    }

    /**
     * Holds only the most recently received page. onResume uses it to refresh the played flags.
     */
    private var videoListData: List<AllRecordModel>? = ArrayList()
    /**
     * Updated through setVideoPosition when a video row is tapped.
     */
    private var adapterClickedPosition: Int? = 0


    /**
     * Marks each record as played ("1") when its id is a key in the map stored as JSON under
     * FOLDER_PLAYED_VIDEO, and as "0" otherwise. The records are changed in place, so the adapter
     * shows the new state on its next redraw. Nothing happens while the fragment is detached.
     */
    private fun isVideoPresent(videoList: List<AllRecordModel>) {
        val gson = Gson()
        if (isAdded) {
            val sp: SharedPreferences? = AppUtils.getPreferences(requireActivity())
            if (sp != null) {
                val json: String? = sp.getString("FOLDER_PLAYED_VIDEO", "")
                // This type is handed to Gson so the JSON is read into a map of strings.
                val type: Type = PlayedVideosTypeToken().type
                // A missing or empty preference gives an empty map, so every record is marked
                // unplayed.
                val myMap: HashMap<String, String>? = if (json != null && json.isNotEmpty()) {
                    gson.fromJson(
                        json,
                        type
                    )
                } else {
                    HashMap()
                }

                for (record: AllRecordModel in videoList) {
                    val videoid: String = record.id
                    // Gson can return null, for example for the JSON literal null; that case is
                    // treated like an empty map.
                    if (myMap == null || !myMap.containsKey(videoid)) {
                        record.is_played = "0"
                    } else {
                        record.is_played = "1"
                    }
                }
            } else {
                Toast.makeText(requireActivity(), "local data is null", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each nested folder opens in a new activity. The folder id is passed both as the current
     * folder and as the go-back id, with parent "-1" and the same course id.
     */
    override fun folderOnClick(content: AllRecordModel) {
        val intent = Intent(requireActivity(), FolderCoursesContentsActivity::class.java)
        intent.putExtra("currentFolderId", content.id)
        intent.putExtra("goBackId", content.id)
        intent.putExtra("parentFolderId", "-1")
        intent.putExtra("vod_course_id", courseId)
        startActivity(intent)
    }

    /**
     * The view model is always given true as its last argument, whatever folderWiseCourse holds.
     */
    override fun getVideoDetailsById(listener: VideoDetailsCallback, courseId: String, ytFlag: String, videoId: String, folderWiseCourse: String) {
        videoRecordViewModel.getVideoDetailsById(listener, courseId, ytFlag, videoId, true)
    }

    /**
     * The local flag is true when the ACTIVATE_SCREENSHOT preference is set or the window carries
     * FLAG_SECURE. A toast is shown when it is false, and the method returns its negation, so true
     * means neither condition holds.
     */
    override fun isScreenshotEnabled(): Boolean {
        val windowFlags = requireActivity().window.attributes.flags
        val isScreenshotEnabled = sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) || windowFlags and WindowManager.LayoutParams.FLAG_SECURE != 0
        if (!isScreenshotEnabled) Toast.makeText(activity, AppUtils.getStringRes(R.string.please_activate_screenshot_function), Toast.LENGTH_SHORT).show()
        return !isScreenshotEnabled
    }


    /**
     * Left empty; only the V2 callback is handled here.
     */
    override fun setCourseContents(contents: List<FolderCourseContentsModel>, parentId: String) { }

    /**
     * Works in two phases. First response: parentFolderId is null, so the first item's id becomes
     * currentFolderId and that folder is fetched. parentFolderId then takes the first item's
     * parentId, so the next response is shown as contents. A page of 20 at offset 20 is appended
     * to the list; a page at offset 0 replaces it.
     */
    override fun setCourseContentsV2(contents: List<AllRecordModel>, parentId: String) {
        if (!AppUtils.isEmptyList(contents)) {
            if(parentFolderId == null){
                currentFolderId = contents[0].id
                getFolderContents()
            } else {
                showContentView()
                videoListData = contents
                isVideoPresent(contents)
                // The loading row is removed before the new items are added, so it never ends up
                // between two pages.
                if(contentsAdapter.items.isNotEmpty()) {
                    contentsAdapter.removeLoadingItem()
                    isLoading = false
                }
                // A first page replaces whatever the list held, for example after a refresh from
                // onResume.
                if(startValue == 0) contentsAdapter.clearItems()
                contentsAdapter.items.addAll(contents)
                // The whole list is redrawn, because items may have been cleared as well as added.
                contentsAdapter.notifyDataSetChanged()
            }
            parentFolderId = contents[0].parentId
            if (sharedPreferences.getBoolean("DIRECT_CONTENT_ACCESS", false)){
                if (currentCourse.isPaid == "0") binding.actionButton.visibility = View.VISIBLE
            }
        } else {
            // An empty page ends paging: the loading row is removed. On the first page the no-data
            // view is shown instead, and parentFolderId is taken from the callback so later
            // responses count as contents.
            if(isLoading){
                contentsAdapter.removeLoadingItem()
                isLoading = false
            }
            if(startValue == 0) {
                parentFolderId = parentId
                showNoDataView()
            }
        }

    }

    /**
     * A non-empty parent list moves to its first folder and fetches that folder. An empty list
     * resets parentFolderId, so the next contents response is again treated as folder resolution.
     */
    override fun setParentContents(parentContents: List<FolderCourseContentsModel>) {
        if (!AppUtils.isEmptyList(parentContents)) {
            currentFolderId = parentContents[0].id
            getFolderContents()
        } else if(parentFolderId != null) parentFolderId = null
    }

    /**
     * The offset is stored before the request, because setCourseContentsV2 reads startValue to
     * decide between replacing and appending.
     */
    private fun getFolderContents(startValue: Int = 0) {
        this.startValue = startValue
        folderCourseViewModel.getFolderCoursesContentsV2(this, startValue, courseId, currentFolderId, null)
    }

    private fun showContentView() {
        (binding.includeList.loadingLayout as RelativeLayout).visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
    }

    /**
     * Reuses the shared loading layout as an empty-state message and hides the list.
     */
    private fun showNoDataView() {
        (binding.includeList.loadingLayout as RelativeLayout).visibility = View.VISIBLE
        (binding.includeList.messageText as TextView).text = resources.getString(R.string.no_contents)
        binding.listView.visibility = View.GONE
    }

    override fun setSelectedRecordVideo(allRecordModel: AllRecordModel) {
        videoRecordViewModel.setSelectedRecordVideo(allRecordModel)
    }

    /**
     * The wait dialog follows the view model's loading state.
     */
    override fun fetchingData(status: Boolean) {
        if(status) showPleaseWaitDialog()
        else dismissPleaseWaitDialog()
    }

    override fun getHlsLinks(id: String, listener: PopupView) {
        videoRecordViewModel.getHlsLinks(id, listener, this)
    }

    /**
     * The model is dereferenced with !!, so a null model throws. A test already attempted and
     * completed, reached directly (not from a popup and not as an option), opens the options
     * dialog. Any other case goes to the view model with the purchase flag, and isPopUpClick is
     * cleared.
     */
    override fun setTestTitleModel(testTitleModel: TestTitleModel?, isOption: Boolean) {
        if(testTitleModel!!.isAttempted() && testTitleModel.isCompleted() && !isPopUpClick && !isOption) {
            showTestOptionsByApi(testTitleModel)
        } else {
            videoQuizViewModel.setTestTitleClick(this, testTitleModel, isPurchased, isOption)
            isPopUpClick = false
        }
    }

    override fun setQuizTitleModel(quizTitleModel: QuizTitleModel?) {
        val intent = Intent(requireActivity(), VideoQuizAttemptActivity::class.java)
        intent.putExtra("quizTitleModel", quizTitleModel)
        startActivity(intent)
    }

    override fun getVideoQuiz(jsonId: String?) {
        videoQuizViewModel.fetchQuizByTitleId(this, jsonId)
    }

    /**
     * A lead is recorded only when the course is unpurchased and the item is free: the value is 10
     * for folder-wise items and 1 otherwise, and nothing is recorded when the title id is not an
     * integer. The test is fetched in every case.
     */
    override fun getTestTitle(testTitle: String?, isOption: Boolean, freeFlag: String, isFolderWise: Boolean) {
        if("0" == isPurchased && "1" == freeFlag) {
            val bool = if(isFolderWise) 10 else 1

            testTitle?.toIntOrNull()?.let {
                insertLead("Free Attempt", bool, it)
            }
        }
        videoQuizViewModel.fetchTestByTitleId(this, testTitle, isOption)
    }

    override fun getTestSubjective(jsonId: String?) {
        testSubjectiveViewModel.getTestSubjectiveAttemptById(this, jsonId)
    }

    /**
     * The start time is parsed with a pattern AppUtils picks for the stored string. When the
     * current time has reached it, the test is selected and opened. Otherwise a toast shows the
     * start in "dd MMM yyyy, hh:mm a" form.
     */
    override fun setView(umsSubjectiveTestModelList: TestSubjectiveModel?) {
        val dateTime = umsSubjectiveTestModelList!!.dateTime
        val sdf = SimpleDateFormat(
            AppUtils.getDateFormatPattern(dateTime),
            Locale.getDefault()
        )
        val sdfOut = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
        val millisTime = AppUtils.getTimeInMillis(dateTime, sdf)
        val currentMillis = System.currentTimeMillis()
        if(currentMillis >= millisTime) {
            testSeriesViewModel.setSelectedTestSubjective(umsSubjectiveTestModelList)
            startActivity(Intent(requireActivity(), TestSubjectiveActivity::class.java))
            return
        }
        val disTime = sdfOut.format(sdf.parse(dateTime)!!)
        Toast.makeText(activity, "Test will start on: $disTime", Toast.LENGTH_SHORT).show()
    }

    /**
     * Both callbacks are left empty here.
     */
    override fun refresh() { }

    override fun setTabPosition(position: Int) { }

    /**
     * "1" only when isPaid parses to 1, so a value such as "2" gives "0".
     */
    val isPurchased: String get() = if(currentCourse.isPaid.toInt() == 1) "1" else "0"

    /**
     * Stores the sub-course as the selected course, the same value onViewCreated reads through
     * getSelectedCourse, before opening the contents activity.
     */
    override fun subCourseOnClick(subCourse: CourseModel) {
        folderCourseViewModel.setSelectedCourse(subCourse)
        val intent = Intent(requireActivity(), FolderCoursesContentsActivity::class.java)
        intent.putExtra("currentFolderId", currentFolderId)
        startActivity(intent)
    }

    /**
     * An empty or null list shows "No Sub Courses" in the shared loading layout. Otherwise that
     * layout is hidden and the sub-courses are handed to the adapter.
     */
    override fun setSubFolderCourse(courses: List<CourseModel>?) {
        if (AppUtils.isEmptyList(courses)) {
            binding.resultList.visibility = View.VISIBLE
            (binding.includeList.loadingLayout as RelativeLayout).visibility = View.VISIBLE
            (binding.includeList.messageText as TextView).text = "No Sub Courses"
        } else {
            binding.resultList.visibility = View.VISIBLE
            (binding.includeList.loadingLayout as RelativeLayout).visibility = View.GONE
            subCourseAdapter.helper.setItems(courses, null)
        }
    }

    /**
     * The stored position is the row onResume redraws after playback.
     */
    override fun setVideoPosition(musitPosition: Int) {
        this.adapterClickedPosition = musitPosition
    }

    override fun updateVideoView(videoId: String?, incrementSize: Int) {
        videoRecordViewModel.updateVideoViews(this, videoId, incrementSize)
    }

    /**
     * These overrides take a plain test id and ask videoQuizViewModel. The overloads below take a
     * TestTitleModel and ask testSeriesViewModel; the option dialogs call the id versions.
     */
    override fun isTestPaperPresent(testId: String?): Boolean {
        return videoQuizViewModel.isTestPaperPresent(testId)
    }

    override fun getTestPaperPresent(testId: String?): TestPaperModel? {
        return videoQuizViewModel.getTestPaperPresent(testId)
    }

    fun getTestPaperPresent(model: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(model)
    }

    fun isTestPaperPresent(model: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(model)
    }

    /**
     * A uiType is accepted when it is blank or matches a TestUiTypes value, ignoring case. Any
     * other uiType opens the test in a web view without toolbar and first saves a TestPaperModel
     * with an empty list for it. Accepted types open a native screen.
     */
    override fun selectTestTitle(testTitleModel: TestTitleModel?, isPopUp: Boolean) {
        if(testTitleModel == null) return
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        dismissPleaseWaitDialog()
        val activity = requireActivity()
        val uiType = testTitleModel.uiType
        val isValid = AppUtils.isBlankText(uiType) || TestUiTypes.values().any { it.value.equals(uiType, true) }
        if(!isValid) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", generateUrl(testTitleModel))
            intent.putExtra("is_notification", false)
            intent.putExtra("rotate", false)
            intent.putExtra("hideToolbar", true)
            intent.putExtra("goBack", true)
            testSeriesViewModel.saveTestPaper(TestPaperModel(testTitleModel, ArrayList()))
            activity.startActivity(intent)
            return
        }

        // The first matching branch wins. showSectionSelector "1" with testMode 1 opens the
        // section screen; testMode 3 opens results; anything else, for example mode 1 without the
        // selector, opens TestActivity.
        val intentClass = when {
            "1" == testTitleModel.showSectionSelector && testSeriesViewModel.testMode == 1 -> TestSectionActivity::class.java
            testSeriesViewModel.testMode == 3 -> TestResultActivity::class.java
            else -> TestActivity::class.java
        }

        // The chooser appears only when enabled in config and the type is SSC, or GATE already
        // switched by the chooser. One option sets SSC and clears isUiTypeModified, the other sets
        // GATE and marks it modified. Any other answer leaves the model as it is, and the screen
        // opens in every case. These comparisons use the enum's toString and are exact, unlike the
        // case-insensitive check above.
        if (enableSSCTestInterfaceChangeDialog &&
            (testTitleModel.uiType == TestUiTypes.SSC.toString() ||
                    (testTitleModel.uiType == TestUiTypes.GATE.toString() && testTitleModel.isUiTypeModified)
            )) {
            DeviceUtils.showTestInterfaceChangeDialog(activity) { selectedOption: String ->
                if (selectedOption == "New Pattern (Eduquity)") {
                    testTitleModel.uiType = TestUiTypes.SSC.toString()
                    testTitleModel.isUiTypeModified = false
                } else if (selectedOption == "Old Pattern (TCS)") {
                    testTitleModel.uiType = TestUiTypes.GATE.toString()
                    testTitleModel.isUiTypeModified = true
                }
                testSeriesViewModel.setSelectedTestTitle(testTitleModel)
                activity.startActivity(Intent(activity, intentClass))
            }
        } else activity.startActivity(Intent(activity, intentClass))
    }

    /**
     * The action is "test-results" when videoQuizViewModel is in test mode 3, and "test-attempt"
     * otherwise. The query carries the test series id, test id, uiType, the logged-in user's id
     * and token, and a fixed base URL parameter.
     */
    private fun generateUrl(testTitleModel: TestTitleModel): String {
        val action: String = if (videoQuizViewModel.testMode == 3) {
            "test-results"
        } else {
            "test-attempt"
        }
        val baseUrl = AppUtils.getApiBaseUrl()
        val testSeriesId = testTitleModel.testSeriesId
        val testId = testTitleModel.id
        val uiType = testTitleModel.uiType
        val userId = LoginManager.getInstance().userId
        val token = LoginManager.getInstance().token

        return ActivityUtils.buildUrlPrefix(baseUrl, action, "?testSeriesId=", testSeriesId, "&testId=")
            .append(testId).append("&uiType=").append(uiType)
            .append("&userId=").append(userId).append("&token=")
            .append(token).append("&baseUrl=https://learnhub.example/").toString()
    }

    /**
     * The dialog has no title bar and a transparent background. OK fetches the attempt when the
     * test allows showing results and shows an error toast otherwise, and it closes the dialog in
     * both cases.
     */
    override fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel?, isPopUp: Boolean) {
        val dialog: Dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding: MaxAttemptDialogBinding = MaxAttemptDialogBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)

        binding.okButton.setOnClickListener {
            if ("1" == testTitleModel!!.showResult) {
                videoQuizViewModel.getTestAttempt(this, testTitleModel, isPopUp)
            } else {
                Toast.makeText(activity, requireActivity().resources.getString(R.string.testsection_oops), Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The revamp config flag switches to the bottom sheet. Both buttons close the dialog, mark a
     * popup click, ask for a refresh on return and call getTestTitle; only the isOption argument
     * differs (false, then true).
     */
    override fun showTestOptions(allRecordModel: AllRecordModel) {
        if(configHelper.isAppUiRevampEnabled){
            showBottomSheetTestOptions(allRecordModel)
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_layout_pdf_options)

        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val backgroundButton = dialog.findViewById<Button>(R.id.option_1_button)!!
        val backgroundButton2 = dialog.findViewById<Button>(R.id.option_2_button)!!

        val backgroundButton3 = dialog.findViewById<ImageView>(R.id.close_button)!!
        val headerTitle = dialog.findViewById<TextView>(R.id.header_title)!!

        headerTitle.text = allRecordModel.title

        // getTestPaperPresent is dereferenced only after isTestPaperPresent returned true. The
        // label reads view result for a completed local paper, continue for an unfinished one, and
        // start when there is none.
        if(isTestPaperPresent(allRecordModel.testTitleId).let { it && getTestPaperPresent(allRecordModel.testTitleId)!!.isCompleted }) backgroundButton.text = resources.getString(R.string.view_result)
        else if(isTestPaperPresent(allRecordModel.testTitleId)) backgroundButton.text = resources.getString(R.string.continue_test)
        else backgroundButton.text = resources.getString(R.string.start_test)

        backgroundButton.setOnClickListener {
            // Clicking the close button runs the dismiss listener set below; that listener is in
            // place before the dialog is shown.
            backgroundButton3.callOnClick()
            isPopUpClick = true
            RefreshFlags.shouldRefresh = true
            getTestTitle(allRecordModel.testTitleId, false, allRecordModel.freeFlag, AppUtils.isFolderWiseCourse(allRecordModel.folderWiseCourse))
        }
        backgroundButton2.setOnClickListener {
            backgroundButton3.callOnClick()
            RefreshFlags.shouldRefresh = true
            isPopUpClick = true
            getTestTitle(allRecordModel.testTitleId, true, allRecordModel.freeFlag, AppUtils.isFolderWiseCourse(allRecordModel.folderWiseCourse))
        }

        backgroundButton3.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * The config flag switches to the bottom-sheet picker. The two buttons open the first and the
     * second PDF of the record.
     */
    override fun showPdfOptions(allRecordModel: AllRecordModel) {
        if(configHelper.isBottomPdfPickerEnabled){
            showBottomSheetPdfOptions(allRecordModel)
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_layout)

        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val backgroundButton = dialog.findViewById<Button>(R.id.button_pdf)!!
        val backgroundButton2 = dialog.findViewById<Button>(R.id.button_pdf_2)!!

        val backgroundButton3 = dialog.findViewById<ImageView>(R.id.close_button)!!

        backgroundButton.setOnClickListener {
            backgroundButton3.callOnClick()
            openPdf(allRecordModel)
        }
        backgroundButton2.setOnClickListener {
            backgroundButton3.callOnClick()
            openPdf2(allRecordModel)
        }

        backgroundButton3.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showBottomSheetPdfOptions(record: AllRecordModel) {
        val dialog = AppBottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

        dialog.setCancelable(true)
        dialog.setContentView(R.layout.bottom_sheet_tests_pdf_2)

        // These lookups are nullable, so a layout without a button leaves that option without a
        // click handler.
        val backgroundButton = dialog.findViewById<ImageButton>(R.id.button_pdf)
        val backgroundButton2 = dialog.findViewById<ImageButton>(R.id.button_pdf_2)

        backgroundButton?.setOnClickListener {
            dialog.dismiss()
            openPdf(record)
        }
        backgroundButton2?.setOnClickListener {
            dialog.dismiss()
            openPdf2(record)
        }

        dialog.show()
    }

    /**
     * The key is passed only when isPdfEncrypted is "1", the "encrypted" extra only when the
     * encryption version is "2", and save_flag every time.
     */
    private fun openPdf(record: AllRecordModel) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
        intent.putExtra("url", record.pdfLink)
        intent.putExtra("title", record.title)
        if ("1" == record.isPdfEncrypted) {
            intent.putExtra("key", record.pdfEncryptionKey)
        }
        if ("2" == record.pdf_encryption_version) {
            intent.putExtra("encrypted", true)
        }
        intent.putExtra("save_flag", record.saveFlag)
        startActivity(intent)
    }

    /**
     * Same as openPdf, but with the second PDF link and its own encryption fields.
     */
    private fun openPdf2(record: AllRecordModel) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
        intent.putExtra("url", record.pdfLink2)
        intent.putExtra("title", record.title)
        if ("1" == record.isPdf2Encrypted) {
            intent.putExtra("key", record.pdf2EncryptionKey)
        }
        if ("2" == record.pdf2_encryption_version) {
            intent.putExtra("encrypted", true)
        }
        intent.putExtra("save_flag", record.saveFlag)
        startActivity(intent)
    }

    /**
     * Unlike showTestOptions, the label also reads the server's attempt state. For example, a test
     * attempted but not completed with no local paper shows continue, and one attempted and
     * completed shows view result even without a local paper.
     */
    fun showTestOptionsByApi(allRecordModel: TestTitleModel) {
        if(configHelper.isAppUiRevampEnabled){
            showBottomSheetTestOptionsByApi(allRecordModel)
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_layout_pdf_options)

        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val backgroundButton = dialog.findViewById<Button>(R.id.option_1_button)!!
        val backgroundButton2 = dialog.findViewById<Button>(R.id.option_2_button)!!

        val backgroundButton3 = dialog.findViewById<ImageView>(R.id.close_button)!!
        val headerTitle = dialog.findViewById<TextView>(R.id.header_title)!!

        headerTitle.text = allRecordModel.title

        if(isTestPaperPresent(allRecordModel.id).let { it && getTestPaperPresent(allRecordModel.id)!!.isCompleted }) backgroundButton.text = resources.getString(R.string.view_result)
        else if(allRecordModel.isAttempted() && allRecordModel.isCompleted()) backgroundButton.text = resources.getString(R.string.view_result)
        else if(isTestPaperPresent(allRecordModel.id) || allRecordModel.isAttempted()) backgroundButton.text = resources.getString(R.string.continue_test)
        else backgroundButton.text = resources.getString(R.string.start_test)

        backgroundButton.setOnClickListener {
            backgroundButton3.callOnClick()
            isPopUpClick = true
            RefreshFlags.shouldRefresh = true
            getTestTitle(allRecordModel.id, false, allRecordModel.freeFlag, AppUtils.isFolderWiseCourse(allRecordModel.folderWiseCourse))
        }
        backgroundButton2.setOnClickListener {
            backgroundButton3.callOnClick()
            RefreshFlags.shouldRefresh = true
            isPopUpClick = true
            getTestTitle(allRecordModel.id, true, allRecordModel.freeFlag, AppUtils.isFolderWiseCourse(allRecordModel.folderWiseCourse))
        }

        backgroundButton3.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Bottom-sheet form of showTestOptions, with the same label rules and the same button actions.
     */
    private fun showBottomSheetTestOptions(record: AllRecordModel) {
        val dialog = AppBottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)

        dialog.setCancelable(true)
        dialog.setContentView(R.layout.bottom_sheet_test_option_by_api)

        val backgroundButton = dialog.findViewById<Button>(R.id.option_1_button)!!
        val backgroundButton2 = dialog.findViewById<Button>(R.id.option_2_button)!!

        val closeButton = dialog.findViewById<ImageView>(R.id.close_button)!!
        val titleView = dialog.findViewById<TextView>(R.id.header_title)

        titleView!!.text = record.title

        if(isTestPaperPresent(record.testTitleId).let { it && getTestPaperPresent(record.testTitleId)!!.isCompleted }) backgroundButton.text = resources.getString(R.string.view_result)
        else if(isTestPaperPresent(record.testTitleId)) backgroundButton.text = resources.getString(R.string.continue_test)
        else backgroundButton.text = resources.getString(R.string.start_test)

        backgroundButton.setOnClickListener {
            closeButton.callOnClick()
            isPopUpClick = true
            RefreshFlags.shouldRefresh = true
            getTestTitle(record.testTitleId, false, record.freeFlag, AppUtils.isFolderWiseCourse(record.folderWiseCourse))
        }
        backgroundButton2.setOnClickListener {
            closeButton.callOnClick()
            RefreshFlags.shouldRefresh = true
            isPopUpClick = true
            getTestTitle(record.testTitleId, true, record.freeFlag, AppUtils.isFolderWiseCourse(record.folderWiseCourse))
        }

        closeButton.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Bottom-sheet form of showTestOptionsByApi, with the same label rules, which include the
     * server's attempted and completed state.
     */
    private fun showBottomSheetTestOptionsByApi(record: TestTitleModel) {
        val dialog = AppBottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)

        dialog.setCancelable(true)
        dialog.setContentView(R.layout.bottom_sheet_test_option_by_api)

        val backgroundButton = dialog.findViewById<Button>(R.id.option_1_button)!!
        val backgroundButton2 = dialog.findViewById<Button>(R.id.option_2_button)!!

        val closeButton = dialog.findViewById<ImageView>(R.id.close_button)!!
        val titleView = dialog.findViewById<TextView>(R.id.header_title)!!

        titleView.text = record.title

        if(isTestPaperPresent(record.id).let { it && getTestPaperPresent(record.id)!!.isCompleted }) backgroundButton.text = resources.getString(R.string.view_result)
        else if(record.isAttempted() && record.isCompleted()) backgroundButton.text = resources.getString(R.string.view_result)
        else if(isTestPaperPresent(record.id) || record.isAttempted()) backgroundButton.text = resources.getString(R.string.continue_test)
        else backgroundButton.text = resources.getString(R.string.start_test)

        backgroundButton.setOnClickListener {
            closeButton.callOnClick()
            isPopUpClick = true
            RefreshFlags.shouldRefresh = true
            getTestTitle(record.id, false, record.freeFlag, AppUtils.isFolderWiseCourse(record.folderWiseCourse))
        }
        backgroundButton2.setOnClickListener {
            closeButton.callOnClick()
            RefreshFlags.shouldRefresh = true
            isPopUpClick = true
            getTestTitle(record.id, true, record.freeFlag, AppUtils.isFolderWiseCourse(record.folderWiseCourse))
        }

        closeButton.setOnClickListener { dialog.dismiss() }


        dialog.show()
    }
}
