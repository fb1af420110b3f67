/*
 * Shows the PDF/OMR tests of one test series as a paged list, under a header with price, features
 * and logo, plus search, share and a buy bar. onViewCreated fetches the selected series into
 * testSeriesModel (set through setView), builds the adapter and seeds the list from the view
 * model's cached PDFs. Each onResume, refresh or search calls fetchTestTitle, whose result arrives
 * in setTestTitle and then updateRecycler; scrolling to the bottom calls addData for 15 more rows.
 * Taps on a test come back through the adapter listener into checkAttempts, reattemptStatus,
 * startOmrTest and moveToTest, which pick the OMR activity to open.
 */
package com.tornevo.core.fragment

import android.annotation.SuppressLint
import android.app.Dialog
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
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestOmrInstructionsActivity
import com.tornevo.core.activity.TestOmrMainActivity
import com.tornevo.core.activity.TestOmrResultActivity
import com.tornevo.core.adapter.TestPdfAdapterListener
import com.tornevo.core.adapter.TestPdfRecyclerAdapter
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestOmrModel
import com.tornevo.core.model.TestOmrTestStatus
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestPdfModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSubjectiveAttemptModel
import com.tornevo.core.model.TestSubjectiveModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.model.UserRankItem
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.LoginManager
import com.tornevo.core.viewmodel.TestOmrViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomappbar.a_2

import app.api.ApiClient
import callbacks.ResponseCallback
import store.AppDataStore
import app.binding.MaxAttemptDialogBinding
import app.binding.NewTestPdfBinding
import app.binding.PaymentsBinding
import dialogs.AppBottomSheetDialog
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import listeners.BillingView
import listeners.CouponView
import listeners.OmrView
import listeners.TestAttemptView
import listeners.TestTitleNavView

/**
 * Implements several callback interfaces so the view models, the adapter and the billing and
 * payment helpers can all report back to this one fragment; testSeriesModel and recyclerList are
 * lateinit, so no callback that reads them may run before onViewCreated has set them.
 */
class NewTestPDFFragment : CustomFragment(), TestAttemptView, CouponView, TestPdfAdapterListener,
    OmrView, BillingView {

    private val configHelper = AppConfig.instance
    lateinit var binding: NewTestPdfBinding
    /**
     * Purchase flag handed in through newInstance; initAdapter passes it to the adapter only when
     * stack purchase is disabled.
     */
    private var isPurchased: String? = null
    /**
     * Read once when the fragment object is constructed, not each time the view is created.
     */
    private val buyNowText = AppConfig.getBuyNowText()
    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var testSeriesListener: TestTitleNavView
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var testOmrViewModel: TestOmrViewModel
    private lateinit var testTitleFragment: NewTestPDFFragment
    private lateinit var playBillingHelper: PlayBillingManager
    /**
     * Turned into an Int for every fetchTestTitle call, with null sent as -1; any other value must
     * be a plain integer string or toInt throws NumberFormatException.
     */
    private var subjectId: String? = null
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Only when this is true can setTestTitle make the buy bar visible; it is false unless
     * newInstance set it.
     */
    private var showBuy = false
    /**
     * Written by reattemptStatus and read by startOmrTest, so it holds the choice made in the
     * latest reattemptStatus call.
     */
    private var isReattempt: Boolean = false

    private lateinit var recyclerAdapter: TestPdfRecyclerAdapter
    /**
     * Full list from the latest updateRecycler call; the adapter's itemList holds only the part
     * paged in so far.
     */
    private lateinit var recyclerList: List<TestPdfModel>
    private var bottomSheetDialog: AppBottomSheetDialog? = null

    /**
     * True while the null loading row is in the adapter, which keeps the scroll listener from
     * starting a second page load at the same time.
     */
    private var isLoading: Boolean = false

    /**
     * Copies every element into a new ArrayList and drops none, so callers get a list that is
     * separate from the source, which may be a subList view.
     */
    private fun getFilteredList(tempList: List<TestPdfModel>): List<TestPdfModel> {
        return ArrayList(tempList)
    }

    /**
     * With stack purchase on, the status comes from the "STACK_PURCHASE_STATUS" preference
     * (default "0") and isPurchased is ignored; otherwise isPurchased is passed as it stands.
     */
    private fun initAdapter() {
        val purchased = if (AppUtils.isStackPurchaseEnabled()) {
            sharedPreferences.getString("STACK_PURCHASE_STATUS", "0")
        } else isPurchased
        recyclerAdapter = TestPdfRecyclerAdapter(activity, testSeriesModel, purchased, this).apply {
            setup()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@NewTestPDFFragment.getContext(), LinearLayoutManager.VERTICAL, false
            )
            adapter = recyclerAdapter
        }

        // load the purchase status off the main thread
        Thread {
            // Assigned from a background thread after the adapter is already attached to the
            // RecyclerView.
            recyclerAdapter.purchaseStatus = AppDataStore.getPurchaseStatus()
        }.start()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addData() {
        try {
            // Once every item is shown, no loading row is added and nothing is scheduled.
            if (recyclerAdapter.itemList.size == recyclerList.size) return
            // a null item stands for the loading row
            recyclerAdapter.itemList.add(null)
            recyclerAdapter.notifyItemInserted(recyclerAdapter.itemList.size - 1)
            isLoading = true
            Handler(Looper.getMainLooper()).postDelayed({
                //remove update progress bar
                recyclerAdapter.itemList.removeAt(recyclerAdapter.itemList.size - 1)
                // After removeAt the new size equals the index the loading row had: with 16
                // entries the row sat at 15 and the size becomes 15.
                recyclerAdapter.notifyItemRemoved(recyclerAdapter.itemList.size)

                isLoading = false

                // Taken after the loading row is removed, so start counts only real items.
                val start: Int = recyclerAdapter.itemList.size
                val end: Int = start + 15

                if (recyclerList.size > end) {
                    recyclerAdapter.itemList
                        .addAll(getFilteredList(recyclerList.subList(start, start + 15)))
                    recyclerAdapter.notifyDataSetChanged()
                } else {
                    recyclerAdapter.itemList.addAll(
                        getFilteredList(
                            recyclerList.subList(
                                start, recyclerList.size
                            )
                        )
                    )
                    recyclerAdapter.notifyDataSetChanged()
                }
            }, 1000)
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout's root is sized by the container when the
        // fragment manager attaches it.
        binding = NewTestPdfBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement TestTitleNavView, or this cast throws
        // ClassCastException; the empty apply block changes nothing.
        testSeriesListener = (activity as TestTitleNavView).apply {}
        testTitleFragment = this@NewTestPDFFragment
        val activity = requireActivity() as CustomAppCompatActivity
        // Created with this fragment as its BillingView, so billing results come back to
        // playBillingMessage and playBillingPaymentStatus.
        playBillingHelper = PlayBillingManager(activity, this)

        testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        testOmrViewModel = ViewModelProvider(this)[TestOmrViewModel::class.java]
        // initAdapter below reads testSeriesModel, which only setView assigns in this class, so it
        // has to be set by the time this call returns or the lateinit read throws.
        testSeriesViewModel.getSelectedTestSeries(this)

        // Pull-to-refresh reloads the list with an empty search string; setTestTitle later turns
        // the refresh spinner off.
        binding.swipeRefreshLayout.setOnRefreshListener {
            testSeriesViewModel.fetchTestTitle(
                this, testSeriesModel, true, if (subjectId == null) -1 else subjectId!!.toInt(), ""
            )
        }
        initAdapter()
        // Fills the list at once from the view model's stored PDF list, before the fetch in
        // onResume returns newer data.
        setTestTitle(
            ArrayList(), testSeriesViewModel.getTestPDF(), ArrayList()
        )

        binding.buyNowLabel.text = buyNowText
        binding.buyNowLayout.isEnabled = true

        binding.buyNowLayout.setOnClickListener {
            // When the buy button is disabled in AppConfig, only a toast is shown and no analytics
            // event or purchase flow starts.
            if (AppConfig.isBuyButtonDisabled()) {
                Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Created only when the email, phone and url string resources are all non-empty;
            // otherwise it stays null and the safe call to k below is skipped.
            var mFirebaseAnalytics: a_2? = null
            if (!AppUtils.isEmptyText(AppUtils.getStringRes(R.string.email)) && !AppUtils.isEmptyText(
                    AppUtils.getStringRes(R.string.phone)
                ) && !AppUtils.isEmptyText(AppUtils.getStringRes(R.string.url))
            ) {
                mFirebaseAnalytics = a_2.l(Appx.appContext)
            }
            val bundle = Bundle()
            bundle.putString("id", testSeriesModel.getId())
            bundle.putString("type", "Test-Series")
            bundle.putString("title", testSeriesModel.getTitle())
            mFirebaseAnalytics?.k(bundle, "BUY_NOW_CLICKED_TEST_SERIES")

            // A series whose offline-test value is "1" goes to the offline form with the series
            // stored in the view model first; any other series opens the payment sheet instead.
            if (!AppUtils.isEmptyText(testSeriesModel.getOfflineTest()) && testSeriesModel.getOfflineTest().equals(
                    "1"
                )
            ) {
                testSeriesViewModel.setOfflineTestSeries(testSeriesModel)
                startActivity(
                    Intent(
                        requireActivity(), OfflineTestFormActivity::class.java
                    )
                )
            } else {
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                binding.bottomBarLayout.visibility = View.GONE
                showBottomPaymentDialog()
            }
        }

        // search
        binding.searchButton.setOnClickListener { view1: View? ->
            val searchText: String = binding.searchEditText.text.toString()

            if (AppUtils.isEmptyText(searchText)) {
                Toast.makeText(requireContext(), "Please enter search text", Toast.LENGTH_SHORT)
                    .show()
            } else {
                loadDataFromApi(
                    searchText
                )
            }
        }

        // Calls addData when the scroll view's last child ends exactly at the bottom of the
        // viewport. Example: child bottom 2400, view height 1800 and scrollY 600 give diff 0; one
        // pixel short gives 1 and nothing loads.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // This local shadows the view parameter of onViewCreated.
            val view = binding.scrollView.getChildAt(binding.scrollView.childCount - 1)
            val diff: Int = view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)

            if (diff == 0 && !isLoading) {
                addData()
            }
        }

        if (AppConfig.isSearchInTestListEnabled()) {
            binding.searchLayout.visibility = View.VISIBLE
        } else {
            binding.searchLayout.visibility = View.GONE
        }

        // When the text is cleared, the list shows again from its first 15 items, rebuilt from
        // recyclerList as last stored, which may be search results; no new fetch is made. The !!
        // assumes the callback never passes null text.
        binding.searchEditText.doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
            text!!
            if (text.isEmpty()) {
                updateRecycler(recyclerList)
            }
        }

        // Does the same as the search button when the keyboard's search key is pressed; other
        // editor actions return false and are left to the default handling.
        binding.searchEditText.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText: String = binding.searchEditText.text.toString()

                // Check if the search text is empty
                if (AppUtils.isEmptyText(searchText)) {
                    // Show a toast if the search text is empty
                    Toast.makeText(requireContext(), "Please enter search text", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Call loadDataFromApi if the search text is not empty
                    loadDataFromApi(
                        searchText
                    )
                }
                true // Return true to indicate the event was handled
            } else {
                false
            }
        }

        //sharing
        binding.shareButton.setOnClickListener { view1: View? ->
            val subTitle: String = testSeriesModel.getTitle()

            // Determine appender
            val appender =
                if (subTitle.contains("PREVIOUS", false)) resources.getString(
                    R.string.share_appender_previous_year, "Sample Academy"
                ) else resources.getString(R.string.share_appender_all_year, "Sample Academy")

            val from: String = resources.getString(R.string.share_from)

            // The message is the "from" string, the title in quotes, the appender, then the
            // AppInfo string on a new line.
            val emojJoin: String = from + " \"" + subTitle + "\" " + appender

            val html: String = requireActivity().resources.getString(R.string.AppInfo)
            val messageToSend: String = emojJoin + "\n" + html

            AppUtils.shareText(this@NewTestPDFFragment.activity, messageToSend)
        }
    }

    /**
     * Joins the base URL, the "test-attempt" path and the query parameters testSeriesId, testId,
     * uiType, userId, token and a fixed API base URL, in that order; the values are appended as
     * they are.
     */
    private fun generateUrl(testTitleModel: TestTitleModel): String {
        val baseUrl: String = AppUtils.getBaseUrl()
        val testSeriesId: String = testTitleModel.getTestSeriesId()
        val testId: String = testTitleModel.getId()
        val uiType: String = testTitleModel.getUiType()
        val userId: String = LoginManager.getInstance().getUserId()
        val token: String = LoginManager.getInstance().getToken()
        val url: String =
            baseUrl + "test-attempt?testSeriesId=" + testSeriesId + "&testId=" + testId + "&uiType=" + uiType + "&userId=" + userId + "&token=" + token + "&baseUrl=" + "https://api.academy.example/"
        return url
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateRecycler(recyclerList: List<TestPdfModel>) {
        this.recyclerList = recyclerList

        recyclerAdapter.itemList.clear()
        // More than 15 items puts the first 15 into the adapter and leaves the rest to addData.
        // Example: 40 items show 15 at first.
        if (this@NewTestPDFFragment.recyclerList.size > 15) {
            recyclerAdapter.itemList
                .addAll(this@NewTestPDFFragment.recyclerList.subList(0, 15))
            recyclerAdapter.notifyDataSetChanged()
        } else {
            // With 15 items or fewer the adapter's list and recyclerList become the same object,
            // so a change made through either one shows in both.
            recyclerAdapter.itemList = this@NewTestPDFFragment.recyclerList
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs the same fetch as onResume, but with the search text, so the result goes through
     * setTestTitle and replaces the list.
     */
    fun loadDataFromApi(search: String) {
        testSeriesViewModel.fetchTestTitle(
            this,
            testSeriesModel,
            true,
            if (subjectId == null) -1 else subjectId!!.toInt(),
            search)
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun onResume() {
        super.onResume()
        // The discount is reset and the list fetched again on every resume, so coming back from a
        // test shows fresh data and paging starts again.
        paymentViewModel.resetDiscountModel()
        testSeriesViewModel.fetchTestTitle(
            this,
            testSeriesModel,
            true,
            if (subjectId == null) -1 else subjectId!!.toInt(),
            ""
        )
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    /**
     * hideDialog runs in onPause, onStop and onDestroy, so the payment sheet and the wait dialog
     * are closed whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    /**
     * Builds a new fragment and sets its fields directly; the values are not put in an arguments
     * Bundle, so a fragment the system recreates starts with null, null and false.
     */
    fun newInstance(
        isPurchased: String?, subjectId: String?, showBuy: Boolean
    ): NewTestPDFFragment {
        val testSeriesFragment = NewTestPDFFragment()
        testSeriesFragment.isPurchased = isPurchased
        testSeriesFragment.subjectId = subjectId
        testSeriesFragment.showBuy = showBuy
        return testSeriesFragment
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun setView(model: TestSeriesModel) {
        testSeriesModel = model
        binding.titleText.text = model.getTitle()

        val offerPrice: String = String.format(
            "%s %s", requireActivity().resources.getString(R.string.currency), model.getOfferPrice()
        )
        binding.offerPriceText.text = offerPrice

        if (model.getPrice().toDouble() > model.getOfferPrice().toDouble()) {
            binding.strikePriceText.visibility = View.VISIBLE
            val span = StrikethroughSpan()
            val price: String = String.format(
                "%s %s", requireActivity().resources.getString(R.string.currency), model.getPrice()
            )
            // Set as SPANNABLE so the text can be cast to Spannable and the strikethrough laid
            // over its whole length.
            binding.strikePriceText.setText(price, TextView.BufferType.SPANNABLE)
            (binding.strikePriceText.getText() as Spannable).setSpan(
                span, 0, binding.strikePriceText.getText().toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else binding.strikePriceText.visibility = View.GONE
        binding.feature1Text.text = model.getFeature1()
        binding.feature2Text.text = model.getFeature2()
        binding.feature3Text.text = model.getFeature3()
        // The logo is cached on disk but skipped in the memory cache.
        Glide.with(this).load(model.getLogo())
            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            .into(binding.logoImage)
    }

    override fun isTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel?): Boolean {
        return false
    }

    override fun getTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel?): TestSubjectiveAttemptModel? {
        TODO()
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun playBillingMessage(message: String) {

    }

    override fun playBillingPaymentStatus(status: Boolean, purchaseId: String) {

    }

    override fun close() {

    }

    /**
     * Only the PDF list is used. An empty list on a series whose isPaid is not "0" shows the
     * no-data layout and stops there; an empty list on a series with isPaid "0" goes on and shows
     * an empty list. The buy bar is hidden when showBuy is false or stack purchase is on;
     * otherwise it shows only when isPaid is "0".
     */
    override fun setTestTitle(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        binding.swipeRefreshLayout.setRefreshing(false)
        if (AppUtils.isEmptyList(testPdfModelList)) {
            if (!"0".equals(testSeriesModel.isPaid)) {
                binding.recyclerView.setVisibility(View.GONE)
                binding.noDataLayout.setVisibility(View.VISIBLE)
                return
            }
        }
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.noConnectionLayout.setVisibility(View.GONE)
        if (showBuy) {
            if (AppUtils.isStackPurchaseEnabled()) {
                binding.buyLayout.setVisibility(View.GONE)
            } else {
                if ("0" == testSeriesModel.isPaid) {
                    binding.buyLayout.setVisibility(View.VISIBLE)
                } else {
                    binding.buyLayout.setVisibility(View.GONE)
                }
                // This check runs last, so a zero or negative offer price hides the bar even after
                // it was made visible above. The price must be numeric, or toDouble throws.
                if (testSeriesModel.getOfferPrice().toDouble() <= 0) {
                    binding.buyLayout.setVisibility(View.GONE)
                }
            }
        } else {
            binding.buyLayout.setVisibility(View.GONE)
        }
        updateRecycler(getFilteredList(testPdfModelList))
    }

    override fun setTestTitleForLive(testTitleModelList: List<TestTitleModel>?) {
    }

    override fun moveToResult(testOmrModel: TestOmrModel?) {
    }

    /**
     * Shows the no-connection layout in place of the list and the buy bar, and stops the refresh
     * spinner.
     */
    override fun setLayoutForNoConnection() {
        binding.swipeRefreshLayout.setRefreshing(false)
        binding.recyclerView.setVisibility(View.GONE)
        binding.noConnectionLayout.setVisibility(View.VISIBLE)
        binding.buyLayout.setVisibility(View.GONE)
    }

    override fun setTestMode(position: Int) {

    }

    override fun selectTestTitle(testTitleModel: TestTitleModel) {

    }

    override fun setUserRankDetails(userRankItem: UserRankItem) {

    }

    /**
     * True shows the wait dialog; false closes it.
     */
    override fun loadingData(load: Boolean) {
        if (load) {
            showPleaseWaitDialog()
            return
        }
        dismissPleaseWaitDialog()
    }

    /**
     * Closes the bottom sheet only when it exists and is showing, then always closes the wait
     * dialog.
     */
    fun hideDialog() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog!!.isShowing) {
                bottomSheetDialog!!.dismiss()
            }
        }
        dismissPleaseWaitDialog()
    }

    fun insertLead(utmSource: String?) {
        // Sends a lead only for a series whose isPaid is "0"; the series id must parse as an Int.
        // The call is queued and runs asynchronously, and its result goes to ResponseCallback.
        if ("0" == testSeriesModel.isPaid) {
            ApiClient.getClient(getContext()).apiService.insertLeadsData(
                    loginManager.getUserId(),
                    testSeriesModel.getId().toInt(),
                    3,
                    utmSource
                )
                .enqueue(ResponseCallback())
        }
    }

    override fun setUi() {

    }

    fun reattemptTest(testTitleModel: TestTitleModel?) {
        // Passes this fragment along so the view model can call back into it.
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    fun showBottomPaymentDialog() {
        // Restricted series get a toast and no dialog.
        if (DeviceUtils.isRestricted(testSeriesModel)) {
            Toast.makeText(
                context, context.getString(R.string.purchase_disabled), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Built from the series prices and flags plus the price plan id saved under
        // "COURSE_SELECTED_PRICE_PLAN_ID" (default ""); the remaining arguments are fixed zeros,
        // blanks and nulls.
        val dialogPaymentModel: DialogPaymentModel = DialogPaymentModel(
            testSeriesModel.getId(),
            PurchaseType.TestSeries,
            testSeriesModel.getTitle(),
            testSeriesModel.getLogo(),
            testSeriesModel.getOfferPrice(),
            testSeriesModel.getPriceWithoutGst(),
            testSeriesModel.getPrice(),
            testSeriesModel.getPriceKicker(),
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
            0,
            testSeriesModel.getTestPassCompulsory(),
            testSeriesModel.getDisableDiscountCode(),
            "",
            "",
            "",
            "",
            ""
        )
        // Stored in a field because showCouponMessage later draws the discount into this same
        // binding.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        PaymentHandler(context, playBillingHelper).showPaymentDialog(
            paymentsBinding,
            dialogPaymentModel,
            customPaymentViewModel,
            this,
            this,
            null
        )
    }

    override fun setView(dataModel: QuizTestSeriesDataModel?) {

    }

    /**
     * Uses paymentsBinding, which only showBottomPaymentDialog sets, so it may only be called
     * after that dialog has been opened.
     */
    override fun showCouponMessage(
        model: DiscountModel?, discountRequestModel: DiscountRequestModel?
    ) {
        dismissDialog()
        setDiscountView(paymentsBinding, model, discountRequestModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun isTestOMRPresent(test: TestPdfModel): Boolean {
        return testOmrViewModel.isTestOmrPresentInList(test)
    }

    override fun getTestOmr(test: TestPdfModel): TestOmrModel? {
        return testOmrViewModel.getTestOmrFromList(test)
    }

    /**
     * Chooses how to open a test, in this order: a max-attempt dialog wins; a reattempt goes to
     * the OMR view model; otherwise a completed saved OMR opens its result with status ENDED, an
     * unfinished saved OMR resumes with RESUME, and no saved OMR starts with START.
     */
    override fun reattemptStatus(
        test: TestPdfModel, isReattempt: Boolean, showMaxAttemptDialog: Boolean
    ) {
        this.isReattempt = isReattempt
        if (showMaxAttemptDialog) {
            showMaxTestAttemptDialog(test)
            return
        }
        if (isReattempt) {
            testOmrViewModel.reattemptTestOmr(test, this)
        } else {
            showPleaseWaitDialog()
            if (isTestOMRPresent(test)) {
                val omrModel = getTestOmr(test)
                // Assumes getTestOmr returns a model whenever isTestOMRPresent is true; a null
                // here throws.
                if (omrModel!!.getCompleted()) {
                    testOmrViewModel.setTestStatus(TestOmrTestStatus.ENDED)
                    dismissPleaseWaitDialog()
                    showOmrResult(test)
                    return
                }
            }
            // Reached only when there is no saved OMR or it is not completed, so a true result
            // here means resume.
            if (isTestOMRPresent(test)) {
                testOmrViewModel.setTestStatus(TestOmrTestStatus.RESUME)
                dismissPleaseWaitDialog()
                startOmrTest(test)
                return
            }
            testOmrViewModel.setTestStatus(TestOmrTestStatus.START)
            dismissPleaseWaitDialog()
            startOmrTest(test)
        }
    }

    override fun checkAttempts(
        test: TestPdfModel, isReattempt: Boolean
    ) {
        // The selection is stored first, so later steps such as moveToTest can read it back
        // through getSelectedTestPdfModel.
        testOmrViewModel.setSelectedTestPdfModel(test)
        testOmrViewModel.checkAttempts(test, isReattempt, this)
    }

    override fun showOmrResult(test: TestPdfModel) {
        testOmrViewModel.setSelectedTestPdfModel(test)
        startActivity(
            Intent(
                context, TestOmrResultActivity::class.java
            )
        )
    }

    override fun startOmrTest(test: TestPdfModel) {
        // The selection goes to the test series view model here, not the OMR one. A reattempt
        // opens the instructions with status START; otherwise getTestOmrWithUrl continues the
        // flow.
        testSeriesViewModel.setSelectedTestPdfModel(test)
        if (isReattempt) {
            testOmrViewModel.setTestStatus(TestOmrTestStatus.START)
            startActivity(
                Intent(context, TestOmrInstructionsActivity::class.java)
            )
        } else {
            testOmrViewModel.getTestOmrWithUrl(this, true)
        }
    }

    override fun getTestAttemptsCount(testTitleModel: TestTitleModel?, showLoader: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, showLoader)
    }

    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, finished: Boolean) {

    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {

    }

    override fun getTestPaperPresent(testTitleModel: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel)
    }

    override fun isTestPaperPresent(testTitleModel: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel)
    }

    /**
     * OK opens the result when showResult is "1" and otherwise only shows the max-attempt toast;
     * the dialog is dismissed in both cases.
     */
    fun showMaxTestAttemptDialog(test: TestPdfModel) {
        val maxAttemptDialog = Dialog(context)
        maxAttemptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        maxAttemptDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val maxAttemptDialogBinding = MaxAttemptDialogBinding.inflate(
            layoutInflater
        )
        maxAttemptDialog.setContentView(maxAttemptDialogBinding.getRoot())

        maxAttemptDialogBinding.okButton.setOnClickListener { v: View? ->
            if ("1" == test.getShowResult()) {
                testOmrViewModel.setTestStatus(TestOmrTestStatus.ENDED)
                showOmrResult(test)
            } else {
                Toast.makeText(
                    context, resources.getString(R.string.max_attempt_reached), Toast.LENGTH_SHORT
                ).show()
            }
            maxAttemptDialog.dismiss()
        }

        maxAttemptDialog.show()
    }

    override fun moveToTestSubjectiveNewUi(model: TestSubjectiveModel?, type: String?) {

    }

    override fun moveToTest(isTestOmrEnded: Boolean) {
        // An ended test opens the result screen. For RESUME the saved OMR for the selected test is
        // set, or a new TestOmrModel when none is saved, before the main OMR screen opens; any
        // other status opens the instructions.
        if (isTestOmrEnded) {
            testOmrViewModel.setTestStatus(TestOmrTestStatus.ENDED)
            context.startActivity(
                Intent(
                    context, TestOmrResultActivity::class.java
                )
            )
        } else {
            if (testOmrViewModel.getTestStatus() == TestOmrTestStatus.RESUME) {
                // Requires a selected test stored earlier, as checkAttempts and showOmrResult do;
                // the !! throws if none was stored.
                val testPdfModel = testOmrViewModel.getSelectedTestPdfModel()!!
                val testOmrModel = testOmrViewModel.getTestOmrFromList(testPdfModel)
                if (testOmrModel != null) {
                    testOmrViewModel.setTestOMRModel(testOmrModel)
                } else {
                    testOmrViewModel.setTestOMRModel(
                        TestOmrModel(testOmrViewModel.getSelectedTestPdfModel()!!)
                    )
                }
                context.startActivity(
                    Intent(
                        context, TestOmrMainActivity::class.java
                    )
                )
            } else {
                context.startActivity(
                    Intent(
                        context, TestOmrInstructionsActivity::class.java
                    )
                )
            }
        }
    }

    override fun setTestStatus(status: TestOmrTestStatus) {
        testOmrViewModel.setTestStatus(status)
    }

    override fun isAdmitCardAvailable(present: Boolean, message: String?) {

    }

    override fun errorGeneratingReport() {

    }
}
