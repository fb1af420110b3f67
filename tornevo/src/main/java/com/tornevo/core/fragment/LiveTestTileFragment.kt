/*
 * Shows a paged list of live test titles with search, pull-to-refresh, sharing and a buy flow, and
 * sends a chosen test to a web view, a section picker, the attempt screen or the result screen.
 * Data arrives from the view model through setTestTitleForLive or setTestTitle. updateRecycler
 * keeps the full list in recyclerList and gives the adapter the first 15 rows, and addData appends
 * 15 more each time the scroll view reaches its bottom. A tap goes through getTestAttemptsCount to
 * testAttemptCountSuccess or testAttemptCountFailure, which set a test mode (1 fresh, 2 continue,
 * 3 review) before selectTestTitle opens a screen. The buy button opens either the offline test
 * form or the payment sheet, whose binding is kept so coupon results can be drawn into it later.
 */
package com.tornevo.core.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestResultActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.adapter.TestSeriesActionListener
import com.tornevo.core.adapter.TestTitleAdapter
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.OfflineTestFormModel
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
import com.tornevo.core.utils.LoginManager
import com.tornevo.core.viewmodel.PaymentViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import app.binding.FragmentLiveTestTileBinding
import app.binding.InputFormBinding
import app.binding.MaxAttemptDialogBinding
import app.binding.PaymentsBinding
import dialogs.AppBottomSheetDialog
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import listeners.BillingView
import listeners.CouponView
import listeners.OfflineTestPaymentView
import listeners.TestAttemptView
import listeners.TestMoveNavView
import listeners.TestTitleNavView
import store.AppDataStore
import com.tornevo.core.model.PaymentResponse
import logging.ErrorLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance receives the attempt, coupon, adapter action, offline payment, navigation and
 * billing callbacks, so the view model and helpers all report back to this fragment.
 */
class LiveTestTileFragment : CustomFragment(), TestAttemptView, CouponView, TestSeriesActionListener, OfflineTestPaymentView, TestMoveNavView, BillingView {
    /**
     * Holds the full result of the latest fetch, while the adapter holds only a prefix of it;
     * addData compares the two sizes to tell whether more pages remain.
     */
    private lateinit var recyclerList: List<TestTitleModel>
    private lateinit var recyclerAdapter: TestTitleAdapter
    /**
     * Stays true during the one-second delay in addData, so repeated scroll events at the bottom
     * don't schedule more page loads.
     */
    private var isLoading = false

    private lateinit var binding: FragmentLiveTestTileBinding

    private var isPurchased: String? = null
    private var subjectId: String? = null
    private var type: String? = null
    /**
     * A value of -1 selects the live-title request in refresh, resume and search; any other value
     * requests quiz titles for that id.
     */
    private var testID  = -1

    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var testSeriesListener: TestTitleNavView
    private lateinit var testTitleFragmentListener: TestAttemptView
    /**
     * Set by mainOnClick when a row's main action is used and cleared in onResume, so the list is
     * fetched again once after returning from a test.
     */
    private var attemptingTest = false
    /**
     * Keeps the last reattempt flag from testAttemptCountSuccess; selectTestTitle reads it to skip
     * the attempt fetch and go straight to the password check.
     */
    private var isReattempt = false
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var playBillingHelper: PlayBillingManager
    private var bottomSheetDialog: AppBottomSheetDialog? = null

    /**
     * Refers to this same instance and is passed as the callback to fetchTestAttemptWithUrl.
     */
    private lateinit var testTitleFragment: LiveTestTileFragment

    /**
     * Read once when the instance is constructed and shown on the buy button in onViewCreated.
     */
    private val buyNowText = AppConfig.getBuyNowText()
    /**
     * Copies the three arguments straight into the new instance's fields before it is attached.
     */
    fun newInstance(isPurchased: String?, subjectId: String?, type: String?): LiveTestTileFragment {
        val fragment = LiveTestTileFragment()
        fragment.isPurchased = isPurchased
        fragment.subjectId = subjectId
        fragment.type = type
        return fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveTestTileBinding.inflate(inflater)
        return binding.root
    }

    private fun initAdapter() {
        recyclerAdapter = TestTitleAdapter(this.activity, this@LiveTestTileFragment, null, this, "1")
        recyclerAdapter.prepare()
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = recyclerAdapter
        // Reads the reattempt setting on a background thread and writes it onto the adapter's
        // flag.
        Thread { recyclerAdapter.isShowReAttemptButtonForCorrectEvaluationQuiz = AppDataStore.showReAttemptButton() }.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement TestTitleNavView, and for the billing helper it must
        // also be a CustomAppCompatActivity; otherwise these casts throw ClassCastException.
        testSeriesListener = activity as TestTitleNavView
        testTitleFragmentListener = this
        testTitleFragment = this
        paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        initAdapter()
        // The first load requests live titles with the same arguments that refresh uses.
        testSeriesViewModel.fetchLiveTestTitle(testTitleFragmentListener, true)
        // Refresh repeats the request that matches testID; for quiz titles a null subjectId is
        // sent as "-1" and the search text is sent empty.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (testID == -1) {
                testSeriesViewModel.fetchLiveTestTitle(this, true)
            } else {
                testSeriesViewModel.fetchQuizTestTitles(this, testID.toString(), subjectId ?: "-1", "")
            }
        }

        binding.buyNowTextView.text = buyNowText

        binding.buyNowLayout.isEnabled = true
        binding.buyNowLayout.setOnClickListener {
            // When the config disables buying, a toast replaces the whole flow, including the
            // event bundle below.
            if (AppConfig.isBuyButtonDisabled()) {
                Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Analytics is only set up when all three configuration values are present
            val mFirebaseAnalytics = if (!AppUtils.isEmpty(AppUtils.getResString(R.string.analytics_key_first))
                && !AppUtils.isEmpty(AppUtils.getResString(R.string.analytics_key_second))
                && !AppUtils.isEmpty(AppUtils.getResString(R.string.analytics_key_third))
            ) com.google.android.material.bottomappbar.a_2.l(Appx.appContext) else null
            // The bundle carries the series id, a fixed "Test-Series" type and the title; the safe
            // call skips it when the object above is null.
            val bundle = Bundle()
            bundle.putString("id", testSeriesModel.id)
            bundle.putString("type", "Test-Series")
            bundle.putString("title", testSeriesModel.title)
            mFirebaseAnalytics?.k(bundle, "BUY_NOW_CLICKED_TEST_SERIES")

            // A series whose offlineTest is "1" is stored on the view model and goes through
            // OfflineTestFormActivity first; every other series opens the payment sheet directly.
            if (!AppUtils.isEmpty(testSeriesModel.offlineTest) && testSeriesModel.offlineTest == "1") {
                testSeriesViewModel.setOfflineTestSeries(testSeriesModel)
                startActivity(Intent(requireActivity(), OfflineTestFormActivity::class.java))
            } else {
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.GONE
                showBottomPaymentDialog()
            }
        }
        binding.shareLayout.setOnClickListener {
            val title = testSeriesModel.title
            val msgWhatsapp = resources.getString(R.string.hey_i_m_interested_in_test)
            // The second message line depends on whether the title contains "PREVIOUS", matched
            // case-sensitively because ignoreCase is false.
            val haveData = if (title.contains("PREVIOUS", false)) resources.getString(
                R.string.have_check_test_follwing_message,
                "Example Coaching"
            ) else resources.getString(
                R.string.help_me_follwing_message,
                "Example Coaching"
            )
            val messageDetails = requireActivity().resources.getString(R.string.course_id)
            // Puts the intro, the quoted title and the chosen line on one line, then the course id
            // text on a new line.
            val message =
                java.lang.String.format("%s \"%s\" %s\n%s", msgWhatsapp, title, haveData, messageDetails)
            AppUtils.shareText(activity, message)
        }
        // Load the next page once the scroll view reaches its bottom
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // The scroll view's last child holds the content, so its bottom equals scrollY plus
            // the view height only at the end; for example, a content bottom of 2400 with a height
            // of 800 triggers at scrollY 1600.
            val lastChild = binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View
            val height = binding.scrollView.height
            if (lastChild.bottom - (binding.scrollView.scrollY + height) == 0 && !isLoading) {
                addData()
            }
        }
        // Shows or hides the search bar from the app setting; the listeners below are attached
        // either way.
        val isHidden = if (AppUtils.isSearchEnabled()) View.VISIBLE else View.GONE
        binding.searchLayout.visibility = isHidden
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clearing the field hides the search button, reloads without a query and hides the
            // keyboard; typing text only shows the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length > 0) {
                    binding.searchButton.visibility = View.VISIBLE
                } else {
                    binding.searchButton.visibility = View.GONE
                    loadDataFromApi("")
                    AppUtils.hideKeyboard(requireContext(), binding.searchEditText)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Only the IME search action is consumed; every other action returns false so its default
        // handling still runs.
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchQuery = binding.searchEditText.text.toString()
                if (AppUtils.isEmpty(searchQuery)) {
                    Toast.makeText(requireContext(), "Please enter search text", Toast.LENGTH_SHORT).show()
                } else {
                    loadDataFromApi(searchQuery)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding.searchButton.setOnClickListener {
            val searchQuery = binding.searchEditText.text.toString()
            if (AppUtils.isEmpty(searchQuery)) {
                Toast.makeText(requireContext(), "Please enter search text", Toast.LENGTH_SHORT).show()
            } else {
                loadDataFromApi(searchQuery)
            }
        }
    }

    /**
     * Called from onPause, onStop and onDestroy. It dismisses the bottom sheet only when it exists
     * and is showing, then always dismisses the please-wait dialog.
     */
    fun hideDialog() {
        if(bottomSheetDialog != null) {
            if(bottomSheetDialog!!.isShowing) {
                bottomSheetDialog!!.dismiss()
            }
        }
        dismissPleaseWaitDialog()
    }

    /**
     * Only a free series, where isPaid is "0", sends a lead with the user id, the numeric series
     * id and the test-series purchase key. Both callbacks only log, so the result never changes
     * the screen. A non-numeric id makes toInt throw NumberFormatException.
     */
    fun insertLead(description: String?) {
        if (testSeriesModel.isPaid == "0") {
            ApiClient.getInstance(getContext()).getApiService().insertLeadsData(loginManager.getUserId(), testSeriesModel.id.toInt(), PurchaseType.TestSeries.key, description).enqueue(
                object : Callback<PaymentResponse> {
                    override fun onResponse(call: Call<PaymentResponse>, response: Response<PaymentResponse>) = ErrorLogger.log()
                    override fun onFailure(call: Call<PaymentResponse>, t: Throwable) = ErrorLogger.log()
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Discount state on the payment view model is reset on every resume, before the refresh
        // check.
        paymentViewModel.resetDiscountModel()
        // The list is fetched again only when a test was opened from a row, and the flag is
        // cleared first so the next resume doesn't repeat the fetch.
        if (attemptingTest) {
            attemptingTest = false
            if (testID == -1) {
                testSeriesViewModel.fetchLiveTestTitle(this, true)
            } else {
                testSeriesViewModel.fetchQuizTestTitles(this, testID.toString(), subjectId ?: "-1", "")
            }
        }
    }

    /**
     * A test with an empty password starts at once; otherwise the password dialog must be passed
     * first.
     */
    private fun moveToTest(model: TestTitleModel) {
        if (AppUtils.isEmpty(model.password)) {
            startTest(model)
            return
        }
        showPasswordDialog(model)
    }

    /**
     * Dismisses the please-wait dialog first so it doesn't cover the input.
     */
    private fun showPasswordDialog(testTitleModel: TestTitleModel) {
        dismissPleaseWaitDialog()
        val dialog = Dialog(context)
        val inputFormBinding = InputFormBinding.inflate(layoutInflater)
        dialog.setContentView(inputFormBinding.root)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        inputFormBinding.submitButton.setOnClickListener {
            val editTextValue = inputFormBinding.passwordInput.text.toString()
            if (AppUtils.isEmpty(editTextValue)) {
                Toast.makeText(dialog.context, "Please enter the password to attempt the test", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Requires an exact, case-sensitive match with the stored password; on a mismatch the
            // dialog stays open for another try.
            if (testTitleModel.password == editTextValue) {
                dialog.dismiss()
                startTest(testTitleModel)
            } else {
                Toast.makeText(dialog.context, "Invalid password", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    private fun startTest(testTitleModel: TestTitleModel) {
        // A non-empty uiType that matches none of the TestUiTypes values, ignoring case, opens in
        // the web view; an empty uiType or a known one stays in the native screens.
        val shouldOpenInWebView = !AppUtils.isEmpty(testTitleModel.uiType) && listOf(*TestUiTypes.values()).none { it.value.equals(testTitleModel.uiType, true) }
        val intent1: Intent
        if (shouldOpenInWebView) {
            intent1 = Intent(requireActivity(), WebViewActivity::class.java)
            intent1.putExtra("url", generateUrl(testTitleModel))
            intent1.putExtra("is_notification", false)
            intent1.putExtra("rotate", false)
            intent1.putExtra("hideToolbar", true)
            intent1.putExtra("goBack", true)
            requireActivity().startActivity(intent1)
            return
        } else if ("1" == testTitleModel.showSectionSelector && testSeriesViewModel.getTestMode() == 1) {
            intent1 = Intent(requireActivity(), TestSectionActivity::class.java)
            requireActivity().startActivity(intent1)
            return
        }
        // Mode 3 opens the result screen; any other mode opens the attempt screen.
        val intent = if (testSeriesViewModel.getTestMode() == 3) Intent(
            requireActivity(),
            TestResultActivity::class.java
        ) else Intent(requireActivity(), TestActivity::class.java)
        // The deep-link flag is stored as the string "true" under "isdeeplink", and only then is
        // it passed on as a boolean extra.
        val shared = requireActivity().getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE)
        val isDeeplinkDialog = shared.getString("isdeeplink", "false")
        if ("true" == isDeeplinkDialog) {
            intent.putExtra("isdeeplink", true)
        }
        requireActivity().startActivity(intent)
    }

    /**
     * Appends the next page of up to 15 rows after a one-second loading row. For example, with 40
     * titles and 15 shown, nextLimit is 30, so rows 15 to 29 are added. On the next call nextLimit
     * is 45, so the else branch adds rows 30 to 39, and after that the sizes match and nothing is
     * scheduled.
     */
    private fun addData() {
        try {
            if (recyclerAdapter.items.size != recyclerList.size) {
                recyclerAdapter.showLoading()
                isLoading = true
                // The adapter size is read inside the delayed block, so the page starts wherever
                // the list stands when the delay ends.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        recyclerAdapter.hideLoading()
                        isLoading = false
                        val nextLimit = recyclerAdapter.items.size + 15
                        // When the list size equals nextLimit exactly, the else branch produces
                        // the same range.
                        if (recyclerList.size > nextLimit) {
                            recyclerAdapter.addItems(getFilteredList(recyclerList.subList(recyclerAdapter.items.size, nextLimit)))
                        } else {
                            recyclerAdapter.addItems(
                                getFilteredList(recyclerList.subList(recyclerAdapter.items.size, recyclerList.size))
                            )
                        }
                    },
                    1000
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the web test address by joining the web test base, a mode path and query parameters
     * for series id, test id, uiType, user id and token; mode 3 picks the results path.
     */
    private fun generateUrl(testTitleModel: TestTitleModel): String {
        val mode = if (testSeriesViewModel.getTestMode() == 3) "test-results" else "test-attempt" // 3 means attempts completed
        return (AppUtils.getWebTestUrl() + mode + "?testSeriesId=" + testTitleModel.testSeriesId + "&testId=" +
                testTitleModel.id + "&uiType=" + testTitleModel.uiType + "&userId=" +
                LoginManager.getInstance().getUserId() + "&token=" + LoginManager.getInstance().getToken() + "&baseUrl=https://coachingapi.example/")
    }

    /**
     * Search text is sent only with the quiz-title request; the live-title branch makes the same
     * request as the initial load.
     */
    fun loadDataFromApi(queryText: String?) {
        if (testID == -1) {
            testSeriesViewModel.fetchLiveTestTitle(this, true)
        } else {
            testSeriesViewModel.fetchQuizTestTitles(this, testID.toString(), subjectId ?: "-1", queryText)
        }
    }

    /**
     * Only the title list is used; the pdf and subjective lists are ignored. An empty title list
     * hides the recycler and shows the no-data layout.
     */
    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (!AppUtils.isEmptyList(testTitleModelList)) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noNetworkLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.GONE
            updateRecycler(testTitleModelList)
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The inner null check lets the list be passed to updateRecycler as a non-null list.
     */
    override fun setTestTitleForLive(testTitleModels: List<TestTitleModel>?) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (!AppUtils.isEmptyList(testTitleModels)) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noNetworkLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.GONE
            if (testTitleModels != null) {
                updateRecycler(testTitleModels)
            }
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the selection on the view model first, so the screens opened next can read it. A web
     * test opens at once; during a reattempt the password check follows; otherwise the view model
     * fetches the attempt and calls back into this fragment.
     */
    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        val shouldOpenInWebView = !AppUtils.isEmpty(testTitleModel.uiType) && listOf(*TestUiTypes.values()).none { it.value.equals(testTitleModel.uiType, true) }
        if (shouldOpenInWebView) {
            val intent1 = Intent(context, WebViewActivity::class.java)
            intent1.putExtra("url", generateUrl(testTitleModel))
            intent1.putExtra("is_notification", false)
            intent1.putExtra("rotate", false)
            intent1.putExtra("hideToolbar", true)
            intent1.putExtra("goBack", true)
            context.startActivity(intent1)
            return
        } else if (isReattempt) {
            moveToTest(testTitleModel)
            return
        }
        testSeriesViewModel.fetchTestAttemptWithUrl(testTitleFragment, testTitleModel)
    }

    override fun postedSuccessfully() {}
    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun setView(quizTestSeriesDataModel: QuizTestSeriesDataModel?) {}
    /**
     * Shows only the no-network layout, hiding the list, the no-data layout and the whole content
     * layout, and stops the refresh spinner.
     */
    override fun setLayoutForNoConnection() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.recyclerView.visibility = View.GONE
        binding.noNetworkLayout.visibility = View.VISIBLE
        binding.noDataLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    override fun setView(testSeriesModel: TestSeriesModel) {
    }

    /**
     * Maps the view model's loading flag onto the please-wait dialog.
     */
    override fun loadingData(flag: Boolean) {
        if (flag) {
            showPleaseWaitDialog()
        } else {
            dismissPleaseWaitDialog()
        }
    }

    override fun setTestMode(mode: Int) {
        testSeriesViewModel.setTestMode(mode)
    }

    /**
     * Forwards to the view model with this fragment as the callback, which later arrives at
     * testAttemptCountSuccess or testAttemptCountFailure.
     */
    override fun getTestAttemptsCount(testTitleModelPara: TestTitleModel?, softAttempts: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModelPara, softAttempts)
    }

    /**
     * A count failure opens the max-attempts dialog instead of starting the test.
     */
    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        showMaxTestAttemptDialog(testTitleModel)
    }

    /**
     * A reattempt goes to the view model's reattempt flow. Otherwise the test continues only while
     * online: an existing completed paper gives mode 3, an existing unfinished one mode 2, and no
     * paper mode 1. When offline, nothing happens.
     */
    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, isReattempt: Boolean) {
        this.isReattempt = isReattempt
        if (isReattempt) {
            reattemptTest(testTitleModel)
            return
        }
        if (AppUtils.isOnline(context)) {
            showPleaseWaitDialog()
            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted) {
                setTestMode(3) // 3 means review solution
            } else if (isTestPaperPresent(testTitleModel)) {
                setTestMode(2) // 2 means continue attempt
            } else {
                setTestMode(1) // 1 means fresh attempt
            }
            dismissPleaseWaitDialog()
            selectTestTitle(testTitleModel)
        }
    }

    /**
     * Offers only a view-result button, drawn with no title and a transparent window background.
     */
    private fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val maxAttemptDialogBinding = MaxAttemptDialogBinding.inflate(layoutInflater)
        dialog.setContentView(maxAttemptDialogBinding.root)
        maxAttemptDialogBinding.viewResultButton.setOnClickListener {
            // The result is fetched only when showResult is "1"; the dialog closes in both cases.
            if ("1" == testTitleModel.showResult) {
                testSeriesViewModel.getTestAttempt(testTitleFragmentListener, testTitleModel)
            } else {
                Toast.makeText(context, resources.getString(R.string.you_can_not_view_result), Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * Replaces the shown rows with the first page. For example, 40 titles show rows 0 to 14 and
     * leave the rest for addData; 10 titles are assigned whole, so both sizes match and addData
     * does nothing.
     */
    private fun updateRecycler(recyclerList: List<TestTitleModel>) {
        this.recyclerList = recyclerList
        recyclerAdapter.items.clear()
        if (this.recyclerList.size > 15) {
            recyclerAdapter.addItems(this.recyclerList.subList(0, 15))
        } else {
            recyclerAdapter.items = this.recyclerList
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Copies the rows into a new ArrayList in the same order, so the adapter gets a separate list
     * rather than a subList view of recyclerList.
     */
    private fun getFilteredList(list: List<TestTitleModel>): List<TestTitleModel> {
        val modelList: MutableList<TestTitleModel> = ArrayList()
        for (model in list) {
            modelList.add(model)
        }
        return modelList
    }

    override fun getTestSubjectivePresent(model: TestSubjectiveModel?): TestSubjectiveAttemptModel {
        throw NotImplementedError()
    }

    /**
     * Both lookups delegate to the view model, which holds the saved attempt papers.
     */
    override fun getTestPaperPresent(model: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(model)
    }

    override fun isTestPaperPresent(testTitle: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitle)
    }

    /**
     * Reports no subjective attempt for any model.
     */
    override fun isTestSubjectivePresent(model: TestSubjectiveModel?): Boolean {
        return false
    }

    fun reattemptTest(testTitleModel: TestTitleModel?) {
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    /**
     * Marks that a test is being opened, so onResume fetches the list again on return.
     */
    override fun mainOnClick() {
        attemptingTest = true
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {//Its not needed here
    }

    override fun moveToTestSubjectiveNewUi(testSubjectiveModel: TestSubjectiveModel?, url: String?) {//Its not needed here
    }

    /**
     * A reattempted test switches to mode 3 and opens the result screen with the deep-link flag;
     * any other test goes through the password check.
     */
    override fun moveToTest(reAttempted: Boolean, testTitleModel: TestTitleModel) {
        if (reAttempted) {
            setTestMode(3)
            val intent = Intent(context, TestResultActivity::class.java)
            val shared = requireActivity().getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE)
            val isDeeplinkDialog = shared.getString("isdeeplink", "false")
            if ("true" == isDeeplinkDialog) {
                intent.putExtra("isdeeplink", true)
            }
            context.startActivity(intent)
            return
        }
        moveToTest(testTitleModel)
    }

    override fun isAdmitCardAvailable(status: Boolean, timeTo: String?) {}
    /**
     * Both billing messages are shown as toasts only while the fragment has a context.
     */
    override fun playBillingPaymentStatus(isSuccess: Boolean, message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun playBillingMessage(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stops with a toast when the series is restricted. Otherwise it builds the payment model from
     * the series prices and flags, with the saved price plan id, and opens the payment sheet
     * through PaymentHandler.
     */
    fun showBottomPaymentDialog() {

        if (DeviceUtils.isRestricted(testSeriesModel)) {
            Toast.makeText(context, context.resources.getString(R.string.this_course_is_disabled), Toast.LENGTH_SHORT).show()
            return
        }
        // The price plan id comes from the key COURSE_SELECTED_PRICE_PLAN_ID and is empty when
        // none is saved.
        val paymentsModel = DialogPaymentModel(
            testSeriesModel.getId(),
            PurchaseType.TestSeries,
            testSeriesModel.getTitle(),
            testSeriesModel.getLogo(),
            testSeriesModel.getOfferPrice(),
            testSeriesModel.getPriceWithoutGst(),
            testSeriesModel.getPrice(),
            testSeriesModel.getPriceKicker(),
            0, 0, "", null, "", null, false, null, null,
            sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
            "", 0,
            testSeriesModel.getTestPassCompulsory(),
            testSeriesModel.getDisableDiscountCode(),
            "", "", "", "", ""
        )
        // Kept in a field because showCouponMessage draws the discount into this same binding
        // later.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        val paymentHandler = PaymentHandler(context, playBillingHelper)
        paymentHandler.showPaymentDialog(
            paymentsBinding,
            paymentsModel,
            customPaymentViewModel,
            this,
            this,
            null
        )
    }

    /**
     * The form model is not read; the payment sheet is built from testSeriesModel as with the buy
     * button.
     */
    override fun showPayment(formModel: OfflineTestFormModel) {
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
        showBottomPaymentDialog()
    }

    /**
     * Must follow showBottomPaymentDialog, since paymentsBinding is lateinit and only assigned
     * there.
     */
    override fun showCouponMessage(discountModel: DiscountModel?, discountRequestModel: DiscountRequestModel?) {
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, discountRequestModel)
    }
}
