/*
 * Shows the tests of one test series as a paged list under a header with the series title,
 * description, prices and features, and drives both the test-attempt flow and the purchase flow.
 * onViewCreated sets up the view models, reads a one-shot quiz series id from shared preferences
 * and gets the selected series, which arrives through setView. Test-title fetches report back
 * through setTestTitle, which shows rows 15 at a time and adds more as the nested scroll view
 * reaches its bottom. Tapping a test checks the attempt count, sets test mode 1, 2 or 3 and then
 * opens either the web test screen or the native test, section or result screen. testSeriesModel,
 * isReattempt and attemptingTest are shared across these callbacks.
 */
package com.tornevo.core.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.viewbinding.ViewBindings
import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestResultActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.adapter.TestTitleAdapter
import com.tornevo.core.adapter.TestSeriesActionListener as TestTitleAdapterListener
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
import com.tornevo.core.utils.LoginManager as UserSession
import com.tornevo.core.viewmodel.PaymentViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson

import im.delight.android.webview.AdvancedWebView

import java.lang.reflect.Type
import java.util.ArrayList

import app.binding.FragmentNewTestTitleBinding
import app.binding.InputFormBinding
import app.binding.MaxAttemptDialogBinding
import app.binding.PaymentsBinding
import dialogs.AppBottomSheetDialog
import app.config.AppConfig
import helper.PaidStatusTypeToken
import app.config.PaymentHandler
import app.config.PlayBillingManager
import app.config.PurchaseSource
import listeners.OfflineTestPaymentView as OfflineTestFormListener
import listeners.CouponView as PaymentListener
import listeners.BillingView as PlayBillingListener
import listeners.TestSeriesListener
import listeners.TestMoveNavView as TestSeriesViewListener
import listeners.TestAttemptView as TestTitleFragmentListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tornevo.core.model.PaymentResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.ErrorLogger
import app.api.ApiClient
import store.AppDataStore

/**
 * Acts as its own listener for the adapter, billing, coupon, offline-form and test-attempt
 * callbacks, so the view models and helpers it creates all call back into this same instance.
 */
class NewTestTitleFragment :
    CustomFragment(),
    TestTitleFragmentListener,
    PlayBillingListener,
    TestTitleAdapterListener,
    PaymentListener,
    TestSeriesViewListener, OfflineTestFormListener {

    /**
     * Read once when the fragment is constructed; startTest only offers the test-pattern dialog
     * while this is true.
     */
    private val enableSSCTestInterfaceChangeDialog = AppConfig.isSscTestInterfaceChangeOptionEnabled()

    /**
     * Builds a new fragment and sets its values as plain fields, not as arguments, so a fragment
     * the system recreates through its no-argument constructor starts with all three null.
     */
    fun newInstance(
        isPurchased: String?,
        subjectId: String?,
        type: String?
    ): NewTestTitleFragment {
        val fragment = NewTestTitleFragment()
        fragment.isPurchased = isPurchased
        fragment.subjectId = subjectId
        fragment.type = type
        return fragment
    }

    /**
     * isPurchased is only compared with "0" in initAdapter; subjectId must be numeric because it
     * is parsed to an Int for series fetches; type "course" always hides the buy bar.
     */
    private var isPurchased: String? = null
    private var subjectId: String? = null
    private var type: String? = null

    /**
     * Set by testAttemptCountSuccess and read by selectTestTitle: when true, the attempt fetch is
     * skipped and the test opens directly.
     */
    private var isReattempt = false
    private val buyNowText = AppConfig.getBuyNowText()
    private lateinit var binding: FragmentNewTestTitleBinding

    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var recyclerAdapter: TestTitleAdapter
    /**
     * True while a page load is waiting out its one-second delay, so scroll events in that window
     * start no second load.
     */
    private var isLoading = false

    private lateinit var currentActivity: Activity
    private lateinit var bottomSheetDialog: AppBottomSheetDialog
    private lateinit var paymentsBinding: PaymentsBinding

    private lateinit var testSeriesModel: TestSeriesModel

    /**
     * Full list from the last setTestTitle; the adapter only holds the prefix that has been paged
     * in so far.
     */
    private lateinit var recyclerList: List<TestTitleModel>

    /**
     * Set by mainOnClick when a test is launched and cleared in onResume, which then reloads the
     * list so attempt states are current.
     */
    private var attemptingTest = false
    /**
     * -1 selects the normal test-series fetch; any other value comes from the TEST_SERIES_ID
     * preference and selects the quiz-title fetch instead.
     */
    private var testID = -1

    private lateinit var testSeriesListener: TestSeriesListener

    private lateinit var testTitleFragmentListener: TestTitleFragmentListener

    private lateinit var playBillingHelper: PlayBillingManager

    private lateinit var testTitleFragment: NewTestTitleFragment

    /**
     * Appends the next page of at most 15 rows after a one-second delay with a loading row. With
     * 40 titles and 15 shown, 40 > 30, so rows 15 to 30 are added; on the next call 40 > 45 is
     * false, so rows 30 to 40 are added.
     */
    private fun addData() {
        try {
            // Equal sizes mean every title is already shown, so no loading row or delayed load is
            // started.
            if (recyclerAdapter.items.size == recyclerList.size) {
                return
            }
            recyclerAdapter.showLoading()
            isLoading = true
            Handler(Looper.getMainLooper()).postDelayed({
                recyclerAdapter.hideLoading()
                isLoading = false
                val size1 = recyclerAdapter.items.size
                if (recyclerList.size > size1 + 15) {
                    val startIndex = recyclerAdapter.items.size
                    val endIndex = startIndex + 15
                    recyclerAdapter.addItems(
                        getFilteredList(
                            recyclerList.subList(
                                startIndex,
                                endIndex
                            )
                        )
                    )
                } else {
                    val startIndex = recyclerAdapter.items.size
                    val endIndex = recyclerList.size
                    recyclerAdapter.addItems(
                        getFilteredList(
                            recyclerList.subList(
                                startIndex,
                                endIndex
                            )
                        )
                    )
                }
            }, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Test mode 3 (completed) points the web screen at the results path; every other mode points
     * it at the attempt path. The query carries the series id, test id, UI type, user id and
     * session token.
     */
    private fun generateUrl(model: TestTitleModel): String {
        val isTestMode = testSeriesViewModel.testMode == 3
        val tile = if (isTestMode) "test-results" else "test-attempt"

        return "${AppUtils.getWebTestUrl()}$tile?testSeriesId=${testSeriesModel.id}&testId=${model.id}&uiType=${model.uiType}&userId=${UserSession.getInstance().getUserId()}&token=${UserSession.getInstance().getToken()}&baseUrl=https://testapi.example/"
    }

    /**
     * Copies the items into a new ArrayList without dropping any, so the adapter gets its own list
     * rather than a subList view of recyclerList.
     */
    private fun getFilteredList(list: List<TestTitleModel>): List<TestTitleModel> {
        val temp: ArrayList<TestTitleModel> = ArrayList<TestTitleModel>()
        for (l in list) {
            temp.add(l)
        }
        return temp
    }

    private fun getPrice(model: TestSeriesModel): String {
        return if (AppUtils.isEmptyText(model.priceWithoutGst) || model.priceWithoutGst == "0" || model.priceWithoutGst == "-1") {
            model.offerPrice
        } else {
            model.priceWithoutGst
        }
    }

    /**
     * testSeriesModel must already be set through setView, because this method reads it to build
     * the adapter.
     */
    private fun initAdapter() {
        val activity = activity
        val obj = testSeriesModel
        // With stack purchase enabled and isPurchased "0", the status comes from
        // STACK_PURCHASE_STATUS (default "0"). Otherwise it is looked up by series id in a JSON
        // map of paid statuses, and is null when that map is empty.
        val status = if (AppUtils.isStackPurchaseEnabled() && isPurchased.equals("0")) {
            sharedPreferences.getString("STACK_PURCHASE_STATUS", "0")
        } else {
            val type: Type = PaidStatusTypeToken().type
            val paidStatus: Map<String, String> = Gson().fromJson(
                context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
                    .getString("PAID_STATUS_" + PurchaseSource.TestSeries, "{}"),
                type
            )
            if (AppUtils.isMapEmpty(paidStatus)) null else paidStatus[obj.id]
        }

        // This fragment is passed twice, once as the adapter's action listener and once as its
        // attempt listener.
        recyclerAdapter = TestTitleAdapter(activity, this, obj, this, status)
        recyclerAdapter.prepare()
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = recyclerAdapter
        // The batch name is read on a new thread, so rows bound before it finishes may see
        // batchName unset.
        Thread {
            initAdapterData()
        }.start()
    }

    private fun initAdapterData() {
        recyclerAdapter.batchName = AppDataStore.getBatchName()
    }

    /**
     * Loads the next page only when the last child's bottom exactly meets the visible bottom. For
     * example, a child bottom of 2400, a view height of 1800 and scrollY 600 give a diff of 0.
     */
    private fun onListScrolled() {
        val view = binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View
        val diff: Int = (view.bottom - (binding.scrollView.height + binding.scrollView.scrollY))

        if (diff == 0 && !isLoading) {
            addData()
        }
    }

    private fun onMaxAttemptConfirm(model: TestTitleModel, dialog: Dialog) {
        // A result is fetched only when showResult is "1"; otherwise a toast says the result is
        // unavailable. The dialog is dismissed in both cases.
        if ("1" == model.showResult) {
            val selectedTest = model
            testSeriesViewModel.getTestAttempt(testTitleFragmentListener, selectedTest)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.test_result_not_available),
                Toast.LENGTH_SHORT
            ).show()
        }
        dialog.dismiss()
    }

    private fun onPasswordSubmit(
        v: InputFormBinding,
        model: TestTitleModel,
        dialog: Dialog,
        view: View?
    ) {
        // The typed text must equal model.password exactly. Empty input and a mismatch each show
        // their own toast and keep the dialog open.
        val password = v.passwordInput.text.toString()
        if (AppUtils.isEmptyText(password)) {
            Toast.makeText(
                dialog.context,
                "Please enter the password to attempt the test",
                Toast.LENGTH_SHORT
            ).show()
        } else if (model.password == password) {
            dialog.dismiss()

            startTest(model)
        } else Toast.makeText(dialog.context, "Invalid password", Toast.LENGTH_SHORT).show()
    }

    /**
     * With testID -1, fetchTestTitle is called with position set to subjectId as an Int, or -1
     * when subjectId is null. Otherwise quiz titles are fetched with subjectId as a string, or
     * "-1". Both report back to this fragment as listener.
     */
    fun loadDataFromApi(searchParam: String) {
        val testId = testID

        var position = -1
        if (testId == -1) {
            val testSeriesModel = testSeriesModel

            if (subjectId != null) position = subjectId!!.toInt()
            testSeriesViewModel.fetchTestTitle(this, testSeriesModel, true, position, searchParam)
        } else {
            testSeriesViewModel.fetchQuizTestTitles(
                this,
                testID.toString(),
                if (subjectId != null) subjectId!! else "-1",
                searchParam
            )
        }
    }

    /**
     * Consumes only the search IME action, returning true even when the text is empty and only a
     * toast is shown.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchParam = binding.searchText.text.toString()
            if (AppUtils.isEmptyText(searchParam)) {
                Toast.makeText(requireContext(), "Please enter search text", Toast.LENGTH_SHORT).show()
            } else {
                loadDataFromApi(searchParam)
            }
            return true
        }
        return false
    }

    private fun onSearchClick(it: View) {
        val searchParam = binding.searchText.text.toString()
        if (AppUtils.isEmptyText(searchParam)) {
            Toast.makeText(requireContext(), "Please enter search text", Toast.LENGTH_SHORT).show()
        } else {
            loadDataFromApi(searchParam)
        }
    }

    private fun onBuyNowClick(it: View) {
        // When buying is disabled in config, only a toast is shown and none of the steps below
        // run.
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(
                context,
                "This option isn't available", Toast.LENGTH_SHORT
            ).show()
            return
        }

        var analytics: com.google.android.material.bottomappbar.a_2? = null
        val firebaseAppId = AppUtils.getResString(R.string.analytics_key_first)
        // An a_2 instance is obtained only when all three analytics key strings are non-empty;
        // otherwise analytics stays null and the event bundle is never passed to k.
        if (!AppUtils.isEmptyText(firebaseAppId) && !AppUtils.isEmptyText(
                AppUtils.getResString(R.string.analytics_key_second)
            ) && !AppUtils.isEmptyText(AppUtils.getResString(R.string.analytics_key_third))
        ) {
            analytics = com.google.android.material.bottomappbar.a_2.l(Appx.application)
        }
        val params2 = Bundle()
        params2.putString("id", testSeriesModel.id)
        params2.putString("type", "Test-Series")
        params2.putString("title", testSeriesModel.title)
        analytics?.k(params2, "BUY_NOW_CLICKED_TEST_SERIES")

        // An offline series ("1") hands the series to the view model and opens the offline form
        // activity instead of the payment sheet.
        if (!AppUtils.isEmptyText(testSeriesModel.offlineTest)) {
            if (testSeriesModel.offlineTest == "1") {
                testSeriesViewModel.setOfflineTestSeries(testSeriesModel)
                startActivity(Intent(currentActivity, OfflineTestFormActivity::class.java))
                return
            }
        }
        // Shows the swipe layout and hides the details frame before the payment sheet opens;
        // showPayment does the same switch.
        binding.apply {
            swipeRefreshLayout.visibility = View.VISIBLE
            detailsFrame.visibility = View.GONE
        }
        showBottomPaymentDialog()
    }

    private fun onShareClick(it: View) {
        val title = testSeriesModel.title
        val str = resources.getString(R.string.share_quiz_quote)
        // contains uses ignoreCase false, so only an upper-case "PREVIOUS" in the title selects
        // the first invite string.
        val shareLine = if (title.contains("PREVIOUS", false)) {
            resources.getString(R.string.share_test_invite, "Sample Coaching")
        } else {
            resources.getString(R.string.share_test_invite_link, "Sample Coaching")
        }
        val playstore = currentActivity.resources.getString(R.string.share_quiz_footer)
        val update = str + " \"$title\" " + shareLine + "\n" + playstore
        AppUtils.shareText(activity, update)
    }

    /**
     * Runs the same fetch as loadDataFromApi with an empty search term, which reloads the
     * unfiltered list.
     */
    private fun onRefreshRequested() {
        val testId = testID
        var position = -1
        if (testId == -1) {
            val testSeriesModel = testSeriesModel
            if (subjectId != null) position = subjectId!!.toInt()
            testSeriesViewModel.fetchTestTitle(this, testSeriesModel, true, position, "")
        } else {
            testSeriesViewModel.fetchQuizTestTitles(
                this,
                testID.toString(),
                if (subjectId != null) subjectId!! else "-1",
                ""
            )
        }
    }

    private fun onTestPatternSelected(
        model: TestTitleModel,
        activity: FragmentActivity,
        c: Class<*>,
        selectedOption: String
    ) {
        // One option sets the SSC UI type and clears isUiTypeModified. The other sets GATE and
        // marks it modified, so startTest offers the dialog again for that test. Any other string
        // leaves uiType unchanged.
        when (selectedOption) {
            "New Pattern (Eduquity)" -> {
                model.uiType = TestUiTypes.SSC.toString()
                model.isUiTypeModified = false
            }
            "Old Pattern (TCS)" -> {
                model.uiType = TestUiTypes.GATE.toString()
                model.isUiTypeModified = true
            }
        }
        // The selected model is stored in the view model before the activity starts, because the
        // intent carries no test data.
        testSeriesViewModel.setSelectedTestTitle(model)
        val intent = Intent(activity, c)
        putDeepLinkExtra(intent, activity)
        activity.startActivity(intent)
    }

    /**
     * Adds the isdeeplink extra only when the IS_DEEP_LINK preference holds exactly the string
     * "true".
     */
    private fun putDeepLinkExtra(
        intent: Intent,
        context: Context
    ) {
        val isdeeplink =
            context.getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString(
                "isdeeplink", "false"
            )
        if (isdeeplink == "true") {
            intent.putExtra("isdeeplink", true)
        }
    }

    private fun setFeatureVisibility(
        feature: String?,
        featureText: TextView,
        featureDivider: View
    ) {
        // The icon view is hidden or shown together with its text, and the text is set only when
        // the feature is non-empty.
        val keywordsEmpty = AppUtils.isEmptyText(feature)
        val visibility = if (!keywordsEmpty) View.VISIBLE else View.GONE
        featureText.visibility = visibility
        featureDivider.visibility = visibility

        if (!keywordsEmpty) {
            featureText.text = feature
        }
    }

    private fun moveToTest(model: TestTitleModel) {
        // Tests without a password start immediately; otherwise the password dialog calls
        // startTest after a match.
        if (AppUtils.isEmptyText(model.password)) {
            startTest(model)
        } else {
            showPasswordDialog(model)
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun startTest(model: TestTitleModel) {

        // The web screen is chosen only for a non-empty uiType that matches no TestUiTypes value,
        // compared case-insensitively.
        val context = requireActivity()
        val type = model.uiType

        // An unknown UI type is opened in the web test screen
        val hasNewTestScreen =
            !AppUtils.isEmptyText(type) && TestUiTypes.values().none { it.value.equals(type, true) }

        if (hasNewTestScreen) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", generateUrl(model))
            intent.putExtra("is_notification", false)
            intent.putExtra("rotate", false)
            intent.putExtra("hideToolbar", true)
            intent.putExtra("goBack", true)
            context.startActivity(intent)
            return
        }

        // The section screen is used only when showSectionSelector is "1" and the test mode is 1
        // (a new attempt); resumed or completed tests go to TestActivity.
        val c = if ("1" == model.showSectionSelector) {
            if (testSeriesViewModel.testMode == 1) TestSectionActivity::class.java else TestActivity::class.java
        } else TestActivity::class.java

        // The pattern dialog appears only when the config flag is on and the test is SSC, or is
        // GATE set through that dialog.
        if (enableSSCTestInterfaceChangeDialog && (model.uiType == TestUiTypes.SSC.toString() || (model.uiType == TestUiTypes.GATE.toString() && model.isUiTypeModified))) {

            DeviceUtils.showTestPatternDialog(context) { selectedOption ->
                onTestPatternSelected(model, context, c, selectedOption)
            }

        } else {
            val intent = Intent(context, c)
            // Here the deep-link flag is added only for TestActivity, while onTestPatternSelected
            // adds it for either class.
            if (c == TestActivity::class.java) {
                putDeepLinkExtra(intent, context)
            }
            context.startActivity(intent)
        }

    }

    private fun showMaxTestAttemptDialog(model: TestTitleModel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(1)
        // A transparent window background lets the inflated layout's own shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layInflater2: MaxAttemptDialogBinding = MaxAttemptDialogBinding.inflate(layoutInflater)
        dialog.setContentView(layInflater2.root)

        layInflater2.confirmButton.setOnClickListener {
            onMaxAttemptConfirm(
                model,
                dialog
            )
        }

        dialog.show()
    }

    private fun showPasswordDialog(model: TestTitleModel) {
        // Closes any please-wait dialog left open by the attempt fetch before the password prompt
        // appears.
        dismissPleaseWaitDialog()

        val dialog = Dialog(context)
        val passwordBinding = InputFormBinding.inflate(layoutInflater)
        dialog.setContentView(passwordBinding.root)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        passwordBinding.submitButton.setOnClickListener {
            onPasswordSubmit(
                passwordBinding,
                model,
                dialog,
                it
            )
        }

        dialog.show()
    }

    /**
     * Shows the first page after clearing the adapter: 40 titles show rows 0 to 15, and addData
     * brings in the rest on scroll. With 15 or fewer, the adapter takes the same list object, so
     * addData finds equal sizes and stops.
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

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun getTestAttemptsCount(model: TestTitleModel, isReattempt: Boolean) {
        // Delegates to the view model, which reports back through testAttemptCountSuccess or
        // testAttemptCountFailure.
        testSeriesViewModel.getTestAttemptsCount(this, model, isReattempt)
    }

    override fun getTestPaperPresent(model: TestTitleModel): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(model)
    }

    override fun getTestSubjectivePresent(model: TestSubjectiveModel): TestSubjectiveAttemptModel{
        return TODO()
    }

    fun hideDialog() {
        // The check avoids touching the lateinit sheet before it has been assigned.
        if (this::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
        dismissPleaseWaitDialog()
    }

    /**
     * Sends a lead only for an unpaid series (isPaid "0"). Success and failure are only logged,
     * and nothing waits for the result.
     */
    fun insertLead(
        paymentStatus: String?
    ) {
        val model = testSeriesModel
        if ("0" == model.isPaid) {
            ApiClient.getInstance(getContext()).getApi()
                .insertLeadsData(
                    loginManager.getUserId(),
                    model.id.toInt(),
                    PurchaseType.TestSeries.getKey(),
                    paymentStatus
                ).enqueue(object : Callback<PaymentResponse> {
                    override fun onResponse(call: Call<PaymentResponse>, response: Response<PaymentResponse>) = ErrorLogger.log()
                    override fun onFailure(call: Call<PaymentResponse>, t: Throwable) = ErrorLogger.log()
                })
        }
    }

    override fun isTestPaperPresent(model: TestTitleModel): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(model)
    }

    override fun isTestSubjectivePresent(model: TestSubjectiveModel): Boolean
    {
        return false
    }

    override fun loadingData(status: Boolean) {
        if (status) {
            showPleaseWaitDialog()
        } else dismissPleaseWaitDialog()
    }

    override fun mainOnClick() {
        // Only records that a test is being launched; onResume uses this to reload the list on
        // return.
        attemptingTest = true
    }

    override fun moveToTest(isCompleted: Boolean, testTitleModel: TestTitleModel) {
        // Callbacks that arrive after the fragment is detached are ignored, because starting an
        // activity needs an attached context.
        if (!isAdded) return
        // A completed attempt sets mode 3 and opens the result screen; any other attempt goes
        // through the password check in moveToTest(model).
        if (isCompleted) {
            setTestMode(3)
            val intent = Intent(context, TestResultActivity::class.java)
            if (currentActivity.getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE)
                    .getString("isdeeplink", "false") == "true"
            ) {
                intent.putExtra("isdeeplink", true)
            }
            context.startActivity(intent)
        } else moveToTest(testTitleModel)
    }

    override fun moveToTestSubjective(model: TestSubjectiveModel)
    {
        return
    }

    override fun moveToTestSubjectiveNewUi(model: TestSubjectiveModel, link: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by hand, and any missing required view stops creation with a
        // NullPointerException naming its resource.
        val layInflater1 = inflater.inflate(R.layout.fragment_new_test_title, null, false)

        // Returns Nothing, so each elvis expression below yields a non-null view.
        fun missingView(id: Int): Nothing {
            val resourceName = layInflater1.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val buyButton = ViewBindings.findChildViewById(layInflater1, R.id.buy_button) as LinearLayout?
            ?: missingView(R.id.buy_button)
        val buyButtonText = ViewBindings.findChildViewById(layInflater1, R.id.buy_now_label) as TextView?
            ?: missingView(R.id.buy_now_label)
        val descriptionWebView = ViewBindings.findChildViewById(layInflater1, R.id.subtitleView) as AdvancedWebView?
            ?: missingView(R.id.subtitleView)
        val searchText = ViewBindings.findChildViewById(layInflater1, R.id.new_test_subjective_edit_text) as EditText?
            ?: missingView(R.id.new_test_subjective_edit_text)
        val feature1Text = ViewBindings.findChildViewById(layInflater1, R.id.priceView) as TextView?
            ?: missingView(R.id.priceView)
        val feature1Icon = ViewBindings.findChildViewById(layInflater1, R.id.feature1_icon) as ImageView?
            ?: missingView(R.id.feature1_icon)
        val feature2Text = ViewBindings.findChildViewById(layInflater1, R.id.dateView) as TextView?
            ?: missingView(R.id.dateView)
        val feature2Icon = ViewBindings.findChildViewById(layInflater1, R.id.feature2_icon) as ImageView?
            ?: missingView(R.id.feature2_icon)
        val feature3Text = ViewBindings.findChildViewById(layInflater1, R.id.ratingView) as TextView?
            ?: missingView(R.id.ratingView)
        val feature3Icon = ViewBindings.findChildViewById(layInflater1, R.id.feature3_icon) as ImageView?
            ?: missingView(R.id.feature3_icon)
        val detailsFrame = ViewBindings.findChildViewById(layInflater1, R.id.purchase_frame) as FrameLayout?
            ?: missingView(R.id.purchase_frame)
        val searchButton = ViewBindings.findChildViewById(layInflater1, R.id.search_image) as ImageView?
            ?: missingView(R.id.search_image)
        val searchLayout = ViewBindings.findChildViewById(layInflater1, R.id.search_in) as LinearLayout?
            ?: missingView(R.id.search_in)
        val buyNowLayout = ViewBindings.findChildViewById(layInflater1, R.id.buy_now_in) as LinearLayout?
            ?: missingView(R.id.buy_now_in)
        val titleText = ViewBindings.findChildViewById(layInflater1, R.id.cardItem2PriceText) as TextView?
            ?: missingView(R.id.cardItem2PriceText)
        val scrollView = ViewBindings.findChildViewById(layInflater1, R.id.nestedScrollView) as NestedScrollView?
            ?: missingView(R.id.nestedScrollView)
        val headerImage = ViewBindings.findChildViewById(layInflater1, R.id.photoListImageView) as ImageView?
            ?: missingView(R.id.photoListImageView)
        val noDataLayout = ViewBindings.findChildViewById(layInflater1, R.id.relativeLayout) as RelativeLayout?
            ?: missingView(R.id.relativeLayout)
        // These two views are only checked for presence and are not passed to the binding.
        if (ViewBindings.findChildViewById(layInflater1, R.id.photoListTitleView) as TextView? == null) {
            missingView(R.id.photoListTitleView)
        }
        val noNetworkLayout = ViewBindings.findChildViewById(layInflater1, R.id.footerBar) as LinearLayout?
            ?: missingView(R.id.footerBar)
        val priceText = ViewBindings.findChildViewById(layInflater1, R.id.dateText) as TextView?
            ?: missingView(R.id.dateText)
        val logoImage = ViewBindings.findChildViewById(layInflater1, R.id.image_thumbnail) as ImageView?
            ?: missingView(R.id.image_thumbnail)
        val originalPriceText = ViewBindings.findChildViewById(layInflater1, R.id.ratingText) as TextView?
            ?: missingView(R.id.ratingText)
        val shareIcon = ViewBindings.findChildViewById(layInflater1, R.id.dividerTop) as ImageView?
            ?: missingView(R.id.dividerTop)
        val shareButton = ViewBindings.findChildViewById(layInflater1, R.id.dividerBottom) as LinearLayout?
            ?: missingView(R.id.dividerBottom)
        if (ViewBindings.findChildViewById(layInflater1, R.id.textView4) as TextView? == null) {
            missingView(R.id.textView4)
        }
        val swipeRefreshLayout = ViewBindings.findChildViewById(layInflater1, R.id.new_test_subjective_refresh_layout) as SwipeRefreshLayout?
            ?: missingView(R.id.new_test_subjective_refresh_layout)
        val recyclerView = ViewBindings.findChildViewById(layInflater1, R.id.new_test_title_recycler_view) as RecyclerView?
            ?: missingView(R.id.new_test_title_recycler_view)
        // The root must be a RelativeLayout, or the cast fails before the binding is built.
        binding = FragmentNewTestTitleBinding(
            layInflater1 as RelativeLayout,
            buyButton,
            buyButtonText,
            descriptionWebView,
            searchText,
            feature1Text,
            feature1Icon,
            feature2Text,
            feature2Icon,
            feature3Text,
            feature3Icon,
            detailsFrame,
            searchButton,
            searchLayout,
            buyNowLayout,
            titleText,
            scrollView,
            headerImage,
            noDataLayout,
            noNetworkLayout,
            priceText,
            logoImage,
            originalPriceText,
            shareIcon,
            shareButton,
            swipeRefreshLayout,
            recyclerView
        )
        return layInflater1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the payment sheet and the please-wait dialog, as onPause and onStop also do,
        // so neither outlives the visible fragment.
        hideDialog()
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    override fun onResume() {
        super.onResume()
        // The discount is cleared on every resume, so a coupon applied earlier does not carry into
        // a new payment sheet.
        paymentViewModel.resetDiscountModel()
        if (attemptingTest) {
            attemptingTest = false
            onViewCreated_refresh()
        }
    }

    /**
     * Runs the same unfiltered reload as a pull-to-refresh after returning from a test.
     */
    private fun onViewCreated_refresh() {
        val testId = testID
        var position = -1
        if (testId == -1) {
            val testSeriesModel = testSeriesModel
            if (subjectId != null) position = subjectId!!.toInt()
            testSeriesViewModel.fetchTestTitle(this, testSeriesModel, true, position, "")
        } else {
            testSeriesViewModel.fetchQuizTestTitles(
                this,
                testID.toString(),
                if (subjectId != null) subjectId!! else "-1",
                ""
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentActivity = requireActivity()
        // The host activity must implement TestSeriesListener, or this cast throws
        // ClassCastException.
        testSeriesListener = activity as TestSeriesListener
        testTitleFragmentListener = this
        testTitleFragment= this
        paymentViewModel =
            ViewModelProvider(this).get(PaymentViewModel::class.java)

        testSeriesViewModel =
            ViewModelProvider(this).get<TestSeriesViewModel>(TestSeriesViewModel::class.java)
        playBillingHelper = PlayBillingManager(currentActivity as CustomAppCompatActivity,this)

        try {
            // Reads the quiz series id, then resets the preference to -1 so the id is used only
            // once.
            testID = sharedPreferences.getInt(
                "TEST_SERIES_ID", -1
            )
            sharedPreferences.edit().putInt("TEST_SERIES_ID", -1).apply()
        } catch (_: Exception) {
        }
        // Must run before initAdapter and setTestTitle, which both read testSeriesModel set by
        // setView.
        testSeriesViewModel.getSelectedTestSeries(this)
        initAdapter()
        // Shows the titles already cached in the view model straight away, before any network
        // fetch.
        setTestTitle(
            testSeriesViewModel.getTestTitles(),
            ArrayList(),
            ArrayList()
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
        binding.searchLayout.visibility =
            if (AppConfig.isSearchInTestListEnabled()) View.VISIBLE else View.GONE
        binding.searchText.addTextChangedListener(FormLogger(this, 8))
        binding.searchText.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }

        binding.searchButton.setOnClickListener {
            onSearchClick(it)
        }
        binding.buyButtonText.text = buyNowText
        binding.buyButton.isEnabled = true
        binding.buyButton.setOnClickListener {
            onBuyNowClick(it)
        }

        binding.shareButton.setOnClickListener {
            onShareClick(it)
        }
        // Listens through the view tree observer, so onListScrolled runs on every scroll change of
        // any view in the tree, not just the list.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener {
            onListScrolled()
        }
    }

    override fun playBillingMessage(message: String) {
        // Billing callbacks may arrive after detach, so a toast is shown only while a context
        // exists.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun playBillingPaymentStatus(paymentStatus: Boolean, message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun reattemptTest(model: TestTitleModel) {
        testSeriesViewModel.reattemptTest(model,this)
    }

    override fun selectTestTitle(testTitleModel: TestTitleModel) {

        val testSeriesModel = testSeriesModel

        // A free test in an unpaid series records a "Free Attempt" lead before the test is opened.
        if (testSeriesModel.isPaid == "0" && testTitleModel.freeFlag == "1") {
            insertLead("Free Attempt", 3, testSeriesModel.id.toInt())
        }
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)

        val type = testTitleModel.uiType

        // Repeats startTest's web-screen check, so unknown UI types skip the attempt fetch
        // entirely.
        val hasNewTestScreen =
            !AppUtils.isEmptyText(type) && TestUiTypes.values().none { it.value.equals(type, true) }
        if (hasNewTestScreen) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", generateUrl(testTitleModel))
            intent.putExtra("is_notification", false)
            intent.putExtra("rotate", false)
            intent.putExtra("hideToolbar", true)
            intent.putExtra("goBack", true)
            context.startActivity(intent)
            return
        }

        // A reattempt skips the attempt fetch and goes straight to the password check and start.
        if (isReattempt) {
            moveToTest(testTitleModel)
        } else {
            testSeriesViewModel.fetchTestAttemptWithUrl(testTitleFragment,testTitleModel)
        }

    }

    override fun setLayoutForNoConnection() {
        // Stops the refresh spinner and shows only the no-network layout, hiding the list, the
        // empty layout and the buy bar.
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
            recyclerView.visibility = View.GONE
            noNetworkLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
            buyNowLayout.visibility = View.GONE
        }
    }

    override fun setTestMode(mode: Int) {
        testSeriesViewModel.setTestMode(mode)
    }

    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        binding.swipeRefreshLayout.isRefreshing = false

        // An empty list shows the no-data layout only for a series that is not unpaid; an unpaid
        // series with no titles still reaches the branch below, so its buy bar can show.
        if (AppUtils.isListEmpty(testTitleModelList) && "0" != testSeriesModel.isPaid) {
            binding.recyclerView.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noNetworkLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.GONE

            if (AppUtils.isStackPurchaseEnabled()) {
                binding.buyNowLayout.visibility = View.GONE
            } else {
                binding.buyNowLayout.visibility =
                    if ("0" == testSeriesModel.isPaid) View.VISIBLE else View.GONE
                if (getPrice(testSeriesModel).toDouble() <= 0) {
                    binding.buyNowLayout.visibility = View.GONE
                }
            }
            updateRecycler(getFilteredList(testTitleModelList))
        }

        // Checked last, so a "course" type hides the buy bar whatever the branches above set.
        if (type == "course") {
            binding.buyNowLayout.visibility = View.GONE
        }
    }

    override fun setTestTitleForLive(list: List<TestTitleModel>)
    {
        return
    }

    override fun setView(testSeriesModel: TestSeriesModel) {
        testSeriesModel.toString()
        ErrorLogger.log()
        // Stored before the header is filled, because initAdapter, the price logic and the payment
        // flow all read this field.
        this.testSeriesModel = testSeriesModel

        binding.titleText.text = testSeriesModel.title
        binding.descriptionWebView.loadHtml(testSeriesModel.description)
        binding.priceText.text =
            String.format("%s %s", AppUtils.getResString(R.string.buy_now_for), getPrice(testSeriesModel))
        // A strikethrough original price is shown only when price is above the effective price.
        // For example, price "999" with priceWithoutGst "499" shows 499 as the buy price and 999
        // struck through.
        if (testSeriesModel.price.toDouble() > getPrice(testSeriesModel).toDouble()) {
            binding.originalPriceText.visibility = View.VISIBLE
            val strikethroughSpan = StrikethroughSpan()
            val rsPriceString = String.format(
                "%s %s",
                currentActivity.resources.getString(R.string.buy_now_for),
                testSeriesModel.price
            )
            binding.originalPriceText.setText(rsPriceString, TextView.BufferType.SPANNABLE)
            val spannable: Spannable = binding.originalPriceText.getText() as Spannable
            // The span covers the whole text, including the "buy now for" prefix.
            spannable.setSpan(
                strikethroughSpan, 0, binding.originalPriceText.getText().toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            binding.originalPriceText.visibility = View.GONE
        }

        setFeatureVisibility(testSeriesModel.feature1, binding.feature1Text, binding.feature1Icon)
        setFeatureVisibility(testSeriesModel.feature2, binding.feature2Text, binding.feature2Icon)
        setFeatureVisibility(testSeriesModel.feature3, binding.feature3Text, binding.feature3Icon)

        // The logo is cached on disk but skips the memory cache.
        Glide.with(this)
            .load(testSeriesModel.logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(binding.logoImage)
    }

    override fun setView(model: QuizTestSeriesDataModel?) {
        return
    }

    override fun postedSuccessfully() {
        return
    }

    fun showBottomPaymentDialog() {
        val obj = testSeriesModel
        // A restricted series only shows the "already purchased" toast, and no payment sheet
        // opens.
        if (DeviceUtils.isRestricted(obj)) {
            Toast.makeText(context, context.resources.getString(R.string.test_series_already_purchased), Toast.LENGTH_SHORT).show()
            return
        }
        // Carries the series id, title, logo and three prices, the selected price plan id from
        // preferences, and the test-pass and discount-code flags; the remaining fields are blank
        // or zero.
        val model = DialogPaymentModel(
            obj.id,
            PurchaseType.TestSeries,
            obj.title,
            obj.logo,
            obj.offerPrice,
            obj.priceWithoutGst,
            obj.price,
            obj.priceKicker,
            0,
            0,
            "",
            null,
            "",
            null,
            false,
            null,
            null,
            sharedPreferences.getString(
                "COURSE_SELECTED_PRICE_PLAN_ID", ""
            ),
            "",
            0,
            obj.testPassCompulsory,
            obj.disableDiscountCode,
            "",
            "",
            "",
            "",
            ""
        )

        // Kept in a field because showCouponMessage later writes the discount into this same
        // binding, so a coupon result needs this method to have run first.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        val handler = PaymentHandler(context, playBillingHelper)
        handler.showPaymentDialog(paymentsBinding, model, customPaymentViewModel, this, this, null)
    }

    override fun showCouponMessage(
        discountModel: DiscountModel?,
        requestModel: DiscountRequestModel?
    ) {
        dismissDialog()
        // The coupon result is applied to the sheet from the most recent showBottomPaymentDialog.
        setDiscountView(paymentsBinding, discountModel, requestModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun showPayment(formModel: OfflineTestFormModel) {
        // After the offline form is submitted, the same view switch and payment sheet as the
        // buy-now button are used.
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE)
        binding.detailsFrame.setVisibility(View.GONE)
        showBottomPaymentDialog()
    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        // Too many attempts lead to the dialog that offers the stored result instead.
        showMaxTestAttemptDialog(testTitleModel)
    }

    override fun testAttemptCountSuccess(
        testTitleModel: TestTitleModel,
        isReattempt: Boolean
    )
    {
        // Stored so that selectTestTitle, reached later, knows whether to skip the attempt fetch.
        this.isReattempt = isReattempt

        if (isReattempt) {
            reattemptTest(testTitleModel)
            return
        }

        // Without network, nothing happens and no message is shown. Otherwise the mode is 3 for a
        // completed stored attempt, 2 for an unfinished one and 1 when none exists.
        if (AppUtils.isNetworkAvailable(context)) {
            showPleaseWaitDialog()
            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted) {
                setTestMode(3)
            } else if (isTestPaperPresent(testTitleModel)) {
                setTestMode(2)
            } else {
                setTestMode(1)
            }
            // The please-wait dialog is shown and dismissed in the same call, because the mode
            // checks above complete synchronously.
            dismissPleaseWaitDialog()
            selectTestTitle(testTitleModel)
        }
    }

    override fun isAdmitCardAvailable(
        isAdmitCardAvailable: Boolean,
        admitcardUrl: String
    ) {
    }

}
