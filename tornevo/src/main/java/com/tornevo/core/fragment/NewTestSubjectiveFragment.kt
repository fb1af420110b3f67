/*
 * Shows one test series' subjective tests in a paged list, with a purchase bar, search and share,
 * and opens the right screen when a test is tapped. onCreateView builds the binding by looking up
 * each required view. onViewCreated then gets the view models and asks testSeriesViewModel for the
 * selected series, which comes back through setView(TestSeriesModel). After that it builds the
 * adapter and renders the list already cached in testSeriesViewModel.testSubjective. The full list
 * lives in recyclerList, the shown part lives in recyclerAdapter.items, and isLoading links
 * addData to loadNextPage while a page is pending. The view models call back into this fragment
 * through the listener interfaces it implements.
 */
package com.tornevo.core.fragment

import android.app.Dialog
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
import android.view.Window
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
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.NewTestSubjectiveActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.PdfViewerActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestResultActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.TestSubjectiveActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.adapter.TestSubjectiveAdapter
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
import com.tornevo.core.utils.LoginManager
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.viewmodel.PaymentViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.tornevo.core.viewmodel.TestSubjectiveViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.binding.MaxAttemptDialogBinding
import databinding.NewTestSubjectiveBinding
import app.binding.PaymentsBinding
import dialogs.AppBottomSheetDialog
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import listeners.BillingView
import listeners.CouponView
import listeners.SubjectiveTestView
import listeners.TestAttemptView
import listeners.TestTitleNavView
import app.api.ApiClient
import database.AppData
import java.util.ArrayList
import com.tornevo.core.model.PaymentResponse
import logging.ErrorLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is its own listener for attempt, coupon, billing and subjective-test callbacks, so
 * the view models and the payment dialog report results by calling the overrides below.
 */
class NewTestSubjectiveFragment : CustomFragment(), TestAttemptView, CouponView, BillingView, SubjectiveTestView {
    private lateinit var binding: NewTestSubjectiveBinding
    private var bottomSheetDialog: AppBottomSheetDialog? = null

    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var testSubjectiveViewModel: TestSubjectiveViewModel
    /**
     * Purchase status passed to the adapter, unless stack purchase is enabled; then a
     * shared-preference value is used instead.
     */
    private var isPurchased: String? = null
    private var testSeriesListener: TestTitleNavView? = null
    private lateinit var playBillingHelper: PlayBillingManager
    /**
     * Both fields are set to this in onViewCreated and are read by the attempt dialog and the view
     * model calls.
     */
    private lateinit var testTitleFragmentListener: TestAttemptView
    private lateinit var testTitleFragment: NewTestSubjectiveFragment
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Both values are read from AppConfig once, when the fragment object is constructed, not on
     * each view creation.
     */
    private val enableSubjectiveNewUI: Boolean = AppConfig.isSubjectiveTestTitleNewUi()
    private val buyNowText: String? = AppConfig.getBuyNowText()

    private var subjectId: String? = null
    private var showBuy: Boolean = false

    /**
     * True from the moment addData posts a page load until loadNextPage runs, so the scroll
     * listener cannot queue a second placeholder.
     */
    private var isLoading: Boolean = false
    /**
     * The complete list given to updateRecycler, which loadNextPage slices into pages of 15; it
     * stays uninitialized until updateRecycler first runs.
     */
    private lateinit var recyclerList: List<TestSubjectiveModel>
    private lateinit var recyclerAdapter: TestSubjectiveAdapter

    /**
     * This is an instance method, so a caller needs an existing fragment to get a new one. The
     * values go into fields rather than an arguments Bundle, so a fragment re-created by the
     * system starts with null isPurchased and subjectId and with showBuy false.
     */
    fun newInstance(
        isPurchased: String?,
        subjectId: String?,
        showBuy: Boolean
    ): NewTestSubjectiveFragment {
        val fragment = NewTestSubjectiveFragment()
        fragment.isPurchased = isPurchased
        fragment.subjectId = subjectId
        fragment.showBuy = showBuy
        return fragment
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity does not implement TestTitleNavView.
        testSeriesListener = activity as TestTitleNavView
        testTitleFragmentListener = this
        testTitleFragment = this
        // The billing manager gets this fragment as its BillingView, so purchase results arrive in
        // playBillingPaymentStatus and playBillingMessage.
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        // The payment view model is stored in a field this class does not declare; onResume later
        // resets its discount state.
        this.paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        this.testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        this.testSubjectiveViewModel = ViewModelProvider(this)[TestSubjectiveViewModel::class.java]
        // getSelectedTestSeries receives this fragment, and setView(TestSeriesModel) is the only
        // place that assigns the lateinit testSeriesModel. initAdapter and setTestTitle below both
        // read it, and they throw UninitializedPropertyAccessException if it is still unset.
        this.testSeriesViewModel.getSelectedTestSeries(this)

        // A pull-to-refresh reloads with an empty search text. setTestTitle and
        // setLayoutForNoConnection both stop the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            fetchTitles(this)
        }

        initAdapter()

        // The first render uses the subjective list the view model already holds. The two empty
        // lists fill parameters that setTestTitle never reads.
        val otherTestPaperModelList: MutableList<TestTitleModel> = ArrayList()
        val testPdfModelList: MutableList<TestPdfModel> = ArrayList()
        setTestTitle(otherTestPaperModelList, testPdfModelList, testSeriesViewModel.testSubjective)
        binding.buyNowLabel.text = buyNowText
        binding.buyNow.isEnabled = true
        binding.buyNow.setOnClickListener {
            handleBuyNow(this, it)
        }
        binding.shareLayout.setOnClickListener { shareSeriesDetails(this, it) }
        // The listener fires on every scroll change; checkScrollBottom loads a page only when the
        // bottom is reached exactly.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { this.checkScrollBottom(this) }
        binding.searchLayout.visibility = if (AppConfig.isSearchInTestListEnabled()) View.VISIBLE else View.GONE
        binding.searchText.addTextChangedListener(FormLogger(this, 7))
        // Lambda result comes from handleSearchEditor: true marks the search action as consumed.
        binding.searchText.setOnEditorActionListener { textView, actionId, event ->
            handleSearchEditor(this, textView, actionId, event)
        }
        binding.searchButton.setOnClickListener { handleSearchClick(this, it) }
    }

    // Loads the next page once the scroll view reaches its bottom.
    private fun checkScrollBottom(fragment: NewTestSubjectiveFragment) {
        // Uses the scroll view's last child. Example: child bottom 2400, view height 1600, scrollY
        // 800 gives 2400 - (1600 + 800) = 0, which counts as the bottom; any positive distance
        // does nothing.
        val view = fragment.binding.scrollView.getChildAt(fragment.binding.scrollView.childCount - 1)
        val distanceToEnd = view.bottom - (fragment.binding.scrollView.height + fragment.binding.scrollView.scrollY)

        // A second bottom event while a page is pending is ignored because isLoading is still
        // true.
        if (distanceToEnd == 0) if (!fragment.isLoading) fragment.addData()
    }

    private fun initAdapter() {
        // The last argument is the purchase status: the stored "STACK_PURCHASE_STATUS" preference
        // (default "0") when stack purchase is enabled, otherwise isPurchased from newInstance.
        // Reading testSeriesModel here requires setView(TestSeriesModel) to have run.
        recyclerAdapter = TestSubjectiveAdapter(
            activity,
            this,
            this.testSeriesModel,
            if (AppUtils.isStackPurchaseEnabled()) sharedPreferences
                .getString(
                    "STACK_PURCHASE_STATUS",
                    "0"
                ) else this.isPurchased
        )
        recyclerAdapter.setup()

        binding.recycler.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = recyclerAdapter
        // storedData is assigned from a new background thread. Nothing orders that assignment
        // against the adapter's first row binds on the main thread.
        val connection = Thread { loadAdapterState(this) }
        connection.start()
    }

    private fun loadAdapterState(fragment: NewTestSubjectiveFragment) {
        fragment.recyclerAdapter.storedData = AppData.getInstance()
    }

    /**
     * Runs only while fewer items are shown than recyclerList holds. It appends a null row as a
     * loading placeholder, sets isLoading, and posts loadNextPage to the main looper after 1000
     * ms. Any exception is caught and ignored; this includes reading recyclerList before
     * updateRecycler ever ran, which happens when setTestTitle returns early for a paid series
     * with no items.
     */
    private fun addData() {
        try {
            if (recyclerAdapter.items.size != recyclerList.size) {
                recyclerAdapter.items.add(null)
                val position = recyclerAdapter.items.size - 1
                recyclerAdapter.notifyItemInserted(position)

                isLoading = true
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ loadNextPage(this) }, 1000)
            }
        } catch (e: Exception) {
        }
    }

    private fun loadNextPage(fragment: NewTestSubjectiveFragment) {
        // Drop the loading placeholder added by addData
        val items = fragment.recyclerAdapter.items
        // Assumes the last item is the null placeholder that addData appended just before posting
        // this call.
        items.removeAt(items.size - 1)

        // After the removal, the size equals the placeholder's former index. Example: 15 items
        // plus the placeholder make 16; removing one leaves 15, so notifyItemRemoved(15) is
        // called.
        fragment.recyclerAdapter.notifyItemRemoved(fragment.recyclerAdapter.items.size)
        fragment.isLoading = false

        // A page runs from the current count up to 15 more, cut at the list end. Example with 40
        // items: the first page shows 15, so subList(15, 30) is added; next, start 30 and end 45,
        // and since 40 is not greater than 45 the call uses subList(30, 40).
        val start: Int = fragment.recyclerAdapter.items.size
        val end: Int = start + 15

        if (fragment.recyclerList.size > end) {
            fragment.recyclerAdapter.addItems(fragment.getFilteredList(fragment.recyclerList.subList((fragment.recyclerAdapter.items.size), end)))
        } else {
            fragment.recyclerAdapter.addItems(fragment.getFilteredList(fragment.recyclerList.subList((fragment.recyclerAdapter.items.size), fragment.recyclerList.size)))
        }
    }

    private fun fetchTitles(fragment: NewTestSubjectiveFragment) {
        // An empty search text is passed, so the refresh uses no search filter.
        fragment.loadDataFromApi("")
    }

    /**
     * The search text s goes to fetchTestTitle together with the current series. A null subjectId
     * becomes -1; a non-numeric subjectId makes toInt throw NumberFormatException. This fragment
     * is passed as the callback target for the results.
     */
    internal fun loadDataFromApi(s: String) {
        this.testSeriesViewModel.fetchTestTitle(
            this,
            this.testSeriesModel,
            true,
            if (subjectId == null) -1 else subjectId!!.toInt(),
            s
        )
    }

    private fun handleSearchClick(fragment: NewTestSubjectiveFragment, it: View) {
        val text = fragment.binding.searchText.text.toString()
        // When AppUtils.isEmpty reports the field empty, a toast is shown and no request is made.
        if (AppUtils.isEmpty(text)) {
            Toast.makeText(
                fragment
                    .requireContext(),
                "Please enter search text",
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }

        fragment.loadDataFromApi(text)
    }

    /**
     * Only the IME search action is handled, and it returns true whether or not a request was
     * sent. Any other action returns false, so the editor's default handling goes on.
     */
    private fun handleSearchEditor(
        fragment: NewTestSubjectiveFragment,
        view1: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = fragment.binding.searchText.text.toString()
            if (AppUtils.isEmpty(text)) {
                Toast.makeText(
                    fragment.requireContext(),
                    "Please enter search text",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return true
            }

            fragment.loadDataFromApi(text)
            return true
        }
        return false
    }

    /**
     * Copies every element in order into a new ArrayList. The result is separate from the list
     * passed in, including when that list is a subList view of recyclerList.
     */
    private fun getFilteredList(list: List<TestSubjectiveModel>): List<TestSubjectiveModel> {
        val arrayList: MutableList<TestSubjectiveModel> = ArrayList()
        for (model: TestSubjectiveModel in list) arrayList.add(model)
        return arrayList
    }

    /**
     * Shown when testAttemptCountFailure reports the attempt limit. Tapping continue asks the view
     * model for the attempt only when showResult is "1"; otherwise it shows a toast. The dialog is
     * dismissed in both cases.
     */
    private fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the inflated layout visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val continueText: View
        val dialogBinding = MaxAttemptDialogBinding.inflate(this.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        continueText = dialogBinding.continueText
        continueText.setOnClickListener {
            if ("1" == testTitleModel.showResult) {
                testSeriesViewModel.getTestAttempt(testTitleFragmentListener, testTitleModel)
            } else {
                Toast.makeText(
                    context,
                    requireActivity().resources
                        .getString(R.string.test_result_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds the web test-attempt address from the base URL plus series id, test id, uiType, the
     * logged-in user's id and token, and a fixed baseUrl parameter. The values are joined as they
     * are, with no URL encoding.
     */
    private fun generateUrl(testTitleModel: TestTitleModel): String {
        val url = (
            AppUtils.getBaseUrl() + "test-attempt?testSeriesId=" +

                testSeriesModel.id + "&testId=" + testTitleModel.id + "&uiType=" +

                testTitleModel.uiType + "&userId=" +

                LoginManager.getInstance().getUserId() + "&token=" +

                LoginManager.getInstance().getToken() + "&baseUrl=https://backend.example/"
            )
        return url
    }

    override fun loadingData(isLoading: Boolean) {
        // View model loading state maps straight onto the please-wait dialog.
        if (isLoading) showPleaseWaitDialog() else dismissPleaseWaitDialog()
    }

    override fun setView(model: QuizTestSeriesDataModel?) {
    }

    override fun setView(testSeriesModel: TestSeriesModel) {
        // Stores the series that initAdapter, setTestTitle, the purchase flow, sharing and
        // generateUrl all read later.
        this.testSeriesModel = testSeriesModel

        binding.title.text = testSeriesModel.title
        binding.price.text =
            String.format(
                "%s %s",
                requireActivity().resources
                    .getString(R.string.buy_now_for),
                testSeriesModel.offerPrice
            )

        // Both prices are parsed as doubles, and a non-numeric string throws
        // NumberFormatException. Example: price "999" and offerPrice "499" show a struck-through
        // "… 999" next to "… 499"; equal prices hide the struck-through text.
        if (testSeriesModel.price.toDouble() > testSeriesModel.offerPrice.toDouble()) {
            binding.cancelPrice.visibility = View.VISIBLE

            val span = StrikethroughSpan()
            // BufferType.SPANNABLE makes the stored text a Spannable, which the cast below relies
            // on. The span then covers the whole string, from 0 to its length.
            binding.cancelPrice.setText(
                String.format(
                    "%s %s",
                    requireActivity().resources
                        .getString(R.string.buy_now_for),
                    testSeriesModel.price
                ), TextView.BufferType.SPANNABLE
            )

            (binding.cancelPrice.text as Spannable).setSpan(
                span,
                0,
                binding.cancelPrice.text
                    .toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            binding.cancelPrice.visibility = View.GONE
        }

        binding.featureOne.text = testSeriesModel.feature1
        binding.featureTwo.text = testSeriesModel.feature2
        binding.featureThree.text = testSeriesModel.feature3

        // The logo is cached on disk but skips the memory cache, so each load goes through Glide's
        // disk cache or the network.
        Glide.with(this)
            .load(testSeriesModel.logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(binding.logo)
    }

    fun showBottomPaymentDialog() {
        // When DeviceUtils.isRestricted reports the series, a "test series already purchased"
        // toast is shown and no dialog is opened.
        if (DeviceUtils.isRestricted(testSeriesModel)) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.test_series_already_purchased),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // paymentsBinding is kept in a field so that showCouponMessage can update the discount
        // view of this same dialog. A coupon callback before any dialog has been opened would hit
        // the uninitialized lateinit field.
        this.paymentsBinding =
            PaymentsBinding.inflate(this.layoutInflater)
        // The payment model takes the series id, title, logo and the three prices, plus the price
        // plan id stored under "COURSE_SELECTED_PRICE_PLAN_ID" (default ""). The fragment is
        // passed twice, once for each listener role the dialog expects.
        PaymentHandler(
            context,
            playBillingHelper
        ).showPaymentDialog(
            paymentsBinding,
            DialogPaymentModel(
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
                0,
                testSeriesModel.testPassCompulsory,
                testSeriesModel.disableDiscountCode,
                "",
                "",
                "",
                "", ""
            ),
            this.customPaymentViewModel,
            this,
            this,
            null
        )
    }

    override fun showCouponMessage(discountModel: DiscountModel?, model: DiscountRequestModel?) {
        // Dismisses the please-wait dialog first, then applies the discount result to the open
        // payment dialog's binding.
        dismissDialog()
        setDiscountView(this.paymentsBinding, discountModel, model)
    }

    companion object {
        /**
         * The companion functions take the fragment explicitly and reach its private members
         * through it. If AppConfig disables buying, only a toast is shown.
         */
        fun handleBuyNow(fragment: NewTestSubjectiveFragment, it: View) {
            if (AppConfig.isBuyButtonDisabled()) {
                Toast.makeText(
                    fragment.context,
                    "This option isn't available",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            var analytics: com.google.android.material.bottomappbar.a_2? = null
            // The a_2 instance is created only when all three analytics resource strings are
            // non-empty. Otherwise it stays null, and the safe call skips the k call with the id,
            // type and title bundle.
            if (!AppUtils.isEmpty(AppUtils.getResString(R.string.analytics_key_first)) &&
                !AppUtils.isEmpty(AppUtils.getResString(R.string.analytics_key_second)) &&
                !AppUtils.isEmpty(AppUtils.getResString(R.string.analytics_key_third))
            ) {
                analytics = com.google.android.material.bottomappbar.a_2.l(Appx.instance)
            }

            val b = Bundle()
            b.putString("id", fragment.testSeriesModel.id)
            b.putString("type", "Test-Series")
            b.putString("title", fragment.testSeriesModel.title)
            analytics?.k(b, "BUY_NOW_CLICKED_TEST_SERIES")

            // An offline series ("1") is stored in the view model and opens
            // OfflineTestFormActivity instead of the payment dialog.
            if (!AppUtils.isEmpty(fragment.testSeriesModel.offlineTest) &&
                fragment.testSeriesModel.offlineTest == "1"
            ) {
                fragment.testSeriesViewModel.setOfflineTestSeries(fragment.testSeriesModel)
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        OfflineTestFormActivity::class.java
                    )
                )
                return
            }

            // The list area is shown and the purchase frame hidden before the payment dialog
            // opens.
            fragment.binding.swipeRefresh.visibility = View.VISIBLE
            fragment.binding.purchaseFrame.visibility = View.GONE

            fragment.showBottomPaymentDialog()
        }

        fun shareSeriesDetails(fragment: NewTestSubjectiveFragment, it: View) {
            val str: String?
            val subHeading = fragment.testSeriesModel.title
            val shareQuote = fragment.resources.getString(R.string.share_quiz_quote)
            // The check is case-sensitive, since ignoreCase is false. A title containing
            // "PREVIOUS" uses the share_test_invite text; any other title uses
            // share_test_invite_link.
            if (subHeading.contains("PREVIOUS", false)) {
                str = fragment.resources.getString(R.string.share_test_invite, "Sample Academy")
            } else {
                str = fragment.resources
                    .getString(R.string.share_test_invite_link, "Sample Academy")
            }
            val googlePlay = fragment.requireActivity().resources
                .getString(R.string.share_quiz_footer)
            // The message is the quote, the title in double quotes, the invite text, a newline and
            // the footer. For a title "Mock 1" this gives: quote "Mock 1" invite, newline, footer.
            val finalMessage =
                shareQuote + " \"" + subHeading + "\" " + str + "\n" + googlePlay

            AppUtils.shareText(fragment.activity, finalMessage)
        }
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    fun hideDialog() {
        // Dismisses the bottom sheet only if one is set and showing, then always dismisses the
        // please-wait dialog.
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
        dismissPleaseWaitDialog()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Both billing callbacks do nothing on this screen.
     */
    override fun playBillingPaymentStatus(success: Boolean, message: String) {
    }

    override fun playBillingMessage(message: String) {}

    override fun onDestroy() {
        super.onDestroy()
        // onPause, onStop and onDestroy all call hideDialog, so it may run several times in one
        // teardown.
        this.hideDialog()
    }

    override fun onStop() {
        super.onStop()
        this.hideDialog()
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        // Reached when the attempt count check fails; the user sees the max-attempt dialog.
        showMaxTestAttemptDialog(testTitleModel)
    }

    override fun setTestTitle(
        testTitleModel: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        // Stops the refresh spinner before any early return.
        binding.swipeRefresh.isRefreshing = false

        // An empty list for a paid series (isPaid not "0") shows the no-data layout and returns,
        // leaving the recycler contents and recyclerList unchanged. An empty free series goes on
        // and shows an empty list.
        if (AppUtils.isEmptyList(testSubjectiveModelList) &&
            "0" != testSeriesModel.isPaid
        ) {
            binding.recycler.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
            return
        }

        binding.recycler.visibility = View.VISIBLE
        binding.noConnectionLayout.visibility = View.GONE
        binding.noDataLayout.visibility = View.GONE

        // The buy bar shows only when showBuy is true, stack purchase is off, isPaid is "0", and
        // the offer price is above zero. Example: isPaid "0" with offerPrice "0" hides it.
        if (showBuy) {
            if (AppUtils.isStackPurchaseEnabled()) {
                binding.buyNowLayout.visibility = View.GONE
            } else {
                binding.buyNowLayout.visibility = (if ("0" == testSeriesModel.isPaid) {
                    View.VISIBLE
                } else {
                    View.GONE
                })

                // An offer price of zero or less hides the bar even when isPaid is "0". A
                // non-numeric string throws NumberFormatException.
                if (testSeriesModel.offerPrice.toDouble() <= 0) {
                    binding.buyNowLayout.visibility = View.GONE
                }
            }
        } else {
            binding.buyNowLayout.visibility = View.GONE
        }

        // The list is copied before updateRecycler keeps it as recyclerList.
        updateRecycler(getFilteredList(testSubjectiveModelList))
    }

    // Shows the first 15 items; the rest are added page by page while scrolling.
    private fun updateRecycler(list: List<TestSubjectiveModel>) {
        // recyclerList keeps the full list for loadNextPage, while the adapter receives at most
        // the first page.
        this.recyclerList = list

        // Clears the items shown before, so a refresh or search replaces the list instead of
        // adding to it.
        recyclerAdapter.items.clear()
        // Example: 40 items add subList(0, 15), and scrolling pages in the remaining 25. With 15
        // or fewer, the adapter gets this same list object and a full refresh, and addData finds
        // the sizes equal and loads nothing.
        if (recyclerList.size > 15) {
            recyclerAdapter.addItems(recyclerList.subList(0, 15))
        } else {
            recyclerAdapter.items = recyclerList
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    override fun setTestMode(i: Int) {
        // Modes 1, 2 and 3 are set by testAttemptCountSuccess; selectTestTitle reads the stored
        // mode back from the view model.
        this.testSeriesViewModel.setTestMode(i)
    }

    fun reattemptTest(testTitleModel: TestTitleModel?) {
        this.testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    override fun isTestSubjectivePresent(testSubjectiveModel: TestSubjectiveModel?): Boolean {
        return testSeriesViewModel.isTestSubjectivePresent(testSubjectiveModel)
    }

    override fun getTestPaperPresent(testTitle: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(testTitle)
    }

    override fun getTestSubjectivePresent(testSubjective: TestSubjectiveModel?): TestSubjectiveAttemptModel {
        return testSeriesViewModel.getTestSubjectiveAttemptPresent(testSubjective)
    }

    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        // The selection is stored before any screen opens. The intents below carry no extras
        // except the web view's, so the target screens depend on this stored selection.
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)

        dismissPleaseWaitDialog()

        val type: String? = testTitleModel.uiType

        // Unknown UI types are opened in the web test player
        val shouldShowWebView: Boolean = !AppUtils.isEmpty(type) && TestUiTypes.values().none { p: TestUiTypes ->
            p.value.equals(type, true)
        }

        if (shouldShowWebView) {
            val intent: Intent
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", generateUrl(testTitleModel))
            intent.putExtra("is_notification", false)
            intent.putExtra("rotate", false)
            intent.putExtra("hideToolbar", true)
            intent.putExtra("goBack", true)
            context.startActivity(intent)
            return
        }

        // The section picker opens only when showSectionSelector is "1" and the mode is 1, a new
        // attempt.
        if ("1" == testTitleModel.showSectionSelector && this.testSeriesViewModel.testMode == 1) {
            val intent: Intent
            intent = Intent(context, TestSectionActivity::class.java)
            context.startActivity(intent)
            return
        }
        val intent: Intent

        // Mode 3 (result) opens TestResultActivity; modes 1 and 2 open TestActivity.
        if (this.testSeriesViewModel.testMode == 3) {
            intent = Intent(context, TestResultActivity::class.java)
        } else {
            intent = Intent(context, TestActivity::class.java)
        }

        context.startActivity(intent)
    }

    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, isReattempt: Boolean) {
        // A reattempt skips the mode choice and the online check, and goes to the view model's
        // reattemptTest.
        if (isReattempt) {
            showPleaseWaitDialog()
            reattemptTest(testTitleModel)
            return
        }
        // When offline nothing happens and no message is shown. When online the mode is chosen: a
        // completed stored paper gives 3, a stored paper not yet completed gives 2, and no stored
        // paper gives 1.
        if (AppUtils.isOnline(context)) {
            showPleaseWaitDialog()

            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted) setTestMode(
                3
            ) // Result Mode
            else if (isTestPaperPresent(testTitleModel)) setTestMode(
                2
            )
            else setTestMode(1) // New-attempt Mode

            dismissPleaseWaitDialog()
            selectTestTitle(testTitleModel)
        }
    }

    override fun setLayoutForNoConnection() {
        // Shows only the no-connection layout; the list, the no-data layout and the buy bar are
        // hidden.
        binding.swipeRefresh.isRefreshing = false
        binding.recycler.visibility = View.GONE
        binding.noConnectionLayout.visibility = View.VISIBLE
        binding.noDataLayout.visibility = View.GONE
        binding.buyNowLayout.visibility = View.GONE
    }

    override fun refresh() {
    }

    override fun isTestPaperPresent(testTitle: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitle)
    }

    override fun isAdmitCardAvailable(available: Boolean, url: String?) {
    }

    override fun setView(model: TestSubjectiveModel?) {
        // Requires a stored result whose resultStatus is "1". The model is then marked completed
        // and opened in NewTestSubjectiveActivity with key "marks"; otherwise a toast says the
        // result is not generated.
        if (showResult()) {
            testSeriesViewModel.setSubjectiveToCompleted(model)
            val intent: Intent = Intent(activity, NewTestSubjectiveActivity::class.java)
            intent.putExtra("key", "marks")
            intent.putExtra("resultGenerated", true)
            intent.putExtra("model", model)
            startActivity(intent)
        } else {
            Toast.makeText(activity, "Result not generated yet!", Toast.LENGTH_SHORT).show()
        }
    }

    fun showResult(): Boolean {
        // A null result, or any status other than "1", counts as no result.
        if (testSubjectiveViewModel.testSubjectiveResult != null &&
            "1" ==
            testSubjectiveViewModel.testSubjectiveResult.resultStatus
        ) {
            return true
        }
        return false
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {
        // The selection is stored in the view model before TestSubjectiveActivity starts; the
        // intent itself carries no model.
        testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel)
        startActivity(Intent(activity, TestSubjectiveActivity::class.java))
    }

    override fun moveToTestSubjectiveNewUi(testSubjectiveModel: TestSubjectiveModel, key: String?) {
        testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel)
        // Routing by key: "upload" opens the upload screen with the current showResult value.
        // "marks" fetches the attempt with this fragment as callback target. "answer_key" opens
        // the solution PDFs. Any other key opens pdfUrl in PdfViewerActivity, and a null key,
        // which toString turns into "null", ends up there too.
        if (key.toString() == "upload") {
            val intent: Intent = Intent(activity, NewTestSubjectiveActivity::class.java)
            intent.putExtra("key", "upload")
            intent.putExtra("resultGenerated", showResult())
            intent.putExtra("model", testSubjectiveModel)
            startActivity(intent)
        } else if (key.toString() == "marks") {
            testSubjectiveViewModel.getTestSubjectiveAttempt(this)
        } else if (key == "answer_key") {
            AppUtils.openSolutionPdf(
                context,
                testSubjectiveModel.solutionsPdf,
                testSubjectiveModel.solutionsPdf2,
                testSubjectiveModel.title,
                testSubjectiveModel.saveFlag
            )
        } else {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra("url", testSubjectiveModel.pdfUrl)
            intent.putExtra("title", testSubjectiveModel.title)
            intent.putExtra("save_flag", testSubjectiveModel.saveFlag)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any discount from an earlier payment dialog each time the fragment resumes.
        this.paymentViewModel.resetDiscountModel()
    }

    fun insertLead(utmSource: String?) {
        // Leads are sent only for series whose isPaid is "0". The series id must be numeric, or
        // toInt throws NumberFormatException. Success and failure both just call
        // ErrorLogger.log().
        if ("0" == testSeriesModel.isPaid) {
            ApiClient.getInstance(getContext())
                .getApi().insertLeadsData(
                    loginManager.getUserId(),
                    this.testSeriesModel.id.toInt(), PurchaseType.TestSeries.key, utmSource
                )
                .enqueue(object : Callback<PaymentResponse> {
                    override fun onResponse(call: Call<PaymentResponse>, response: Response<PaymentResponse>) = ErrorLogger.log()
                    override fun onFailure(call: Call<PaymentResponse>, t: Throwable) = ErrorLogger.log()
                })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with no parent and without attaching. Each required view is then looked up by
        // ID, and a missing one throws NullPointerException naming that resource.
        val view: View = inflater.inflate(R.layout.fragment_new_test_subjective, null, false)
        // i is reused for each lookup, so the error message always names the ID that just failed.
        var i: Int = R.id.buy_button
        val buyNow = ViewBindings.findChildViewById(view, i) as LinearLayout?
        if (buyNow == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.buy_now_label
        val buyNowLabel = ViewBindings.findChildViewById(view, i) as TextView?
        if (buyNowLabel == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.new_test_subjective_edit_text
        val editText = ViewBindings.findChildViewById(view, i) as EditText?
        if (editText == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.priceView
        val featureOneText = ViewBindings.findChildViewById(view, i) as TextView?
        if (featureOneText == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.dateView
        val featureTwoText = ViewBindings.findChildViewById(view, i) as TextView?
        if (featureTwoText == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.ratingView
        val featureThreeText = ViewBindings.findChildViewById(view, i) as TextView?
        if (featureThreeText == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.purchase_frame
        val purchaseFrame = ViewBindings.findChildViewById(view, i) as FrameLayout?
        if (purchaseFrame == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.search_image
        val searchImage = ViewBindings.findChildViewById(view, i) as ImageView?
        if (searchImage == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.search_in
        val searchIn = ViewBindings.findChildViewById(view, i) as LinearLayout?
        if (searchIn == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.buy_now_in
        val buyNowIn = ViewBindings.findChildViewById(view, i) as LinearLayout?
        if (buyNowIn == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.cardItem2PriceText
        val textTitle = ViewBindings.findChildViewById(view, i) as TextView?
        if (textTitle == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.nestedScrollView
        val detailsIn = ViewBindings.findChildViewById(view, i) as NestedScrollView?
        if (detailsIn == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.photoListImageView
        val imageView = ViewBindings.findChildViewById(view, i) as ImageView?
        if (imageView == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.relativeLayout
        val noDataLayout = ViewBindings.findChildViewById(view, i) as RelativeLayout?
        if (noDataLayout == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.photoListTitleView
        // This view and textView4 below are only checked for presence; they are not passed to the
        // binding.
        if ((ViewBindings.findChildViewById(view, i) as TextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.footerBar
        val internetIsLost = ViewBindings.findChildViewById(view, i) as LinearLayout?
        if (internetIsLost == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.dateText
        val textPrice = ViewBindings.findChildViewById(view, i) as TextView?
        if (textPrice == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.image_thumbnail
        val imageThumbnail = ViewBindings.findChildViewById(view, i) as ImageView?
        if (imageThumbnail == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.ratingText
        val textCancelPrice = ViewBindings.findChildViewById(view, i) as TextView?
        if (textCancelPrice == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.dividerTop
        val shareImage = ViewBindings.findChildViewById(view, i) as ImageView?
        if (shareImage == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.dividerBottom
        val shareLayout = ViewBindings.findChildViewById(view, i) as LinearLayout?
        if (shareLayout == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.textView4
        if ((ViewBindings.findChildViewById(view, i) as TextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.new_test_subjective_refresh_layout
        val swipeRefresh = ViewBindings.findChildViewById(view, i) as SwipeRefreshLayout?
        if (swipeRefresh == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        i = R.id.recycler_test_subjective
        val recyclerTestSubjective = ViewBindings.findChildViewById(view, i) as RecyclerView?
        if (recyclerTestSubjective == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val relativeLayout = view as RelativeLayout
        // Arguments are matched by position, so their order must follow the
        // NewTestSubjectiveBinding constructor's parameter order, not the local variable names.
        binding = NewTestSubjectiveBinding(
            relativeLayout,
            buyNow,
            buyNowLabel,
            editText,
            featureOneText,
            featureTwoText,
            featureThreeText,
            purchaseFrame,
            searchImage,
            searchIn,
            buyNowIn,
            textTitle,
            detailsIn,
            imageView,
            noDataLayout,
            internetIsLost,
            textPrice,
            imageThumbnail,
            textCancelPrice,
            shareImage,
            shareLayout,
            swipeRefresh,
            recyclerTestSubjective
        )

        return relativeLayout
    }

    override fun getTestAttemptsCount(model: TestTitleModel?, isReattempt: Boolean) {
        // This fragment is passed to the view model as the TestAttemptView target for the attempt
        // count check.
        testSeriesViewModel.getTestAttemptsCount(this, model, isReattempt)
    }

    override fun setTestTitleForLive(quizTestTitleModelList: List<TestTitleModel>) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no state is saved.
    }

    override fun setTabPosition(i: Int) {
    }
}
