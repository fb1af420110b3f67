/*
 * Shows the titles of one quiz test series in a paged list, with buy, share and search controls,
 * and opens the matching screen for a chosen test title or subjective test. onViewCreated sets up
 * the view models and the billing helper, and setView(QuizTestSeriesDataModel) stores the series
 * and asks TestSeriesViewModel for its titles. Titles arrive through setTestTitle, are filtered by
 * their free flag, and are then shown a page at a time as the scroll view reaches its bottom.
 * testAttemptCountSuccess picks a test mode and hands the title to selectTestTitle, which starts
 * TestSectionActivity or TestActivity. The series model, recyclerList, isLoading, and the selected
 * title and test mode held on the view model tie these steps together.
 */
package com.tornevo.core.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.NewTestSubjectiveActivity
import com.tornevo.core.activity.PdfViewerActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.TestSubjectiveActivity
import com.tornevo.core.adapter.TestSeriesActionListener
import com.tornevo.core.adapter.TestTitleAdapter
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestPdfModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSubjectiveAttemptModel
import com.tornevo.core.model.TestSubjectiveModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.model.TestUiTypes
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.viewmodel.PaymentViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.tornevo.core.viewmodel.TestSubjectiveViewModel
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import database.AppData
import app.binding.MaxAttemptDialogBinding
import app.binding.PaymentsBinding
import databinding.QuizTestTitleBinding
import logging.ErrorLogger as Logger
import listeners.BillingView
import listeners.CouponView
import listeners.SubjectiveTestView
import listeners.TestAttemptView
import listeners.TestTitleNavView
import dialogs.AppBottomSheetDialog

class QuizTestTitleFragment : CustomFragment(),
    TestAttemptView,
    CouponView,
    TestSeriesActionListener,
    BillingView,
    SubjectiveTestView {

    private lateinit var binding: QuizTestTitleBinding
    private lateinit var testSeriesModel: QuizTestSeriesDataModel
    private var subjectId: String? = null
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private var testSeriesListener: TestTitleNavView? = null
    private var attemptingTest: Boolean = false
    private lateinit var recyclerAdapter: TestTitleAdapter
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var testSubjectiveViewModel: TestSubjectiveViewModel
    private var bottomSheetDialog: AppBottomSheetDialog? = null
    private lateinit var dialogBinding: MaxAttemptDialogBinding
    private lateinit var playBillingHelper: PlayBillingManager
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates with no parent and without attaching, so the returned root is the fragment's
        // whole view.
        QuizTestTitleBinding.inflate(inflater, null, false).also { binding = it }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subjectId = requireArguments().getString("subjectId")
        // The host activity must implement TestTitleNavView, or this cast throws
        // ClassCastException.
        testSeriesListener = activity as TestTitleNavView
        testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        testSubjectiveViewModel = ViewModelProvider(this)[TestSubjectiveViewModel::class.java]
        // The billing helper needs the host to be a CustomAppCompatActivity, and this fragment
        // receives its BillingView callbacks.
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        testSeriesViewModel.getSelectedQuizTestSeries(this)
        // initAdapter reads testSeriesModel, which is assigned only by
        // setView(QuizTestSeriesDataModel), so that callback must already have run by now or the
        // lateinit read throws.
        initAdapter()
        // Fills the list from titles the view model already holds. The PDF and subjective lists
        // are empty because setTestTitle ignores them. If the view model has no titles yet, this
        // shows the "No Data" toast and the no-connection layout.
        setTestTitle(testSeriesViewModel.testTitles, ArrayList(), ArrayList())
        binding.swipeRefresh.setOnRefreshListener { refreshTestTitles() }
        binding.startButton.setOnClickListener { onPurchaseClicked(it) }
        binding.shareButton.setOnClickListener { shareTestSeries(it) }
        // Fires on every scroll change. checkScrollToBottom decides whether the next page is due.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { checkScrollToBottom() }
        binding.searchLayout.visibility = if (AppConfig.isSearchInTestListEnabled()) View.VISIBLE else View.GONE
        binding.searchEditText.addTextChangedListener { text ->
            // Show the loaded titles again once the search text is cleared
            if (text.isNullOrEmpty()) setTestTitle(testSeriesViewModel.testTitles, ArrayList(), ArrayList())
        }
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them to the default handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchAction()
                true
            } else false
        }
        binding.searchButton.setOnClickListener { onSearchClicked(it) }
    }

    private fun initAdapter() {
        // Wraps the quiz series in a TestSeriesModel and passes this fragment as both the attempt
        // view and the action listener.
        recyclerAdapter = TestTitleAdapter(activity, this, TestSeriesModel(testSeriesModel), this, null)
        recyclerAdapter.prepare()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = recyclerAdapter
        // The AppData instance is fetched on a background thread and set on the adapter from
        // there, so the adapter may briefly have no appData after setup.
        Thread { recyclerAdapter.appData = AppData.getInstance() }.start()
    }

    /**
     * The full filtered list for the current load. The adapter holds only the part shown so far,
     * and appendNextPage reads further pages from here.
     */
    private lateinit var recyclerList: List<TestTitleModel>

    /**
     * Pull-to-refresh reloads without a search key, and uses "-1" when no subjectId was passed in
     * the arguments.
     */
    private fun refreshTestTitles() {
        testSeriesViewModel.fetchQuizTestTitles(
            this,
            testSeriesModel.id,
            subjectId ?: "-1",
            ""
        )
    }

    /**
     * Shows only the first page. With the default count of 10, a 40-title list adds items 0 to 9,
     * while a list of exactly 10 is set whole because the size must be strictly greater than the
     * count.
     */
    private fun updateRecycler(titleList: List<TestTitleModel>) {
        recyclerList = titleList
        recyclerAdapter.items.clear()
        if (recyclerList.size > getQuizListDisplayCount) recyclerAdapter.addItems(recyclerList.subList(0, getQuizListDisplayCount)) else {
            recyclerAdapter.items = recyclerList
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Property initializers run at construction in declaration order, so the config values below
     * are read once per fragment instance.
     */
    private val configHelper = AppConfig.INSTANCE
    /**
     * Falls back to 10 if the configuration has not been updated or the count is empty. Otherwise
     * the count must parse as an Int, or constructing the fragment throws NumberFormatException.
     */
    private val getQuizListDisplayCount: Int = if (!AppConfig.isConfigurationUpdated() || AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().quiz.QUIZ_LIST_DISPLAY_COUNT)) 10 else AppConfig.loadConfiguration().quiz.QUIZ_LIST_DISPLAY_COUNT.toInt()
    /**
     * Set while a delayed page load is pending, so that repeated bottom hits do not queue more
     * loads.
     */
    private var isLoading = false

    // Appends the next page of up to 15 titles to the adapter
    private fun appendNextPage() {
        recyclerAdapter.hideLoading()
        isLoading = false
        // Worked case with 40 titles and 10 shown: end is 25, and 40 > 25 adds items 10 to 24. On
        // the next call end is 40, which is not less than 40, so the else branch adds items 25 to
        // 39.
        var end = recyclerAdapter.items.size + 15
        if (recyclerList.size > end) {
            recyclerAdapter.addItems(
                recyclerList.subList(
                    recyclerAdapter.items.size,
                    end
                )
            )
        } else {
            end = recyclerAdapter.items.size
            recyclerAdapter.addItems(
                recyclerList.subList(
                    end,
                    recyclerList.size
                )
            )
        }
    }

    private fun checkScrollToBottom() {
        // The last child of the scroll view holds the content. Its bottom minus the visible height
        // and scroll offset is the distance still left to scroll.
        val view = binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View
        val diff =
            view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
        // Only an exact zero counts as the bottom, so a scroll that stops a pixel short loads
        // nothing.
        if (diff == 0) {
            if (isLoading) return
            addData()
        }
    }

    /**
     * Read once at construction. Changing the config later does not affect an existing fragment.
     */
    private val enableSSCTestInterfaceChangeDialog =
        AppConfig.isSscTestInterfaceChangeOptionEnabled()

    private fun addData() {
        try {
            // Stops when every title is already shown, which also ends the paging for lists no
            // longer than the first page.
            if (recyclerAdapter.items.size == recyclerList.size) return
            recyclerAdapter.showLoading()
            isLoading = true
            // The next page is added one second later on the main thread. The loading row stays
            // visible until appendNextPage hides it.
            Handler(Looper.getMainLooper()).postDelayed(
                { this.appendNextPage() },
                1000
            )
        } catch (e: Exception) {
            return
        }
    }

    private fun onSearchClicked(v: View) {
        val searchKey = binding.searchEditText.text.toString()
        // An empty search box only shows a toast. Any other text asks the view model for matching
        // titles, with results coming back through setTestTitle.
        if (AppUtils.isNullOrEmpty(searchKey)) Toast.makeText(
            requireContext(),
            "Please enter search text",
            Toast.LENGTH_SHORT
        )
            .show() else loadDataFromApi(searchKey)
    }

    private fun onSearchAction() {
        val searchKey = binding.searchEditText.text.toString()
        if (AppUtils.isNullOrEmpty(searchKey)) Toast.makeText(
            requireContext(),
            "Please enter search text",
            Toast.LENGTH_SHORT
        )
            .show() else loadDataFromApi(searchKey)
    }

    /**
     * Passes this fragment as the callback, the series id, the subjectId or "-1", and the typed
     * search key.
     */
    private fun loadDataFromApi(searchKey: String) {
        testSeriesViewModel.fetchQuizTestTitles(
            this,
            testSeriesModel.getId(),
            if (subjectId != null) subjectId else "-1",
            searchKey
        )
    }

    private fun shareTestSeries(v: View) {
        val title: String = testSeriesModel.title
        val text =
            requireActivity()
                .resources
                .getString(R.string.share_quiz_quote)
        val data = requireActivity().resources.getString(R.string.share_quiz_data)
        val footer = requireActivity().resources.getString(R.string.share_quiz_footer)
        // For a series titled Algebra, this gives the quote string, then "Algebra" in quotes, then
        // the data string, and the footer on a new line.
        val shareText = "$text \"$title\" $data\n$footer"
        AppUtils.shareText(getActivity(), shareText)
    }

    private fun onPurchaseClicked(v: View) {
        // The configuration can turn off buying, in which case only a toast is shown.
        if (!AppConfig.isBuyButtonDisabled()) showBottomPaymentDialog() else Toast.makeText(
            context,
            "This option isn't available",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {
        // The chosen model is stored on the view model before the activity starts, so the new
        // screen can read it from there.
        testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel)
        startActivity(
            Intent(getActivity(), TestSubjectiveActivity::class.java)
        )
    }

    override fun moveToTestSubjectiveNewUi(testSubjectiveModel: TestSubjectiveModel, type: String?) {
        testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel)
        // A null type becomes "null" through toString, so it matches none of the named cases and
        // opens the plain PDF viewer in the else branch.
        if (type.toString() == "upload") {
            val i = Intent(getActivity(), NewTestSubjectiveActivity::class.java)
            i.putExtra("key", "upload")
            // resultGenerated comes from the subjective result currently held on
            // testSubjectiveViewModel, not from the model being opened.
            i.putExtra("resultGenerated", showResult())
            i.putExtra("model", testSubjectiveModel)
            startActivity(i)
        } else if (type.toString() == "marks") {
            // Asks the view model for the subjective attempt, with this fragment as the
            // SubjectiveTestView callback.
            testSubjectiveViewModel.getTestSubjectiveAttempt(this)
        } else if (type == "answer_key") {
            AppUtils.openSolutionPdf(
                context,
                testSubjectiveModel.solutionsPdf,
                testSubjectiveModel.solutionsPdf2,
                testSubjectiveModel.title,
                testSubjectiveModel.saveFlag
            )
        } else {
            val i = Intent(context, PdfViewerActivity::class.java)
            i.putExtra("url", testSubjectiveModel.pdfUrl)
            i.putExtra("title", testSubjectiveModel.title)
            i.putExtra("save_flag", testSubjectiveModel.saveFlag)
            startActivity(i)
        }
    }

    override fun mainOnClick() {
        // Marks that a test is being opened, so the next onResume reloads the titles to pick up
        // the new attempt state.
        attemptingTest = true
    }

    override fun isTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel?): Boolean {
        // Returns false for every model.
        return false
    }

    override fun playBillingMessage(message: String) {

    }

    override fun playBillingPaymentStatus(z: Boolean, message: String) {

    }

    override fun refresh() {

    }

    override fun setTestTitleForLive(testTitleArrayList: MutableList<TestTitleModel?>?) {

    }

    override fun isAdmitCardAvailable(z: Boolean, examId: String?) {

    }

    override fun showCouponMessage(
        discountModel: DiscountModel?,
        discountRequestModel: DiscountRequestModel?
    ) {
        // Closes the wait dialog and then applies the discount to the open payment sheet.
        // paymentsBinding is assigned only in showBottomPaymentDialog, so a coupon result before
        // that would hit an uninitialized lateinit.
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, discountRequestModel)
    }

    fun insertLead(userMessage: String?) {
        // A lead is recorded only when isPaid is "0". The series id must parse as an Int.
        if ("0" == testSeriesModel.isPaid) insertLead(
            userMessage,
            3,
            testSeriesModel.id.toInt()
        )
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    fun hideDialog() {
        // The bottom sheet is dismissed only if it exists and is showing. The wait dialog is then
        // dismissed in every case.
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) bottomSheetDialog!!.dismiss()
        dismissPleaseWaitDialog()
    }

    override fun onResume() {
        super.onResume()
        // Any discount from an earlier payment attempt is cleared each time the screen comes back.
        paymentViewModel.resetDiscountModel()
        // The flag is cleared before the fetch, so one return after mainOnClick triggers exactly
        // one reload.
        if (attemptingTest) {
            attemptingTest = false
            testSeriesViewModel.fetchQuizTestTitles(
                this,
                testSeriesModel.id,
                if (subjectId != null) subjectId else "-1",
                ""
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Both dialogs are closed in onPause, onStop and onDestroy, so none outlives the visible
        // screen.
        hideDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    fun showBottomPaymentDialog() {
        // Prices, title and logo come from the quiz series, and the price plan id comes from
        // shared preferences, defaulting to an empty string. The remaining arguments are fixed
        // zeros, empty strings, nulls and false.
        val dialogPayment = DialogPaymentModel(
            testSeriesModel.id,
            PurchaseType.TestSeries,
            testSeriesModel.title,
            testSeriesModel.logo,
            testSeriesModel.offerPrice,
            testSeriesModel.priceWithoutGst,
            testSeriesModel.price,
            testSeriesModel.priceKicker,
            0,
            0,
            "",
            null,
            "",
            null,
            false,
            null,
            null,
            sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
            "",
            0, "0", "0", "", "", "", "", ""
        )
        // A fresh binding is inflated for each payment sheet and kept in the field, so that
        // showCouponMessage can later update the same sheet.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        PaymentHandler(
            context,
            this.playBillingHelper
        )
            .showPaymentDialog(paymentsBinding, dialogPayment, customPaymentViewModel, this, this, null)
    }

    override fun getTestPaperPresent(testTitleModel: TestTitleModel?): TestPaperModel {
        // Delegates to the view model's stored attempt for this title.
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel)
    }

    override fun getTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel?): TestSubjectiveAttemptModel? {
        TODO()
    }

    override fun getTestAttemptsCount(testTitleModel: TestTitleModel?, z: Boolean) {
        // Passes this fragment as the view so the view model can report the count check. The flag
        // z is passed through unchanged.
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, z)
    }

    override fun setTabPosition(i: Int) {

    }

    override fun setView(testSeriesModel: TestSeriesModel?) {

    }

    /**
     * Stops the refresh spinner and swaps the list and buy bar for the no-connection layout.
     */
    override fun setLayoutForNoConnection() {
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerView.visibility = View.GONE
        binding.noConnectionLayout.visibility = View.VISIBLE
        binding.buyLayout.visibility = View.GONE
    }

    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        // An empty or missing title list shows a toast and the no-connection layout rather than
        // the empty layout.
        if (!AppUtils.isListEmpty(testTitleModelList)) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            // The buy bar shows only when isPaid is "0" and the offer price is above zero. For
            // example, "0" with an offer price of 0 still hides it.
            if ("0" == testSeriesModel.isPaid) binding.buyLayout.visibility = View.VISIBLE else binding.buyLayout.visibility = View.GONE
            // offerPrice must parse as a number, or this throws.
            if (testSeriesModel.offerPrice.toDouble() <= 0) binding.buyLayout.visibility =
                View.GONE
            updateRecycler(getFilteredList(testTitleModelList))
        } else {
            Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show()
            binding.recyclerView.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.VISIBLE
        }
    }

    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel?, startReattempt: Boolean) {
        // A reattempt skips the mode selection below and goes straight to the view model's
        // reattempt flow behind the wait dialog.
        if (startReattempt) {
            showPleaseWaitDialog()
            reattemptTest(testTitleModel)
        } else {
            // Without a network connection, nothing happens in this branch.
            if (AppUtils.isNetworkAvailable(context)) {
                showPleaseWaitDialog()
                // Mode 3 when a stored attempt is completed, 2 when an attempt exists but is not
                // completed, and 1 when there is none. selectTestTitle opens the section selector
                // only in mode 1.
                if (isTestPaperPresent(testTitleModel)
                    && (getTestPaperPresent(testTitleModel)).isCompleted
                ) setTestMode(3) else if (isTestPaperPresent(
                        testTitleModel
                    )
                ) setTestMode(2) else setTestMode(
                    1
                )
                dismissPleaseWaitDialog()
                selectTestTitle(testTitleModel)
            }
        }
    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        // Reached when the attempt limit is hit. The dialog offers to view the last attempt
        // instead.
        showMaxTestAttemptDialog(testTitleModel)
    }

    override fun setView(quizTestSeriesDataModel: QuizTestSeriesDataModel) {
        // Must be assigned before any other method reads testSeriesModel, because it is a lateinit
        // field.
        testSeriesModel = quizTestSeriesDataModel
        testSeriesViewModel.fetchQuizTestTitles(
            this,
            quizTestSeriesDataModel.getId(),
            if (subjectId != null) subjectId else "-1",
            ""
        )
        quizTestSeriesDataModel.toString()
        Logger.log()
        binding.titleText.text = quizTestSeriesDataModel.title
        // The header shows the offer price, not the list price or the price without GST.
        binding.priceText.text = AppUtils.formatPrice(quizTestSeriesDataModel.offerPrice)
        binding.feature1Text.text = quizTestSeriesDataModel.feature1
        binding.feature2Text.text = quizTestSeriesDataModel.feature2
        binding.feature3Text.text = quizTestSeriesDataModel.feature3
        AppUtils.loadImage(context, binding.logoImage, quizTestSeriesDataModel.logo)
    }

    override fun setView(testSubjectiveModel: TestSubjectiveModel?) {
        // The marks screen opens only when the current subjective result has status "1". Otherwise
        // a toast says the result is not ready.
        if (showResult()) {
            // The subjective test is marked completed on the view model before its marks screen
            // opens.
            testSeriesViewModel.setSubjectiveToCompleted(testSubjectiveModel)
            val i =
                Intent(getActivity(), NewTestSubjectiveActivity::class.java)
            i.putExtra("key", "marks")
            i.putExtra("resultGenerated", true)
            i.putExtra("model", testSubjectiveModel)
            startActivity(i)
        } else Toast.makeText(getActivity(), "Result not generated yet!", Toast.LENGTH_SHORT).show()
    }

    override fun loadingData(z: Boolean) {
        // true shows the wait dialog and false hides it, so the view model can bracket its own
        // loading.
        if (z) showPleaseWaitDialog() else {
            dismissPleaseWaitDialog()
        }
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    fun reattemptTest(testTitleModel: TestTitleModel?) {
        // Passes this fragment so the view model can report back through the attempt-view
        // callbacks.
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    override fun isTestPaperPresent(testTitleModel: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel)
    }

    override fun selectTestTitle(testTitle: TestTitleModel?) {
        // The title is stored on the view model first, because the test activities read the
        // selection from there rather than from the intent.
        if (testTitle == null) return
        testSeriesViewModel.selectedTestTitle = testTitle
        dismissPleaseWaitDialog()
        // Once the fragment is detached, requireActivity would throw, so the method logs and
        // stops.
        if (!isAdded()) {
            Logger.log()
            return
        }
        val activity = requireActivity()
        // The section selector is used only for a title with showSectionSelector "1" and test mode
        // 1. Every other case goes to TestActivity.
        val activityClass = if ("1" == testTitle.showSectionSelector) {
            if (testSeriesViewModel.testMode == 1) TestSectionActivity::class.java else TestActivity::class.java
        } else TestActivity::class.java
        // The pattern dialog appears only when the config option is on and the title is SSC, or is
        // GATE with isUiTypeModified set.
        if ((enableSSCTestInterfaceChangeDialog)
            && ((testTitle.uiType == TestUiTypes.SSC.toString())
                    || ((testTitle.uiType == TestUiTypes.GATE.toString())
                    && testTitle.isUiTypeModified))
        ) {
            DeviceUtils.showTestPatternDialog(activity) { selectedOption: String ->
                if (selectedOption == TEST_SCHEDULE_OPTION_1) {
                    testTitle.uiType = TestUiTypes.SSC.toString()
                    testTitle.isUiTypeModified = false
                } else if (selectedOption == TEST_SCHEDULE_OPTION_2) {
                    testTitle.uiType = TestUiTypes.GATE.toString()
                    testTitle.isUiTypeModified = true
                }
                testSeriesViewModel.selectedTestTitle = testTitle
                val i = Intent(activity, activityClass)
                i.putExtra("isQuizTestSeries", true)
                // Starts from the captured activity, because the dialog callback may run after the
                // fragment state has changed.
                activity.startActivity(i)
            }
        } else {
            val i = Intent(activity, activityClass)
            i.putExtra("isQuizTestSeries", true)
            startActivity(i)
        }
    }

    override fun setTestMode(testMode: Int) {
        testSeriesViewModel.testMode = testMode
    }

    private fun getFilteredList(testTitleArrayList: List<TestTitleModel>): List<TestTitleModel> {
        val list: MutableList<TestTitleModel> = ArrayList()
        for (testTitle in testTitleArrayList) {
            // When isPaid is "0", only titles with freeFlag "1" are kept. For example, 5 titles
            // with 2 free leave 2, while any other isPaid keeps all 5.
            if ("0" == testSeriesModel.isPaid) {
                if (("1" == testTitle.freeFlag)) list.add(testTitle)
            } else list.add(testTitle)
        }
        return list
    }

    fun showResult(): Boolean {
        // No loaded result counts as not generated, so callers get false rather than a null error.
        if (testSubjectiveViewModel.testSubjectiveResult == null) return false
        return "1" == testSubjectiveViewModel.testSubjectiveResult.resultStatus
    }

    private fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog window's background is made transparent so that only the inflated layout
        // shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each call replaces dialogBinding, and the button is bound to the title passed in this
        // time.
        dialogBinding = MaxAttemptDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.attemptButton.setOnClickListener { onAttemptButtonClicked(testTitleModel) }
        dialog.show()
    }

    private fun onAttemptButtonClicked(testTitleModel: TestTitleModel) {
        // The last attempt is fetched only when the title allows results to be shown. Otherwise a
        // toast says the result is not available.
        if ("1" == testTitleModel.showResult) testSeriesViewModel.getTestAttempt(
            this,
            testTitleModel
        ) else {
            Toast.makeText(
                context, requireActivity().resources
                    .getString(R.string.test_result_not_available),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * The strings returned by DeviceUtils.showTestPatternDialog are compared against these two
         * labels, so they must match the dialog's choices exactly.
         */
        private const val TEST_SCHEDULE_OPTION_1: String = "New Pattern (Eduquity)"
        private const val TEST_SCHEDULE_OPTION_2: String = "Old Pattern (TCS)"
    }
}
