/*
 * Shows a paged list of batches in one of two modes chosen by the "PARAM_TYPE" extra: archived
 * (type 1) or all batches. The injected presenter is attached in onCreate and calls back into
 * showProgress, showBatches and hideProgress. Every fetch reads the shared state: batchType,
 * sortBy and the SearchView text. Fetches come from the first load, debounced typing, the sort
 * menu, scrolling to the end, pull-to-refresh, and the reload after a batch details screen closes.
 */
package co.valmera.app.ui.tutor.home.batcheslist.allbatches

import adapters.BatchesAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import batches.BatchesPresenter
import batches.BatchesView
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.batchV2.BatchesListingModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import databinding.ActivityAllBatchesBinding
import databinding.LayoutBatchBinding
import events.BackPressedEvent
import d9.ViewUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class AllBatchesActivity : BaseActivity(), BatchesView {

    private lateinit var binding: ActivityAllBatchesBinding
    private lateinit var layoutBatch: LayoutBatchBinding

    /**
     * Filled by getComponent().inject in setupDependencies, so nothing may touch it before
     * onCreate runs that step.
     */
    @Inject
    lateinit var presenter: BatchesPresenter<BatchesView>

    private var searchDisposable: Disposable? = null
    /**
     * Created in setupSearch, so until then onQueryTextChange's safe call sends nothing.
     */
    private var queryPublishSubject: PublishSubject<String>? = null
    private var batchesAdapter: BatchesAdapter? = null
    /**
     * 1 means archived mode; any other value means all batches. setupViews overwrites it from the
     * intent.
     */
    private var batchType = 1
    /**
     * Empty in archived mode; otherwise "createdAt" or "batchName". It is sent with every fetch.
     */
    private var sortBy: String = ""
    private var popupMenu: PopupMenu? = null

    companion object {
        /**
         * The type is stored under "PARAM_TYPE", which setupViews reads back and which defaults to
         * 1 when absent.
         */
        fun newIntent(context: Context, type: Int): Intent {
            return Intent(context, AllBatchesActivity::class.java)
                .putExtra("PARAM_TYPE", type)
        }
    }

    override fun showProgress() {
        // Input stays blocked until hideProgress calls enableTouch.
        disableTouch()
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * isLoadMore is passed straight to the adapter, which decides whether to append or replace.
     */
    override fun showBatches(totalBatches: BatchesListingModel.TotalBatchesNew, isLoadMore: Boolean) {
        batchesAdapter?.updateList(totalBatches.batchList, isLoadMore)

        // Archived mode shows the archived count; all-batches mode shows the total count in the
        // same label.
        val archivedCount =
            if (batchType == 1) totalBatches.archivedBatchesCount
            else totalBatches.totalBatchesCount
        // Throws a NullPointerException if the chosen count is null.
        updateArchivedCount(archivedCount!!)

        // The empty-state block is visible exactly when the adapter holds no items after this
        // update.
        layoutBatch.llNoBatches.visibility =
            ViewUtils.getVisibility(!ViewUtils.isGreaterThan(batchesAdapter?.itemCount, 0))

        if (batchesAdapter != null) layoutBatch.batchesContainer.visibility = View.VISIBLE
    }

    /**
     * Visibility follows ViewUtils.isPositive. A count of -1 leaves the previous text in place.
     */
    fun updateArchivedCount(count: Int) {
        layoutBatch.tvArchivedCount.visibility = ViewUtils.getVisibility(ViewUtils.isPositive(count))
        if (count != -1) {
            layoutBatch.tvArchivedCount.text =
                resources.getQuantityString(R.plurals.x_archived_batch, count, count)
        }
    }

    private fun setupDependencies() {
        getComponent().inject(this)
        presenter.onAttach(this)
    }

    private fun setupSortMenu() {
        // Built only in all-batches mode, so in archived mode popupMenu stays null and tapping
        // llSortBy shows nothing.
        popupMenu = PopupMenu(this, layoutBatch.llSortBy)
        popupMenu?.menuInflater?.inflate(R.menu.menu_batches_sort, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort_option_batch_name -> {
                    layoutBatch.tvSortBy.setText(R.string.sort_by_batch_name)
                    // Re-choosing the current sort only refreshes the label and makes no new
                    // request.
                    if (sortBy != "batchName") {
                        sortBy = "batchName"
                        presenter.fetchBatches(true, layoutBatch.searchView.query.toString(), sortBy, batchType)
                    }
                }

                R.id.sort_option_recently_added -> {
                    layoutBatch.tvSortBy.setText(R.string.sort_by_recently_added)
                    if (sortBy != "createdAt") {
                        sortBy = "createdAt"
                        presenter.fetchBatches(true, layoutBatch.searchView.query.toString(), sortBy, batchType)
                    }
                }

                else -> return@setOnMenuItemClickListener false
            }
            // Returning true marks a known item as handled; unknown items fall through to the
            // false branch above.
            true
        }
    }

    private fun setupSearch() {
        val searchPlate = layoutBatch.searchView.findViewById<View>(
            androidx.appcompat.R.id.search_plate)

        // Throws if the SearchView layout has no search_plate view.
        searchPlate!!.setBackgroundColor(resources.getColor(R.color.white))

        // Query text changes are debounced before a search request is made
        queryPublishSubject = PublishSubject.create()
        // With the 750 ms debounce, only the text that stays unchanged for 750 ms is fetched.
        // Typing "abc" quickly sends one request, for "abc". The fetch always resets the list and
        // keeps the current sort and mode.
        searchDisposable = queryPublishSubject?.debounce(750, TimeUnit.MILLISECONDS)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ searchText ->
                presenter.fetchBatches(true, searchText, sortBy, batchType)
            }) { e -> e.printStackTrace() }
        // The title is hidden while the search field is open. The close listener restores it and
        // returns false so SearchView still performs its own collapse.
        layoutBatch.searchView.setOnSearchClickListener { layoutBatch.titleLayout.visibility = View.GONE }
        layoutBatch.searchView.setOnCloseListener {
            layoutBatch.titleLayout.visibility = View.VISIBLE
            false
        }
        layoutBatch.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView, since searching already happens
                // through text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every change goes to the subject, clearing to "" included, so an emptied box
                // refetches the unfiltered list after the debounce.
                queryPublishSubject?.onNext(newText)
                return true
            }
        })
        layoutBatch.searchButton.setOnClickListener {
            if (layoutBatch.searchView.isIconified) {
                layoutBatch.titleLayout.visibility = View.GONE
                layoutBatch.searchView.isIconified = false
            }
        }
    }

    override fun isProgressShowing(): Boolean {
        // True when the refresh spinner is not currently shown.
        return !binding.swipeRefreshLayout.isRefreshing
    }

    override fun hideProgress() {
        enableTouch()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1011 matches the request code used when opening batch details. Only
        // RESULT_CLOSE_BATCH_DETAILS from that screen triggers a full reload.
        if (requestCode == 1011 && resultCode == BatchDetailsActivity.RESULT_CLOSE_BATCH_DETAILS) {
            // The reload uses an empty query but keeps sort and mode. The SearchView text itself
            // is not cleared.
            presenter.fetchBatches(true, "", sortBy, batchType)
        }
    }

    override fun onBackPressed() {
        (application as ValmeraApplication).sessionStore.send(BackPressedEvent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllBatchesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must be inflated first, because layoutBatch is taken from it.
        layoutBatch = binding.layoutBatch
        // This must come before setupViews, which calls presenter.fetchBatches.
        setupDependencies()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar arrow goes through onBackPressed, so it also posts the BackPressedEvent.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onSearchClicked() {
        if (layoutBatch.searchView.isIconified) {
            layoutBatch.titleLayout.visibility = View.GONE
            layoutBatch.searchView.isIconified = false
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.title = getString(
            if (batchType == 1) R.string.archived_batches
            else R.string.all_batches
        )

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() {
        // A missing extra gives 1, so the screen opens in archived mode.
        batchType = intent.getIntExtra("PARAM_TYPE", 1)

        setupToolbar()
        setupSearch()

        val isArchived = batchType == 1

        // The sort row is shown only in all-batches mode.
        layoutBatch.llSortBy.visibility = ViewUtils.getVisibility(!isArchived)

        if (isArchived) {
            sortBy = ""
        } else {
            sortBy = "createdAt"
            setupSortMenu()

            if (sortBy == "batchName") layoutBatch.tvSortBy.setText(R.string.sort_by_batch_name)
            else layoutBatch.tvSortBy.setText(R.string.sort_by_recently_added)
        }

        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutBatch.rvBatches.layoutManager = mLayoutManager

        // The adapter starts empty. A click opens details with the batch code under request code
        // 1011, the code onActivityResult checks.
        batchesAdapter = BatchesAdapter(ArrayList(), object : BatchesAdapter.OnBatchClickListener {
            override fun onBatchClick(batch: BatchesListingModel.BatchNew) {
                val intent = Intent(this@AllBatchesActivity, BatchDetailsActivity::class.java)
                    .putExtra("PARAM_BATCH_CODE", batch.batchCode)
                startActivityForResult(intent, 1011)
            }
        })

        layoutBatch.rvBatches.adapter = batchesAdapter

        // First load: a reset fetch with an empty query and the mode's starting sort.
        presenter.fetchBatches(true, "", sortBy, batchType)

        layoutBatch.rvBatches.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Load the next page once the last item becomes visible
                val totalItemCount: Int =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition() + 1
                // Triggers when the last visible position plus one equals the item count. For
                // example, with 20 items the last visible position 19 gives 20, which matches the
                // count.
                if (totalItemCount == recyclerView.adapter!!.itemCount) {
                    // onScrolled fires many times, so the isLoading check stops duplicate page
                    // requests and hasMoreItems stops requests past the end.
                    if (!presenter.isLoading() && presenter.hasMoreItems()) {
                        // Passes false, unlike the reset calls, together with the current query
                        // and sort.
                        presenter.fetchBatches(false, layoutBatch.searchView.query.toString(), sortBy, batchType)
                    }
                }
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener {
            if (!isProgressShowing()) {
                // In all-batches mode a refresh puts the sort back to recently added, both the
                // label and the value.
                if (batchType != 1) {
                    layoutBatch.tvSortBy.setText(R.string.sort_by_recently_added)
                    sortBy = "createdAt"
                }

                // If a query is active but the SearchView is collapsed, the view is expanded so
                // the filter in use is visible.
                if (!TextUtils.isEmpty(layoutBatch.searchView.query)) {
                    if (layoutBatch.searchView.isIconified) {
                        layoutBatch.titleLayout.visibility = View.GONE
                        layoutBatch.searchView.isIconified = false
                    }
                }
                presenter.fetchBatches(true, layoutBatch.searchView.query.toString(), sortBy, batchType)
            }
        }

        layoutBatch.llSortBy.setOnClickListener {
            popupMenu?.show()
        }

        // This replaces the searchButton listener set in setupSearch; onSearchClicked runs the
        // same steps.
        layoutBatch.searchButton.setOnClickListener {
            onSearchClicked()
        }

        if (isArchived) {
            // In archived mode the empty state uses its own text and hides the hint line.
            layoutBatch.tvNoBatches.text = getString(R.string.no_archived_batches)
            layoutBatch.tvNoBatchesHint.visibility = View.GONE
        }
    }
}
