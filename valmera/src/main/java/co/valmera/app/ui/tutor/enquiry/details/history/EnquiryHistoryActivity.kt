/*
 * Shows the history of one enquiry taken from the launching intent, loading it page by page
 * through an injected presenter into a RecyclerView. onCreate checks the extra, then attaches the
 * presenter, builds the toolbar and list, and requests the first page. The scroll listener asks
 * for later pages. The presenter keeps the paging and loading state. Results come back through
 * onHistoryFetched, and a row's remarks open in a bottom sheet via showEnquiryRemarks.
 */
package co.valmera.app.ui.tutor.enquiry.details.history

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.data.model.enquiry.EnquiryHistory
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import enquiryhistory.EnquiryHistoryAdapter
import enquiryhistory.EnquiryHistoryMvpView
import enquiryhistory.MvpPresenter
import kotlinx.android.synthetic.main.activity_enquiry_history.*
import d9.ViewUtils
import javax.inject.Inject

class EnquiryHistoryActivity: BaseActivity(), EnquiryHistoryMvpView, EnquiryHistoryAdapter.Listener {

    private var enquiry: Enquiry? = null
    private var adapter: EnquiryHistoryAdapter? = null
    @Inject
    lateinit var presenter: MvpPresenter<EnquiryHistoryMvpView>

    private fun attachPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enquiry_history)

        // Without an enquiry there is nothing to load, so the screen closes before the presenter
        // is injected; onDestroy allows for that.
        if (intent == null || intent.getParcelableExtra<Enquiry>("param_enquiry") == null) {
            showToast(getString(R.string.enquiry_display_error))
            finish()
            return
        }

        enquiry = intent.getParcelableExtra("param_enquiry")
        // Must run before setupRecyclerView, because the adapter is built with the lateinit
        // presenter and reading it earlier would throw.
        attachPresenter()
        setupRecyclerView()
        // The page argument is -1 while the presenter reports its default page, otherwise the
        // current page; e.g. with a current page of 3 that differs from the default, the call is
        // fetchHistory(id, 3).
        enquiry?.id?.let { presenter.fetchHistory(it, if (presenter.getCurrentPage() == presenter.getDefaultPage()) -1 else presenter.getCurrentPage()) }
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(getString(R.string.history))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupRecyclerView() {
        setupToolbar()
        adapter = EnquiryHistoryAdapter(arrayListOf(), this, presenter, this)
        rv_enquiry_history.adapter = adapter
        rv_enquiry_history.layoutManager = LinearLayoutManager(this)
        rv_enquiry_history.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Request the next page once the last item becomes visible
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Positions are zero-based, so with 20 rows the end is reached when index 19
                // shows; on an empty list findLastVisibleItemPosition gives -1, which also counts
                // as the end.
                val endHasBeenReached = lastVisible + 1 == totalItemCount
                if (endHasBeenReached) {
                    // These checks keep repeated scroll callbacks from sending duplicate requests
                    // while one is pending or after the last page.
                    if (!presenter.isLoading() && presenter.hasMoreData()) {
                        enquiry?.id?.let { presenter.fetchHistory(it, if (presenter.getCurrentPage() == presenter.getDefaultPage()) -1 else presenter.getCurrentPage()) }
                    }
                }
            }
        })
    }

    override fun showEnquiryRemarks(history: EnquiryHistory) {
        // The trim drops leading and trailing characters whose code is at most a space, so control
        // characters go as well.
        showRemarksSheet(history.messageText.trim { it <= ' ' })
    }

    override fun onHistoryFetched(historyItems: ArrayList<EnquiryHistory>?) {
        // Clears the flag the scroll listener checks, so the next page can be requested.
        presenter.setLoading(false)
        adapter?.updateList(historyItems)
    }

    private fun showRemarksSheet(remarks: String) {
        val sheetDialog = BottomSheetDialog(this)
        // Inflated without a parent because the dialog becomes its container in setContentView.
        val sheetView = layoutInflater.inflate(R.layout.layout_bottomsheet_fee_remarks, null)
        val tvHeading: TextView = sheetView.findViewById<TextView>(R.id.tv_notes_label)!!
        val tvRemarks: TextView = sheetView.findViewById<TextView>(co.valmera.app.R.id.tv_remarks)!!
        tvHeading.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reciept_colorsecondarytext, 0, 0, 0)
        tvHeading.text = getString(R.string.message)
        tvRemarks.text = remarks
        ViewUtils.setNestedScrollingEnabled(sheetView.findViewById<NestedScrollView>(co.valmera.app.R.id.nested_scroll_view), true)
        sheetDialog.setContentView(sheetView)
        sheetDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The presenter is never injected when onCreate finishes early, so touching it unguarded
        // would throw.
        if (this::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }
}
