/*
 * Shows the PDF tests of the selected quiz test series as a paged list inside a scroll view with
 * pull-to-refresh, and handles the test-attempt and subjective-test callbacks that the view models
 * report back to it. onViewCreated asks the view model for the selected series, which arrives
 * through setView(QuizTestSeriesDataModel); that stores testSeriesModel and starts a title fetch
 * whose PDFs reach setTestTitle. There the PDFs are filtered and the first ten shown, and
 * scrolling to the bottom appends up to fifteen more after a one-second loading row. Attempt-count
 * callbacks pick a test mode and open the test or section screen, while subjective callbacks open
 * upload, marks, answer-key or PDF screens.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding.MaxAttemptDialogBinding
import app.binding.ScrollRefreshBinding
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.NewTestSubjectiveActivity
import com.tornevo.core.activity.PdfViewerActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.TestSubjectiveActivity
import com.tornevo.core.adapter.TestPdfListAdapter
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestPdfModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSubjectiveAttemptModel
import com.tornevo.core.model.TestSubjectiveModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.tornevo.core.viewmodel.TestSubjectiveViewModel
import listeners.CouponView
import listeners.SubjectiveTestView
import listeners.TestAttemptView
import listeners.TestSeriesListener

class QuizTestPDFFragment : CustomFragment(), TestAttemptView, CouponView, SubjectiveTestView {

    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var testSubjectiveViewModel: TestSubjectiveViewModel
    private lateinit var testSeriesModel: QuizTestSeriesDataModel
    /**
     * Read from the fragment arguments; when absent, the fetches send "-1" in its place.
     */
    private var subjectId: String? = null
    private lateinit var binding: ScrollRefreshBinding
    private lateinit var dialogBinding: MaxAttemptDialogBinding
    private lateinit var recyclerAdapter: TestPdfListAdapter
    /**
     * Full filtered PDF list; the adapter list holds a leading slice of it plus, while a page
     * loads, one trailing null.
     */
    private lateinit var recyclerList: List<TestPdfModel?>
    /**
     * True while a delayed page append is pending, so further scroll events cannot queue a second
     * one.
     */
    private var isLoading = false
    private lateinit var testSeriesListener: TestSeriesListener

    /**
     * Unpaid series (isPaid "0") keep only items whose freeFlag is "1"; any other isPaid value
     * keeps every item. Example: an unpaid series with freeFlag values 1, 0, 1 yields two items.
     * Reads testSeriesModel, so it needs setView to have run first.
     */
    private fun getFilteredList(filterList: List<TestPdfModel>): List<TestPdfModel> {
        val tempList = ArrayList<TestPdfModel>()
        for (model in filterList) {
            if ("0" == testSeriesModel.isPaid) {
                if ("1" == model.freeFlag)
                    tempList.add(model)
            } else tempList.add(model)
        }
        return tempList
    }

    private fun initAdapter() {
        val fragmentActivity = activity
        // the selected test series has to be set before the adapter is built
        testSeriesModel
        recyclerAdapter = TestPdfListAdapter(fragmentActivity)
        recyclerAdapter.setup()
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = recyclerAdapter
    }

    /**
     * Shows at most the first ten items; addData pages in the rest. Example: 25 items put items 0
     * to 9 in the adapter, while 8 items are shown in full.
     */
    private fun updateRecycler(recyclerList: List<TestPdfModel>) {
        this.recyclerList = recyclerList
        recyclerAdapter.list.clear()
        if (this.recyclerList.size > 10) {
            val list = this.recyclerList.subList(0, 10)
            recyclerAdapter.list.addAll(list)
            recyclerAdapter.notifyDataSetChanged()
        } else {
            // The adapter now holds the same list object as recyclerList, so their sizes match and
            // addData appends nothing.
            recyclerAdapter.list = this.recyclerList
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subjectId = requireArguments().getString("subjectId")
        testSeriesListener = activity as TestSeriesListener
        testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        testSubjectiveViewModel = ViewModelProvider(this)[TestSubjectiveViewModel::class.java]
        // View models are created before this call, and the series must be stored before
        // initAdapter and the setTestTitle call below read it.
        testSeriesViewModel.getSelectedQuizTestSeries(this)
        initAdapter()
        // Shows the PDF list already held by the view model before any fetch returns; the adapter
        // must exist first because updateRecycler writes into it.
        setTestTitle(ArrayList(), testSeriesViewModel.testPDF, ArrayList())
        binding.refreshLayout.setOnRefreshListener {
            // A pull re-fetches titles for the same series and subject, and the result comes back
            // through setTestTitle.
            testSeriesViewModel.fetchQuizTestTitles(this, testSeriesModel.id, subjectId ?: "-1", "")
        }
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val view = binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View
            // Zero when the bottom of the last child meets the bottom of the visible area.
            // Example: child bottom 2400, scroll view height 1800 and scrollY 600 give 0 and load
            // the next page.
            val diff = view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
            if (diff == 0 && !isLoading) addData()
        }
    }

    /**
     * Runs only while the adapter shows fewer items than recyclerList. It first adds a null
     * loading row, then after 1000 ms removes it and appends the next slice. Example with 40
     * items: the first call shows items 10 to 24, and the next call shows items 25 to 39.
     */
    private fun addData() {
        try {
            if (recyclerAdapter.list.size != recyclerList.size) {
                // a null item shows the loading row until the next page is appended
                recyclerAdapter.list.add(null)
                recyclerAdapter.notifyItemInserted(recyclerAdapter.list.size - 1)
                isLoading = true
                Handler(Looper.getMainLooper()).postDelayed({
                    ActivityUtils.removeLastItem(1, recyclerAdapter.list)
                    // After removing the last item, the list size equals the index the removed row
                    // had.
                    recyclerAdapter.notifyItemRemoved(recyclerAdapter.list.size)
                    isLoading = false
                    // Computed after the loading row is removed, so the slice starts at the first
                    // item not yet shown.
                    var limit = recyclerAdapter.list.size + 15
                    if (recyclerList.size > limit) {
                        recyclerAdapter.list.addAll(recyclerList.subList(recyclerAdapter.list.size, limit))
                        recyclerAdapter.notifyDataSetChanged()
                    } else {
                        limit = recyclerList.size
                        recyclerAdapter.list.addAll(recyclerList.subList(recyclerAdapter.list.size, limit))
                        recyclerAdapter.notifyDataSetChanged()
                    }
                }, 1000)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Only the PDF list is used; the title and subjective lists are ignored. It also stops the
     * refresh spinner and hides the content layout.
     */
    override fun setTestTitle(testTitleModelList: List<TestTitleModel>, testPdfModelList: List<TestPdfModel>, testSubjectiveModelList: List<TestSubjectiveModel?>) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        updateRecycler(getFilteredList(testPdfModelList))
    }

    override fun testAttemptCountFailure(model: TestTitleModel?) {
        // Throws NullPointerException if the callback passes null.
        showMaxTestAttemptDialog(model!!)
    }

    override fun isAdmitCardAvailable(isAvailable: Boolean, message: String?) {}

    override fun isTestSubjectivePresent(model: TestSubjectiveModel?): Boolean {
        return false
    }

    override fun getTestSubjectivePresent(model: TestSubjectiveModel?): TestSubjectiveAttemptModel {
        TODO()
    }

    /**
     * Stores the selection, then branches on action. "upload" opens the new subjective screen with
     * the current result flag, and "marks" requests the attempt with this fragment as the view.
     * "answer_key" opens the solution PDFs, and any other action, null included, opens the
     * question PDF in the viewer.
     */
    override fun moveToTestSubjectiveNewUi(testSubjectiveModel: TestSubjectiveModel, action: String?) {
        testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel)
        when (action) {
            "upload" -> {
                val intent = Intent(
                    activity,
                    NewTestSubjectiveActivity::class.java
                )
                intent.putExtra("key", "upload")
                intent.putExtra("resultGenerated", showResult())
                intent.putExtra("model", testSubjectiveModel)
                startActivity(intent)
            }

            "marks" -> {
                testSubjectiveViewModel.getTestSubjectiveAttempt(this)
            }

            "answer_key" -> {
                AppUtils.openSolutionPdf(
                    context,
                    testSubjectiveModel.solutionsPdf,
                    testSubjectiveModel.solutionsPdf2,
                    testSubjectiveModel.title,
                    testSubjectiveModel.saveFlag
                )
            }

            else -> {
                val intent = Intent(context, PdfViewerActivity::class.java)
                intent.putExtra("url", testSubjectiveModel.pdfUrl)
                intent.putExtra("title", testSubjectiveModel.title)
                intent.putExtra("save_flag", testSubjectiveModel.saveFlag)
                startActivity(intent)
            }
        }
    }

    override fun moveToTestSubjective(model: TestSubjectiveModel?) {
        testSeriesViewModel.setSelectedTestSubjective(model)
        startActivity(Intent(activity, TestSubjectiveActivity::class.java))
    }

    /**
     * True only when a subjective result exists and its resultStatus is "1".
     */
    fun showResult(): Boolean {
        if (testSubjectiveViewModel.testSubjectiveResult == null)
            return false
        return "1" == testSubjectiveViewModel.testSubjectiveResult.resultStatus
    }

    override fun loadingData(isLoading: Boolean) {
        if (isLoading) showPleaseWaitDialog()
        else dismissPleaseWaitDialog()
    }

    override fun setLayoutForNoConnection() {}

    /**
     * Must run before anything filters the list, since getFilteredList and insertLead read
     * testSeriesModel.
     */
    override fun setView(quizTestSeriesDataModel: QuizTestSeriesDataModel) {
        testSeriesModel = quizTestSeriesDataModel
        testSeriesViewModel.fetchQuizTestTitles(this, quizTestSeriesDataModel.id, subjectId ?: "-1", "")
    }

    override fun setView(model: TestSeriesModel?) {}

    /**
     * Binds the views by hand in the order scroll view, footer, refresh layout and recycler view.
     * id always holds the view being looked up, so the exception names the first one that is
     * missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.scroll_refresh, null, false)
        // id of the child being looked up, reported if it is missing
        var id = R.id.nestedScrollView
        val scrollView = ViewBindings.findChildViewById(view, R.id.nestedScrollView) as NestedScrollView?
        if (scrollView != null) {
            id = R.id.footerBar
            val contentLayout = ViewBindings.findChildViewById(view, R.id.footerBar) as LinearLayout?
            if (contentLayout != null) {
                id = R.id.new_test_subjective_refresh_layout
                val refreshLayout = ViewBindings.findChildViewById(view, R.id.new_test_subjective_refresh_layout) as SwipeRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.quiz_test_pdf_recycler_view
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.quiz_test_pdf_recycler_view) as RecyclerView?
                    if (recyclerView != null) {
                        val root = view as RelativeLayout
                        binding = ScrollRefreshBinding(root, scrollView, contentLayout, refreshLayout, recyclerView)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The onPause, onStop and onDestroy overrides each dismiss the please-wait dialog, so it does
     * not stay on screen once the fragment leaves the foreground.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    override fun onResume() {
        super.onResume()
        // Clears any discount left from an earlier visit.
        paymentViewModel.resetDiscountModel()
    }

    fun hideDialog() {
        dismissPleaseWaitDialog()
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * A reattempt skips the network check and mode choice and goes straight to the view model.
     * Otherwise the mode is 3 for a completed attempt, 2 for an attempt still in progress, and 1
     * when there is none. With no network, nothing happens.
     */
    override fun testAttemptCountSuccess(model: TestTitleModel?, isReattempt: Boolean) {
        if (isReattempt) {
            showPleaseWaitDialog()
            reattemptTest(model)
            return
        }
        if (AppUtils.isNetworkAvailable(context)) {
            showPleaseWaitDialog()
            // The && evaluates getTestPaperPresent only when an attempt exists.
            if (isTestPaperPresent(model) && getTestPaperPresent(model).isCompleted)
                setTestMode(3)
            else if (isTestPaperPresent(model))
                setTestMode(2)
            else setTestMode(1)
            dismissPleaseWaitDialog()
            selectTestTitle(model)
        }
    }

    override fun setTestMode(mode: Int) {
        testSeriesViewModel.setTestMode(mode)
    }

    /**
     * The section picker opens only when showSectionSelector is "1" and the mode is 1 (no earlier
     * attempt). Every other case goes straight to TestActivity, and all paths pass
     * isQuizTestSeries true. model!! is evaluated after the selection is stored, so a null model
     * is stored before the exception.
     */
    override fun selectTestTitle(model: TestTitleModel?) {
        testSeriesViewModel.setSelectedTestTitle(model)
        dismissPleaseWaitDialog()
        when ("1" == model!!.showSectionSelector) {
            true -> {
                when (testSeriesViewModel.getTestMode() == 1) {
                    true -> {
                        val intent = Intent(context, TestSectionActivity::class.java)
                        intent.putExtra("isQuizTestSeries", true)
                        context.startActivity(intent)
                    }

                    false -> {
                        val intent = Intent(context, TestActivity::class.java)
                        intent.putExtra("isQuizTestSeries", true)
                        context.startActivity(intent)
                    }
                }
            }

            false -> {
                val intent = Intent(context, TestActivity::class.java)
                intent.putExtra("isQuizTestSeries", true)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Records a lead only for unpaid series, with item type 3 and the series id parsed as Int; a
     * non-numeric id throws NumberFormatException.
     */
    fun insertLead(source: String?) {
        if ("0" == testSeriesModel.isPaid) {
            val itemType: Int = 3
            val itemId: Int = testSeriesModel.id.toInt()
            insertLead(source, itemType, itemId)
        }
    }

    override fun refresh() {}

    override fun showCouponMessage(discountModel: DiscountModel?, discountRequestModel: DiscountRequestModel?) {}

    fun reattemptTest(model: TestTitleModel?) {
        testSeriesViewModel.reattemptTest(model, this)
    }

    /**
     * Shows a titleless dialog on a transparent window. Its OK button fetches the attempt when the
     * title's showResult is "1" and otherwise shows the coming-soon message.
     */
    private fun showMaxTestAttemptDialog(model: TestTitleModel) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding = MaxAttemptDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.okButton.setOnClickListener {
            if ("1" == model.showResult) {
                testSeriesViewModel.getTestAttempt(this, model)
            } else {
                Toast.makeText(context, requireActivity().resources
                    .getString(R.string.coming_soon_exam), Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    override fun setTestTitleForLive(testTitles: List<TestTitleModel>?) {}

    override fun setTabPosition(tabPosition: Int) {}

    /**
     * Opens the marks screen only once the subjective result is generated, marking the test
     * completed in the view model first; otherwise it shows a toast.
     */
    override fun setView(model: TestSubjectiveModel?) {
        if (showResult()) {
            testSeriesViewModel.setSubjectiveToCompleted(model)
            val intent = Intent(
                activity,
                NewTestSubjectiveActivity::class.java
            )
            intent.putExtra("key", "marks")
            intent.putExtra("resultGenerated", true)
            intent.putExtra("model", model)
            startActivity(intent)
        } else {
            Toast.makeText(activity, "Result not generated yet!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun getTestAttemptsCount(model: TestTitleModel?, isReattempt: Boolean) {
        // Results come back through testAttemptCountSuccess or testAttemptCountFailure.
        testSeriesViewModel.getTestAttemptsCount(this, model, isReattempt)
    }

    override fun getTestPaperPresent(model: TestTitleModel?): TestPaperModel {
        // The answer is decided by the view model; isTestPaperPresent below asks the same view
        // model whether an attempt exists.
        return testSeriesViewModel.getTestAttemptPresent(model)
    }

    override fun isTestPaperPresent(model: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(model)
    }
}
