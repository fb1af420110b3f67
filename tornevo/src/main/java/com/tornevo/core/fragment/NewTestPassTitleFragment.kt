/*
 * Shows one test series as a fragment: a header with title, description, prices and features, and
 * a list of its test titles that grows in pages of 15 as the scroll view reaches its bottom. Data
 * comes back through the callback interfaces this class implements. setView fills the header,
 * setTestTitle fills the list, and the attempt-count callbacks choose test mode 1, 2 or 3 before
 * selectTestTitle opens a web view, section picker, test screen or result screen. Buying goes
 * through showBottomPaymentDialog, which needs a test pass subscription cached in preferences or
 * fetched and stored by setTestPassSubscriptions. Search, swipe refresh and a return after an
 * attempt all refetch titles either by series or, when a quiz id was handed over in preferences,
 * by testID. Click, scroll and editor handlers live in the companion object and take the fragment
 * as an argument.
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
import android.text.Spannable
import android.text.Spanned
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.viewbinding.ViewBindings
import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.NewTestTitleActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestResultActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.adapter.PasswordClickListener
import com.tornevo.core.adapter.TestSeriesActionListener
import com.tornevo.core.adapter.TestTitleAdapter
import com.tornevo.core.adapter.BrokerSubmitListener
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.OfflineTestFormModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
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
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.google.gson.Gson

import im.delight.android.webview.AdvancedWebView

import constants.AppConstants

import java.util.ArrayList

import app.binding.InputFormBinding
import app.binding.MaxAttemptDialogBinding
import app.binding.PaymentsBinding
import binding.TestPassTitleBinding

import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import app.config.PurchaseSource
import app.config.StringMapType

import app.api.ApiClient

import callbacks.CompositeCallback

import dialogs.AppBottomSheetDialog

import listeners.TestAttemptView
import listeners.CouponView
import listeners.OfflineTestPaymentView
import listeners.TestMoveNavView
import listeners.BillingView
import listeners.TestPassSubscriptionView
import listeners.TestTitleNavView

import text.StringReplaceUtils
import text.StringSearchUtils

import format.StringFormatter

import store.AppDataStore
import logging.ErrorLogger
import androidx.core.content.ContextCompat as PermissionChecker

/**
 * Implements several view and listener interfaces so the view models, adapter and dialogs can call
 * back into one object. Most fields are lateinit and are only valid after onViewCreated has run.
 */
class NewTestPassTitleFragment : CustomFragment(), TestAttemptView, CouponView, TestSeriesActionListener, OfflineTestPaymentView, TestMoveNavView, BillingView, TestPassSubscriptionView {

    /**
     * Set by mainOnClick. onResume checks and clears it, so titles are refetched once after
     * returning from a screen opened from the list.
     */
    private var attemptingTest: Boolean = false
    /**
     * Assembled by hand in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: TestPassTitleBinding
    /**
     * Dismissed by hideDialog only while it is showing.
     */
    private var bottomSheetDialog: AppBottomSheetDialog? = null
    /**
     * Stops scroll events at the bottom from queueing another page while one is pending. addData
     * sets it and loadMoreItems clears it.
     */
    private var isLoading = false
    /**
     * Set only through newInstance. When stack purchase is enabled and this equals "0", the
     * adapter gets the stored stack purchase status instead of the per-series paid map.
     */
    private var isPurchased: String? = null
    /**
     * Last value reported by testAttemptCountSuccess. selectTestTitle reads it to send a reattempt
     * straight to the password gate instead of fetching an attempt first.
     */
    private var isReattempt: Boolean = false
    /**
     * Replaced each time a payment dialog opens, so showCouponMessage writes the discount into the
     * newest dialog. A coupon callback before any dialog has opened finds it uninitialised.
     */
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var playBillingHelper: PlayBillingManager
    /**
     * Holds only the rows shown so far. recyclerList holds the full list that paging slices from.
     */
    private lateinit var recyclerAdapter: TestTitleAdapter
    /**
     * Full list from the last setTestTitle call. loadMoreItems copies ranges of it into the
     * adapter.
     */
    private lateinit var recyclerList: List<TestTitleModel>
    /**
     * Kept as a string. Series fetches convert it with toInt, so a non-numeric value throws
     * NumberFormatException there; quiz fetches pass it through unchanged.
     */
    private var subjectId: String? = null
    /**
     * Restored from preferences in onViewCreated and replaced by setTestPassSubscriptions. When it
     * is null, showBottomPaymentDialog fetches instead of opening the dialog.
     */
    private var testPassSubscriptions : TestPassSubscriptionDataModel? = null
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var testSeriesListener: TestTitleNavView
    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    /**
     * Self reference kept as a typed field; selectTestTitle passes it to fetchTestAttemptWithUrl.
     */
    private lateinit var testTitleFragment: NewTestPassTitleFragment
    /**
     * The fragment itself seen as TestAttemptView, handed to getTestAttempt from the max-attempt
     * confirm handler.
     */
    private lateinit var testTitleFragmentListener: TestAttemptView
    /**
     * -1 means titles are fetched by test series. Any other value is a quiz id read once from
     * preferences in onViewCreated.
     */
    private var testID = -1
    /**
     * These three are read from AppConfig once, when the fragment object is constructed.
     */
    private val configHelper = AppConfig.instance
    private val buyNowText = AppConfig.getBuyNowText()
    private val tabUiAsHome = AppConfig.isTabUiAsHome()

    /**
     * Loads the next page only while the adapter shows fewer items than recyclerList. For example,
     * 15 shown of 40 adds a loading row, then runs loadMoreItems on the main thread after 1000 ms.
     * Exceptions are swallowed, including the one thrown when the list fields are not yet
     * initialised.
     */
    private fun addData() {
        try {
            if (recyclerAdapter.items.size != recyclerList.size) {
                recyclerAdapter.showLoading()
                isLoading = true
                Handler(Looper.getMainLooper()).postDelayed({ loadMoreItems(this) }, 1000)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds the web test address from the base URL. Test mode 3 picks the results path and any
     * other mode the attempt path. The query carries the series id, test id, ui type, the
     * logged-in user id and token, and a fixed base URL parameter, appended in that order.
     */
    private fun generateUrl(model: TestTitleModel): String {
        val testPath = if (testSeriesViewModel.getTestMode() == 3) "test-results" else "test-attempt"
        val builder = ActivityUtils.newStringBuilder(AppUtils.getBaseUrl(), testPath, "?testSeriesId=", testSeriesModel.id, "&testId=")
        builder.append(model.id).append("&uiType=").append(model.uiType).append("&userId=")
        return builder.append(LoginManager.getInstance().getUserId()).append("&token=").append(LoginManager.getInstance().getToken()).append("&baseUrl=https://learningapi.example/").toString()
    }

    /**
     * Copies the titles into a new ArrayList without dropping any. Because updateRecycler keeps
     * this copy as recyclerList, clearing the adapter's old items cannot empty the new list.
     */
    private fun getFilteredList(tests: List<TestTitleModel>): List<TestTitleModel> {
        val testsFilter = ArrayList<TestTitleModel>()
        testsFilter.addAll(tests)
        return testsFilter
    }

    /**
     * Uses priceWithoutGst unless it is empty, "0" or "-1"; otherwise it uses offerPrice. For
     * example, "499" gives "499", while "0" gives whatever offerPrice holds.
     */
    private fun getPrice(testSeriesModel: TestSeriesModel): String {
        return if (!AppUtils.isEmpty(testSeriesModel.priceWithoutGst) && testSeriesModel.priceWithoutGst != "0" && testSeriesModel.priceWithoutGst != "-1") testSeriesModel.priceWithoutGst else testSeriesModel.offerPrice
    }

    /**
     * Creates the adapter with the fragment as both listeners and a paid status chosen in the
     * argument below. It reads testSeriesModel, so setView must already have run.
     */
    private fun initAdapter() {
        recyclerAdapter = TestTitleAdapter(activity, this, testSeriesModel, this,
            if (AppUtils.isStackPurchaseEnabled() && StringReplaceUtils.equalsText(
                    isPurchased,
                    "0",
                    false
                )
            ) sharedPreferences.getString(
                "STACK_PURCHASE_STATUS",
                "0"
            ) else {
                // The per-series paid map is stored as JSON under a key built from the purchase
                // source. A missing entry defaults to "{}", which parses to an empty map.
                val paidStatusMap = Gson().fromJson<MutableMap<String, String>>(
                    context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
                        .getString(
                            "PAID_STATUS_" + PurchaseSource.TestSeries,
                            "{}"
                        ), StringMapType().getType()
                )
                // An empty map yields null. Otherwise the entry for this series id is used; for
                // example, {"12":"1"} with id 12 gives "1", and an id not in the map gives null.
                if (AppUtils.isMapEmpty(paidStatusMap)) null else paidStatusMap[testSeriesModel.id]
            })
        recyclerAdapter.prepare()
        // Vertical list, not reversed.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = recyclerAdapter
        // The batch name is assigned on a new background thread, so it can reach the adapter after
        // initAdapter has returned.
        Thread { setAdapterExtras(this) }.start()
    }

    /**
     * Used by search. With no quiz id, titles are fetched for the series with the subject id as an
     * Int, or -1 when absent; otherwise the quiz id and subject string, or "-1", are used.
     */
    internal fun loadDataFromApi(query: String) {
        if (testID == -1) {
            testSeriesViewModel.fetchTestTitle(this, testSeriesModel, true, if (subjectId != null) subjectId!!.toInt() else -1, query)
        } else {
            testSeriesViewModel.fetchQuizTestTitles(this, testID.toString(), subjectId ?: "-1", query)
        }
    }

    /**
     * Shown when the attempt count check fails. The confirm button gets a BrokerSubmitListener
     * built with the title, the fragment and this dialog, so the listener can act on the title and
     * close the dialog.
     */
    private fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog: Dialog = Dialog(context)
        dialog.requestWindowFeature(1)
        // The window background is made transparent, so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bindings: MaxAttemptDialogBinding = MaxAttemptDialogBinding.inflate(layoutInflater)
        dialog.setContentView(bindings.rootLayout)
        bindings.confirmButton.setOnClickListener(
            BrokerSubmitListener(
                testTitleModel,
                this,
                dialog,
                25
            ) )
        dialog.show()
    }

    /**
     * The please-wait dialog is closed first so it does not sit over the password prompt. The
     * submit button's listener receives the binding, title, dialog and fragment so it can read the
     * input and start the test.
     */
    private fun showPasswordDialog(testTitleModel: TestTitleModel) {
        dismissPleaseWaitDialog()
        val dialog = Dialog(context)
        val passwordBinding = InputFormBinding.inflate(layoutInflater)
        dialog.setContentView(passwordBinding.root )
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent )
        passwordBinding.submitButton.setOnClickListener(
            PasswordClickListener(
                passwordBinding,
                testTitleModel,
                dialog,
                this,
                6
            ) )
        dialog.show()
    }

    /**
     * Chooses the screen for a title in order: an unknown ui type opens the web view, a section
     * selector on a fresh attempt opens the section screen, and otherwise mode 3 opens results and
     * any other mode opens the test screen.
     */
    private fun startTest(testTitleModel: TestTitleModel) {
        val uiType = testTitleModel.uiType
        // A ui type that matches none of the known types is opened in the web view
        var isUnsupportedUiType = false
        // An empty ui type skips the check and is treated as a known type.
        if (!AppUtils.isEmpty(uiType)) {
            isUnsupportedUiType = TestUiTypes.values().none { StringReplaceUtils.equalsText(it.value, uiType, true) }
        }
        if (isUnsupportedUiType) {
            val intent = Intent(requireActivity(), WebViewActivity::class.java)
            intent.putExtra("url", generateUrl(testTitleModel))
            intent.putExtra("is_notification", false)
            intent.putExtra("rotate", false)
            intent.putExtra("hideToolbar", true)
            intent.putExtra("goBack", true)
            requireActivity().startActivity(intent)
            return
        }
        val intentTest: Intent
        // The section picker applies only when showSectionSelector is "1" and the mode is 1 (fresh
        // attempt). Modes 2 and 3 go straight on.
        if ("1" == testTitleModel.showSectionSelector && testSeriesViewModel.getTestMode() == 1) {
            val sectionIntent = Intent(requireActivity(), TestSectionActivity::class.java)
            requireActivity().startActivity(sectionIntent)
            return
        }
        intentTest = if (testSeriesViewModel.getTestMode() == 3) {
            Intent(requireActivity(), TestResultActivity::class.java)
        } else {
            Intent(requireActivity(), TestActivity::class.java)
        }
        // The deep link flag is stored as the string "true" in its own preference file and
        // forwarded as a boolean extra.
        if ("true" == requireActivity().getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString("isdeeplink", "false")) {
            intentTest.putExtra("isdeeplink", true)
        }
        requireActivity().startActivity(intentTest)
    }

    /**
     * More than 15 titles puts only the first 15 in the adapter and leaves the rest to scroll
     * paging. For example, 40 titles shows 15, then 30, then 40. With 15 or fewer, the list itself
     * becomes the adapter's items and a full refresh is signalled.
     */
    private fun updateRecycler(testsFilter: List<TestTitleModel>) {
        recyclerList = testsFilter
        recyclerAdapter.items.clear()
        if (recyclerList.size > 15) {
            recyclerAdapter.addItems(recyclerList.subList(0, 15))
            return
        }
        recyclerAdapter.items = recyclerList
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * The fragment passes itself so the view model can report the result back through this class's
     * callbacks.
     */
    override fun getTestAttemptsCount(testTitleModel: TestTitleModel, isReattempt: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, isReattempt)
    }

    override fun getTestPaperPresent(testTitleModel: TestTitleModel): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel)
    }

    override fun getTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel): TestSubjectiveAttemptModel {
        return testSeriesViewModel.getTestSubjectiveAttemptPresent(testSubjectiveModel)
    }

    /**
     * Called from onPause, onStop and onDestroy, so neither the bottom sheet nor the please-wait
     * dialog stays up after the fragment leaves the foreground.
     */
    fun hideDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
        dismissPleaseWaitDialog()
    }

    /**
     * Records a lead only when the series' isPaid equals "0". The series id goes through toInt, so
     * a non-numeric id throws. The request is enqueued without waiting for a result.
     */
    fun insertLead(sourceName: String?) {
        if ("0" == testSeriesModel.isPaid) {
            ApiClient.getClient(getContext()).getApiService()
                .insertLeadsData(
                    loginManager.getUserId(),
                    testSeriesModel.id.toInt(),
                    PurchaseType.TestSeries.key,
                    sourceName
                ).enqueue(CompositeCallback(6))
        }
    }

    override fun isTestPaperPresent(testTitleModel: TestTitleModel): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel)
    }

    override fun isTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel): Boolean {
        return testSeriesViewModel.isTestSubjectivePresent(testSubjectiveModel)
    }

    override fun loadingData(isLoading: Boolean) {
        if (isLoading) showPleaseWaitDialog() else dismissPleaseWaitDialog()
    }

    /**
     * Marks that a screen was opened from the list, so onResume refetches titles.
     */
    override fun mainOnClick() {
        attemptingTest = true
    }

    /**
     * When showResult is set, the result screen opens directly in mode 3 and skips the password
     * check. Otherwise the private overload applies the password gate.
     */
    override fun moveToTest(showResult: Boolean, testTitleModel: TestTitleModel) {
        if (showResult) {
            setTestMode(3)
            val intent = Intent(context, TestResultActivity::class.java)
            if ("true" == requireActivity().getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString("isdeeplink", "false")) {
                intent.putExtra("isdeeplink", true)
            }
            context.startActivity(intent)
        } else {
            moveToTest(testTitleModel)
        }
    }

    /**
     * Titles with a password open the password dialog; titles without one start at once.
     */
    private fun moveToTest(testTitleModel: TestTitleModel) {
        if (AppUtils.isEmpty(testTitleModel.password)) {
            startTest(testTitleModel)
        } else {
            showPasswordDialog(testTitleModel)
        }
    }

    /**
     * Subjective tests are not handled by this fragment; both calls do nothing.
     */
    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel) {
    }

    override fun moveToTestSubjectiveNewUi(testSubjectiveModel: TestSubjectiveModel, title: String) {
    }

    /**
     * Called on an existing instance and returns a new fragment. The two values are kept only in
     * fields, not in an arguments Bundle, so a fragment recreated by the system starts with both
     * set to null.
     */
    fun newInstance(isPurchased: String?, subjectId: String?): NewTestPassTitleFragment {
        val fragmentTestTitle = NewTestPassTitleFragment()
        fragmentTestTitle.isPurchased = isPurchased
        fragmentTestTitle.subjectId = subjectId
        return fragmentTestTitle
    }

    /**
     * Inflates with a null parent, so the root's layout parameters from XML are not applied here.
     * Each required view is then looked up by id in nested checks, and the binding is built only
     * when every one is found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_fragment_test_pass_title, null, false)
        var view = rootView

        // i always holds the id currently being checked, so the exception below names the first
        // view that was not found.
        var i = R.id.descriptionContainer
        val headerLayout = ViewBindings.findChildViewById(view, R.id.descriptionContainer) as LinearLayout?
        if (headerLayout != null) {
            i = R.id.descriptionHeader
            val headerText = ViewBindings.findChildViewById(view, R.id.descriptionHeader) as TextView?
            if (headerText != null) {
                i = R.id.emptyDescription
                val descriptionWebView = ViewBindings.findChildViewById(view, R.id.emptyDescription) as AdvancedWebView?
                if (descriptionWebView != null) {
                    i = R.id.emptyLayout
                    val searchEditText = ViewBindings.findChildViewById(view, R.id.emptyLayout) as EditText?
                    if (searchEditText != null) {
                        i = R.id.feature1Text
                        val textView3 = ViewBindings.findChildViewById(view, R.id.feature1Text) as TextView?
                        if (textView3 != null) {
                            i = R.id.feature2Text
                            val textView4 = ViewBindings.findChildViewById(view, R.id.feature2Text) as TextView?
                            if (textView4 != null) {
                                i = R.id.feature3Text
                                val textView5 = ViewBindings.findChildViewById(view, R.id.feature3Text) as TextView?
                                if (textView5 != null) {
                                    i = R.id.headerLayout
                                    val frameLayout = ViewBindings.findChildViewById(view, R.id.headerLayout) as FrameLayout?
                                    if (frameLayout != null) {
                                        i = R.id.logoImage
                                        val imageView6 = ViewBindings.findChildViewById(view, R.id.logoImage) as ImageView?
                                        if (imageView6 != null) {
                                            i = R.id.noConnectionContainer
                                            val linearLayout2 = ViewBindings.findChildViewById(view, R.id.noConnectionContainer) as LinearLayout?
                                            if (linearLayout2 != null) {
                                                i = R.id.paymentLayout
                                                val linearLayout3 = ViewBindings.findChildViewById(view, R.id.paymentLayout) as LinearLayout?
                                                if (linearLayout3 != null) {
                                                    i = R.id.priceText
                                                    val textView7 = ViewBindings.findChildViewById(view, R.id.priceText) as TextView?
                                                    if (textView7 != null) {
                                                        i = R.id.scrollContainer
                                                        val nestedScrollView = ViewBindings.findChildViewById(view, R.id.scrollContainer) as NestedScrollView?
                                                        if (nestedScrollView != null) {
                                                            i = R.id.scrollUpImg
                                                            val imageView9 = ViewBindings.findChildViewById(view, R.id.scrollUpImg) as ImageView?
                                                            if (imageView9 != null) {
                                                                i = R.id.scrollUpLayout
                                                                val relativeLayout4 = ViewBindings.findChildViewById(view, R.id.scrollUpLayout) as RelativeLayout?
                                                                if (relativeLayout4 != null) {
                                                                    i = R.id.scrollUpText
                                                                    if ((ViewBindings.findChildViewById(view, R.id.scrollUpText) as TextView?) != null) {
                                                                        i = R.id.searchFrameLayout
                                                                        val linearLayout5 = ViewBindings.findChildViewById(view, R.id.searchFrameLayout) as LinearLayout?
                                                                        if (linearLayout5 != null) {
                                                                            i = R.id.searchLayout
                                                                            val textView11 = ViewBindings.findChildViewById(view, R.id.searchLayout) as TextView?
                                                                            if (textView11 != null) {
                                                                                i = R.id.sep2
                                                                                val imageView12 = ViewBindings.findChildViewById(view, R.id.sep2) as ImageView?
                                                                                if (imageView12 != null) {
                                                                                    i = R.id.shareButton
                                                                                    val textView13 = ViewBindings.findChildViewById(view, R.id.shareButton) as TextView?
                                                                                    if (textView13 != null) {
                                                                                        i = R.id.shareImage
                                                                                        val imageView14 = ViewBindings.findChildViewById(view, R.id.shareImage) as ImageView?
                                                                                        if (imageView14 != null) {
                                                                                            i = R.id.shareLayout
                                                                                            val linearLayout6 = ViewBindings.findChildViewById(view, R.id.shareLayout) as LinearLayout?
                                                                                            if (linearLayout6 != null) {
                                                                                                i = R.id.shareText
                                                                                                if ((ViewBindings.findChildViewById(view, R.id.shareText) as TextView?) != null) {
                                                                                                    i = R.id.swipeRefresh
                                                                                                    val swipeRefresh16 = ViewBindings.findChildViewById(view, R.id.swipeRefresh) as SwipeRefreshLayout?
                                                                                                    if (swipeRefresh16 != null) {
                                                                                                        i = R.id.testList
                                                                                                        val recyclerView17 = ViewBindings.findChildViewById(view, R.id.testList) as RecyclerView?
                                                                                                        if (recyclerView17 != null) {
                                                                                                            i = R.id.titleText
                                                                                                            val titleText = ViewBindings.findChildViewById(view, R.id.titleText) as TextView?
                                                                                                            if (titleText != null) {
                                                                                                                // The root is cast to RelativeLayout, so a layout
                                                                                                                // with a different root type throws
                                                                                                                // ClassCastException here.
                                                                                                                binding = TestPassTitleBinding(
                                                                                                                    view as RelativeLayout,
                                                                                                                    headerLayout,
                                                                                                                    headerText,
                                                                                                                    descriptionWebView,
                                                                                                                    searchEditText,
                                                                                                                    textView3,
                                                                                                                    textView4,
                                                                                                                    textView5,
                                                                                                                    frameLayout,
                                                                                                                    imageView6,
                                                                                                                    linearLayout2,
                                                                                                                    linearLayout3,
                                                                                                                    textView7,
                                                                                                                    nestedScrollView,
                                                                                                                    imageView9,
                                                                                                                    relativeLayout4,
                                                                                                                    linearLayout5,
                                                                                                                    textView11,
                                                                                                                    imageView12,
                                                                                                                    textView13,
                                                                                                                    imageView14,
                                                                                                                    linearLayout6,
                                                                                                                    swipeRefresh16,
                                                                                                                    recyclerView17,
                                                                                                                    titleText)
                                                                                                                return view
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. The message carries the resource name of the
        // id held in i.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    i
                )
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    /**
     * Shows the host's series heading again when the fragment leaves. The cast requires the host
     * to be NewTestTitleActivity.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as NewTestTitleActivity).setTestSeriesHeadingVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    /**
     * Hides the host's heading while this fragment is visible and resets the payment view model's
     * discount state on every resume.
     */
    override fun onResume() {
        super.onResume()

        (activity as NewTestTitleActivity).setTestSeriesHeadingVisibility(false)
        paymentViewModel.resetDiscountModel()
        // Refetches only after mainOnClick set the flag, always with an empty query, and clears
        // the flag first so a second resume does not repeat the fetch.
        if (attemptingTest) {
            attemptingTest = false

            if (testID == -1) {
                testSeriesViewModel.fetchTestTitle(this, testSeriesModel, true, if (subjectId != null) subjectId!!.toInt() else -1, "")
            } else {
                testSeriesViewModel.fetchQuizTestTitles(this, testID.toString(), if (subjectId == null) "-1" else subjectId!!, "")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    /**
     * The order matters: view models and the billing helper are created first, then the
     * handed-over quiz id is read, then the selected series is requested before initAdapter and
     * setTestTitle read testSeriesModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        testSeriesListener = activity as TestTitleNavView
        testTitleFragmentListener = this
        testTitleFragment = this
        paymentViewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        testSeriesViewModel = ViewModelProvider(this).get(TestSeriesViewModel::class.java)
        testPassViewModel = ViewModelProvider(this).get(TestPassViewModel::class.java)
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)

        // The id is consumed: it is read, then -1 is written back, so later fragments fetch by
        // series unless a new id is stored.
        try {
            testID = sharedPreferences.getInt("TEST_SERIES_ID", -1)
            sharedPreferences.edit().putInt("TEST_SERIES_ID", -1).apply()
        } catch (ignored: Exception) {
            //ignore
        }

        // The cached subscription JSON defaults to an empty string, for which Gson returns null.
        // showBottomPaymentDialog then fetches a subscription instead of opening.
        testPassSubscriptions = Gson().fromJson(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST",""),TestPassSubscriptionDataModel::class.java)

        // The fragment passes itself so the view model can report the selected series back.
        // Everything after this line needs testSeriesModel assigned.
        testSeriesViewModel.getSelectedTestSeries(this)
        initAdapter()
        // Shows whatever titles the view model already holds, with empty pdf and subjective lists,
        // before any fresh fetch.
        setTestTitle(testSeriesViewModel.getTestTitles(), ArrayList(), ArrayList())
        binding.subtitleText.text = AppConstants.appTitle.ifEmpty { AppUtils.getString(R.string.app_name) }

        // Pull to refresh reloads with an empty query in the same way onResume does.
        binding.swipeRefresh.setOnRefreshListener { loadInitialTitles(this) }

        // Tablets get the alternate background only when the tab-as-home UI is enabled.
        val discountLayoutColor = if (tabUiAsHome && DeviceUtils.isTabletDevice()) R.drawable.ic_red_buttom_2 else R.drawable.ic_red_buttom
        binding.discountLayout.setBackgroundResource(discountLayoutColor)

        binding.searchLayout.visibility = if (AppConfig.isSearchInTestListEnabled()) View.VISIBLE else View.GONE

        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this, 6))
        binding.searchEditText.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(this, v, actionId, event) }
        binding.searchButton.setOnClickListener { view -> onSearchClick(this, view) }

        // The enroll label replaces the configured buy text when buy now is overridden.
        binding.buyNowLabel.text = if (AppUtils.isBuyNowOverridden()) AppUtils.getString(R.string.enroll_now) else buyNowText
        binding.buyNowButton.isEnabled = true
        binding.buyNowButton.backgroundTintList = PermissionChecker.getColorStateList(
            requireContext(),
            if (tabUiAsHome && DeviceUtils.isTabletDevice()) R.color.red else R.color.appCommonColor
        )
        binding.buyNowButton.setOnClickListener { view -> onBuyNowClick(this, view) }

        binding.shareButton.setOnClickListener { view -> onShareClick(this, view) }

        // This listener runs on every scroll change of the whole view tree. onListScrolled decides
        // whether the bottom has been reached.
        binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener {
            onListScrolled(this)
        }
    }

    /**
     * The toast is skipped once the fragment is detached and context is null.
     */
    override fun playBillingMessage(message: String) {
        val context = this.context
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The success flag is not used; only the message is shown, and only while attached.
     */
    override fun playBillingPaymentStatus(success: Boolean, message: String) {
        val context = this.context
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun reattemptTest(testTitleModel: TestTitleModel) {
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    /**
     * A free title in a free series records a lead first. The title is stored in the view model
     * before any branch runs. An unknown ui type opens the web view. A reattempt goes to the
     * password gate. Anything else asks the view model for the attempt, with this fragment as the
     * receiver.
     */
    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        if (testSeriesModel.isPaid.equals("0") && testTitleModel.freeFlag.equals("1")) {
            insertLead("Free Attempt", 3, testSeriesModel.id.toInt())
        }
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        val uiType = testTitleModel.uiType
        // A ui type that matches none of the known types is opened in the web view
        var isUnsupportedUiType = false
        if (!AppUtils.isEmpty(uiType)) {
            isUnsupportedUiType = TestUiTypes.values().none { StringReplaceUtils.equalsText(it.value, uiType, true) }
        }
        if (isUnsupportedUiType) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", generateUrl(testTitleModel))
            intent.putExtra("is_notification", false)
            intent.putExtra("rotate", false)
            intent.putExtra("hideToolbar", true)
            intent.putExtra("goBack", true)
            context.startActivity(intent)
        } else if (isReattempt) {
            moveToTest(testTitleModel)
        } else {
            testSeriesViewModel.fetchTestAttemptWithUrl(testTitleFragment, testTitleModel)
        }
    }

    /**
     * Hides the list, empty state and discount bar, shows the no-connection layout, and stops the
     * refresh spinner.
     */
    override fun setLayoutForNoConnection() {
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerView.visibility = View.GONE
        binding.noConnectionLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.discountLayout.visibility = View.GONE
    }

    override fun setTestMode(mode: Int) {
        testSeriesViewModel.setTestMode(mode)
    }

    /**
     * A non-null subscription is cached both in the field and as JSON in preferences for the next
     * onViewCreated, and the payment dialog reopens. This completes the fetch started by
     * showBottomPaymentDialog. A null subscription shows a toast and stops there, so the two
     * methods do not loop.
     */
    override fun setTestPassSubscriptions(
        testPassSubscriptions: TestPassSubscriptionDataModel?
    ) {
            if(testPassSubscriptions != null)
            {
                this.testPassSubscriptions = testPassSubscriptions
                sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(testPassSubscriptions)).apply()
                showBottomPaymentDialog()
            }else{
                Toast.makeText(requireContext(),"No Test Pass Subscription Available",Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Always stops the refresh spinner. An empty list shows the empty layout only when isPaid is
     * not "0". When isPaid is "0", the list view stays visible even with no titles.
     */
    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        binding.swipeRefresh.isRefreshing = false
        if (AppUtils.isEmptyList(testTitleModelList) && "0" != testSeriesModel.isPaid) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noConnectionLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
            // With stack purchase enabled, the discount bar is always hidden. Otherwise it shows
            // only when isPaid is "0" and the price is above zero.
            if (AppUtils.isStackPurchaseEnabled()) {
                binding.discountLayout.visibility = View.GONE
            } else {
                binding.discountLayout.visibility = if ("0" == testSeriesModel.isPaid) View.VISIBLE else View.GONE
                // A price that does not parse counts as 0.0; for example, "abc" hides the bar,
                // just as "0" does.
                if ((getPrice(testSeriesModel).toDoubleOrNull() ?: 0.0) <= 0) {
                    binding.discountLayout.visibility = View.GONE
                }
            }
            updateRecycler(getFilteredList(testTitleModelList))
        }
    }

    override fun setView(model: QuizTestSeriesDataModel) {
    }

    /**
     * Restricted series show a message and stop. With a cached subscription, a TestPass payment
     * model is built from its id, name, logo and price, plus the stored price plan id, and the
     * dialog opens. Without one, a fetch starts and setTestPassSubscriptions calls back into this
     * method.
     */
    fun showBottomPaymentDialog() {
        if (DeviceUtils.isRestricted(testSeriesModel)) {
            ActivityUtils.showMessage(context, R.string.no_longer_purchased, context, 0)
            return
        }
        val testPassSubscriptions = this.testPassSubscriptions
        if(testPassSubscriptions != null)
        {
            val testPassSubscriptionDataModel = DialogPaymentModel(
                 testPassSubscriptions.id,
                 PurchaseType.TestPass,
                 testPassSubscriptions.course_name,
                 testPassSubscriptions.small_course_logo,
                 testPassSubscriptions.price,
                 "",
                 "",
                "",
                0 ,0,
                "",
                  null,
                "",
                null,
                false,
                null,
                null,
                sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID",""),
                "",
                1,
                "0",
                "0",
                "",
                "",
                 "",
                 "",
                ""
            )
            // A fresh binding per dialog, kept in the field so later coupon results update this
            // dialog.
            paymentsBinding = PaymentsBinding.inflate(
                layoutInflater
            )
            val paymentHandler = PaymentHandler(
                requireContext(),
                 playBillingHelper
            )

            // The fragment is passed twice, once for each of the two listener roles the handler
            // expects.
            paymentHandler.showPaymentDialog(paymentsBinding, testPassSubscriptionDataModel,customPaymentViewModel,this,this,null)
        }else{
            testPassViewModel.getTestPassSubscription( this)
        }
    }

    /**
     * Closes the wait dialog and writes the discount into the current payment binding.
     */
    override fun showCouponMessage(discountModel: DiscountModel, discountRequestModel: DiscountRequestModel) {
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, discountRequestModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * The form model is not read. This behaves like the online branch of buy now: it shows the
     * list, hides the payment layout and opens the payment dialog.
     */
    override fun showPayment(formModel: OfflineTestFormModel) {
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.paymentLayout.visibility = View.GONE
        showBottomPaymentDialog()
    }

    /**
     * Too many attempts opens the max-attempt dialog instead of the test.
     */
    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        showMaxTestAttemptDialog(testTitleModel)
    }

    /**
     * A reattempt skips the mode choice and asks the view model to reattempt. Otherwise the mode
     * is picked: a stored completed paper gives 3 (result), a stored unfinished paper gives 2
     * (resume), and no paper gives 1 (new). Without a network connection nothing happens and no
     * message is shown.
     */
    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, isReattempt: Boolean) {
        this.isReattempt = isReattempt
        if (isReattempt) {
            reattemptTest(testTitleModel)
            return
        }
        if (AppUtils.isNetworkAvailable(context)) {
            showPleaseWaitDialog()
            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted()) {
                setTestMode(3)
            } else if (isTestPaperPresent(testTitleModel)) {
                setTestMode(2)
            } else {
                setTestMode(1)
            }
            dismissPleaseWaitDialog()
            selectTestTitle(testTitleModel)
        }
    }

    override fun setView(testSeriesModel: TestSeriesModel) {
        testSeriesModel.toString()
        ErrorLogger.log()
        this.testSeriesModel = testSeriesModel
        binding.titleText.text = testSeriesModel.title
        binding.descriptionWebView.loadHtml(testSeriesModel.description)
        binding.priceText.text = String.format("%s %s", AppUtils.getString(R.string.str_rs), getPrice(testSeriesModel))
        if (testSeriesModel.price.toDouble() > getPrice(testSeriesModel).toDouble()) {
            binding.strikePriceText.visibility = View.VISIBLE
            val strikethroughSpan = StrikethroughSpan()
            binding.strikePriceText.setText(String.format("%s %s", requireActivity().resources.getString(R.string.str_rs), testSeriesModel.price), TextView.BufferType.SPANNABLE)
            (binding.strikePriceText.text as Spannable).setSpan(strikethroughSpan, 0, binding.strikePriceText.text.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else binding.strikePriceText.visibility = View.GONE
        binding.feature1Text.text = testSeriesModel.feature1
        binding.feature2Text.text = testSeriesModel.feature2
        binding.feature3Text.text = testSeriesModel.feature3

        // The logo is cached on disk and skips the memory cache, so each load reads from disk or
        // the network.
        com.bumptech.glide.Glide.with(this).load(testSeriesModel.logo)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(binding.logoImage)
    }

    /**
     * Admit card state and live titles are not used by this fragment; these calls do nothing.
     */
    override fun isAdmitCardAvailable(isAvailable: Boolean, startDate: String) {}

    override fun postedSuccessfully() {
    }

    override fun setTestTitleForLive(testTitleModelList: List<TestTitleModel?>) {
    }

    /**
     * Handlers kept static, each taking the fragment explicitly, so the lambdas in onViewCreated
     * only forward to them.
     */
    companion object {

        // Search action from the keyboard
        private fun onSearchEditorAction(
            fragment: NewTestPassTitleFragment,
            v: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Returns false for any action other than search so that the default handling
            // continues. Search itself is consumed even when the query is empty.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            val query = fragment.binding.searchEditText.text.toString()
            if (AppUtils.isEmpty(query)) {
                Toast.makeText(fragment.requireContext(), "Please enter search text", Toast.LENGTH_SHORT).show()
            } else {
                fragment.loadDataFromApi(query)
            }
            return true
        }

        // Checks the entered password before the test starts
        fun onPasswordSubmit(
            passwordBinding: InputFormBinding,
            testTitleModel: TestTitleModel,
            dialog: Dialog,
            fragment: NewTestPassTitleFragment,
            view: View?
        ) {
            // Compares the input exactly with the title's password. On a mismatch or an empty
            // input the dialog stays open and a toast explains why.
            val input = passwordBinding.passwordInput.text.toString()
            if (!AppUtils.isEmpty(input)) {
                if (testTitleModel.password == input) {
                    dialog.dismiss()
                    fragment.startTest(testTitleModel)
                } else {
                    Toast.makeText(dialog.context, "Invalid password", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(dialog.context, "Please enter the password to attempt the test", Toast.LENGTH_SHORT).show()
            }
        }

        // Buy now: offline test series open the form, others the payment dialog
        private fun onBuyNowClick(fragment: NewTestPassTitleFragment, view: View?) {
            // Stops early when the buy button is disabled in config. The analytics object is
            // created only when all three config strings are non-empty; otherwise the event call
            // below is skipped.
            if (AppConfig.isBuyButtonDisabled()) {
                Toast.makeText(fragment.context, "This option isn't available", Toast.LENGTH_SHORT).show()
                return
            }
            val analytics = if (!AppUtils.isEmpty(AppUtils.getString(R.string.cf_app_id)) && !AppUtils.isEmpty(AppUtils.getString(R.string.cf_secret_key))
                && !AppUtils.isEmpty(AppUtils.getString(R.string.cf_app_id_prod))
            ) com.google.android.material.bottomappbar.a_2.l(Appx.appContext) else null
            val bundle = Bundle()
            bundle.putString("id", fragment.testSeriesModel.id)
            bundle.putString("type", "Test-Series")
            bundle.putString("title", fragment.testSeriesModel.title)
            analytics?.k(bundle, "BUY_NOW_CLICKED_TEST_SERIES")

            // Offline series, with offlineTest equal to "1", are handed to the view model before
            // the form screen opens. All others show the list and open the payment dialog.
            if (!AppUtils.isEmpty(fragment.testSeriesModel.offlineTest) && fragment.testSeriesModel.offlineTest == "1") {
                fragment.testSeriesViewModel.setOfflineTestSeries(fragment.testSeriesModel)
                fragment.startActivity(Intent(fragment.requireActivity(), OfflineTestFormActivity::class.java))
            } else {
                fragment.binding.swipeRefresh.visibility = View.VISIBLE
                fragment.binding.paymentLayout.visibility = View.GONE
                fragment.showBottomPaymentDialog()
            }
        }

        // Shares a recommendation of the test series
        private fun onShareClick(fragment: NewTestPassTitleFragment, view: View?) {
            // The message is the recommend text, the quoted series title and a line chosen by
            // whether the title contains "PREVIOUS", followed by a newline and the app install
            // URL.
            val title = fragment.testSeriesModel.title
            val recommendText = fragment.resources.getString(R.string.i_want_to_recommend)
            val testMessage = if (StringSearchUtils.containsText(title, "PREVIOUS", false))
                fragment.resources.getString(R.string.attempt_previous_year_paper, "Bright Path")
            else
                fragment.resources.getString(R.string.attempt_test_series, "Bright Path")
            val appUrl = fragment.requireActivity().resources.getString(R.string.app_install_url)
            val shareMessage = StringFormatter.format(
                ActivityUtils.newStringBuilder(recommendText, " \"", title, "\" ", testMessage),
                "\n",
                appUrl
            )
            AppUtils.shareText(fragment.activity, shareMessage)
        }

        // Loads the next page once the list is scrolled to the bottom
        private fun onListScrolled(fragment: NewTestPassTitleFragment) {
            // Compares the bottom of the scroll content's last child with the visible bottom edge.
            // For example, a bottom of 2400 with height 800 and scrollY 1600 gives 0, which loads
            // the next page. Any other difference does nothing.
            val view = fragment.binding.scrollContainer.getChildAt(
                fragment.binding.scrollContainer.childCount - 1
            )
            val diff = view.bottom - (
                fragment.binding.scrollContainer.height + fragment.binding.scrollContainer.scrollY
            )
            if (diff == 0 && !fragment.isLoading) {
                fragment.addData()
            }
        }

        // Search button
        private fun onSearchClick(fragment: NewTestPassTitleFragment, view: View?) {
            // An empty query shows a toast and sends no request.
            val query = fragment.binding.searchEditText.text.toString()
            if (AppUtils.isEmpty(query)) {
                Toast.makeText(fragment.requireContext(), "Please enter search text", Toast.LENGTH_SHORT).show()
                return
            }
            fragment.loadDataFromApi(query)
        }

        /**
         * Uses the same two-way choice as onResume, by series or by quiz id, with an empty query.
         */
        private fun loadInitialTitles(fragment: NewTestPassTitleFragment) {
            // used by swipe refresh
            if (fragment.testID == -1) {
                fragment.testSeriesViewModel.fetchTestTitle(fragment, fragment.testSeriesModel, true, fragment.subjectId?.toInt() ?: -1, "")
            } else {
                fragment.testSeriesViewModel.fetchQuizTestTitles(fragment, fragment.testID.toString(), fragment.subjectId ?: "-1", "")
            }
        }

        /**
         * Runs on the background thread started in initAdapter.
         */
        private fun setAdapterExtras(fragment: NewTestPassTitleFragment) {
            fragment.recyclerAdapter.batchName = AppDataStore.getBatchName()
        }

        // Appends up to 15 more items to the adapter
        private fun loadMoreItems(fragment: NewTestPassTitleFragment) {
            // Clears the loading row and the guard, then copies the next slice. For example, with
            // 40 titles: 15 shown gives from 15 and to 30, and since 40 is more than 30 it adds
            // items 15 to 30. Next, 30 shown gives to 45, which is not less than 40, so it adds
            // the remaining 30 to 40.
            fragment.recyclerAdapter.hideLoading()
            fragment.isLoading = false
            val from = fragment.recyclerAdapter.items.size
            val to = fragment.recyclerAdapter.items.size + 15
            if (fragment.recyclerList.size > to) {
                fragment.recyclerAdapter.addItems(fragment.getFilteredList(fragment.recyclerList.subList(from, to)))
            } else {
                fragment.recyclerAdapter.addItems(
                    fragment.getFilteredList(
                        fragment.recyclerList.subList(
                            fragment.recyclerAdapter.items.size,
                            fragment.recyclerList.size
                        )
                    )
                )
            }
        }

        // Confirm button of the maximum attempts dialog
        fun onMaxAttemptDialogConfirm(testTitleModel: TestTitleModel, fragment: NewTestPassTitleFragment, dialog: Dialog, view: View?) {
            // When showResult is "1", the stored attempt is fetched so the result can be shown.
            // Otherwise a max-attempts toast appears. The dialog closes in both cases.
            if ("1" == testTitleModel.showResult) {
                fragment.testSeriesViewModel.getTestAttempt(fragment.testTitleFragmentListener, testTitleModel)
            } else {
                Toast.makeText(fragment.context, fragment.resources.getString(R.string.str_reached_max), Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }
    }
}
