/*
 * Lets the user pick recipients for a course from a paged, searchable and filterable list, and
 * returns the picked RecommendUser items as the activity result. onCreate reads the extras first
 * so the toolbar can use the title. It then injects and attaches the presenter before the list and
 * filter setup, which call it directly. Search text, courseId and filterMap flow into
 * presenter.fetchRecipients, and results return through the RecipientView callbacks. filterGroups
 * holds the filter sheet's state, and updateFilterState turns it into filterMap, which the search,
 * paging, refresh and filter fetches send.
 */
package co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUserResponseModel
import co.valmera.app.ui.base.BaseActivity
import genericfilters.FilterBottomSheet
import genericfilters.FilterGroup
import genericfilters.GenericFiltersModel
import kotlinx.android.synthetic.main.activity_recommend_receipt.*
import recipient.Presenter
import recipient.RecipientAdapter
import recipient.RecipientView
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Serves as both the presenter's view and the filter sheet's listener, so fetch results and filter
 * choices both arrive as callbacks on this instance.
 */
class RecommendReceiptActivity : BaseActivity(), RecipientView, FilterBottomSheet.FilterSelectionListener {

    @Inject
    lateinit var presenter: Presenter<RecipientView>

    private var filterBottomSheet: FilterBottomSheet? = null

    private var searchDisposable: io.reactivex.disposables.Disposable? = null
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null

    private var adapter: RecipientAdapter? = null
    private var title: String? = null
    private var selectedItems = arrayListOf<RecommendUser>()
    /**
     * Only when type is 1 do the search and scroll fetches run and fetched lists reach the
     * adapter; it stays 1 when the extra is absent.
     */
    private var type = 1
    /**
     * -1 hides tv_count; each handled fetch overwrites it with the response count.
     */
    private var count: Int? = -1
    private var courseId: Int? = -1
    /**
     * Maps a FilterGroup key to its selected keys as one string, e.g. selected keys 3 and 7 give
     * "[3, 7]" and then "[3,7]" once spaces are removed.
     */
    private var filterMap: HashMap<String, String> = HashMap()
    private var filterGroups: ArrayList<FilterGroup> = arrayListOf()

    companion object {
        // The extra keys here must match the ones readIntentExtras looks up, including the
        // upper-case course id key.
        fun createIntent(context: Context, courseId: Int, title: String, type: Int, selectedItem: ArrayList<RecommendUser>): Intent {
            return Intent(context, RecommendReceiptActivity::class.java).putExtra("extra_type", type)
                .putExtra("EXTRA_COURSE_ID", courseId).putExtra("extra_title", title)
                .putExtra("extra_selected_items", selectedItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_receipt)
        readIntentExtras()
        setupToolbar()
        injectDependencies()
        setupSearch()
        setupRecyclerView()
        setupFilterSheet()
    }

    fun setupSearch() {
        searchSubject = io.reactivex.subjects.PublishSubject.create()
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Each change pushes the trimmed text; the debounce below emits only after 750 ms
                // without a new value, so typing "abc" quickly leads to one fetch for "abc".
                searchSubject?.onNext(p0.toString().trim())
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Waiting runs on the io scheduler and results are observed on the main thread, so the
        // presenter call and any view updates happen there.
        searchDisposable = searchSubject?.debounce(750, TimeUnit.MILLISECONDS)?.subscribeOn(
            io.reactivex.schedulers.Schedulers.io()
        )?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({
            if (type == 1) {
                // This search passes courseId like the other fetch calls, and it always
                // asks for a first-load refresh with the current filterMap.
                presenter.fetchRecipients(true, courseId ?: -1, it, filterMap)
            }
        }, { error ->
            error.printStackTrace()
        })
    }


    fun setupToolbar() {
        // A null or empty title extra falls back to the default select_recipients string.
        toolbar.title = if (TextUtils.isEmpty(title)) getString(R.string.select_recipients) else title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun injectDependencies() {
        getComponent()?.inject(this)
        presenter.onAttach(this)
    }

    fun setupRecyclerView() {
        adapter = RecipientAdapter(this, true)

        rv_data.apply {
            layoutManager = LinearLayoutManager(this@RecommendReceiptActivity)
            adapter = this@RecommendReceiptActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Despite its name this holds the last visible position; with 20 items,
                    // position 19 satisfies the +1 check below.
                    val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // load the next page once the last item is visible
                    if (this@RecommendReceiptActivity::presenter.isInitialized &&
                        recyclerView.adapter != null && visibleItemCount + 1 == recyclerView.adapter!!.itemCount &&
                        !presenter.isLoading() && presenter.hasMoreItems() && type == 1) {
                        // isLoading and hasMoreItems stop a second page request while one is in
                        // flight or after the last page; false marks this as a non-first load.
                        courseId?.let {
                            presenter.fetchRecipients(false, it, et_search.text.toString().trim(), filterMap)
                        }
                    }
                }
            })
        }

        courseId?.let {
            presenter.fetchRecipients(false, it, "", hashMapOf())
        }
        // Marks the items passed in through the intent as already selected.
        adapter?.setSelectedRecipients(selectedItems)

        tvFilter.setOnClickListener {
            filterBottomSheet?.setFilters(filterGroups)
            filterBottomSheet?.show(supportFragmentManager, "GENERIC_FILTER_BOTTOM_SHEET")
        }

        ivFilter.setOnClickListener {
            filterBottomSheet?.setFilters(filterGroups)
            filterBottomSheet?.show(supportFragmentManager, "GENERIC_FILTER_BOTTOM_SHEET")
        }

        // Refresh clears the search text and every group's selection, rebuilds filterMap, and
        // fetches a first load. The setText("") also fires onTextChanged, so the debounced search
        // sends its own fetch about 750 ms later.
        swipe_refresh_layout.setOnRefreshListener {
            et_search.setText("")
            filterGroups.forEach {
                it.selected.clear()
            }
            updateFilterState(filterGroups)
            courseId?.let {
                presenter.fetchRecipients(
                    true, it,
                    et_search.text.toString(), filterMap
                )
            }
            // The spinner is stopped right away; showProgress can turn it on again while the fetch
            // runs.
            swipe_refresh_layout.isRefreshing = false
            adapter?.clearSelection()
        }

        btn_done.setOnClickListener {
            submitSelection()
        }
    }

    fun readIntentExtras() {
        if (intent.hasExtra("extra_type")) {
            type = intent.getIntExtra("extra_type", -1)
        }
        if (intent.hasExtra("extra_selected_items")) {
            selectedItems = ArrayList(intent.getParcelableArrayListExtra<RecommendUser>("extra_selected_items"))
        }
        if (intent.hasExtra("extra_title")) {
            title = intent.getStringExtra("extra_title")
        }
        if (intent.hasExtra("EXTRA_COURSE_ID")) {
            courseId = intent.getIntExtra("EXTRA_COURSE_ID", -1)
        }
    }

    /**
     * The presenter is detached only if injection happened. Completing the subject and disposing
     * the subscription stop any pending debounced search after destroy.
     */
    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
        searchSubject?.onComplete()
        if (searchDisposable?.isDisposed == false) searchDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun submitSelection() {
        // Reads the current selection from the adapter, not from the field of the same name that
        // holds the incoming extras.
        val selectedItems = adapter?.getSelectedRecipients()
        if (selectedItems.isNullOrEmpty()) {
            showMessageSnackbar(getString(R.string.please_select_atleast_one_recipient))
        } else {
            setResult(Activity.RESULT_OK, Intent().apply {
                // Uses the same key as the incoming extra, so the caller reads the result the way
                // it passed the initial selection.
                putParcelableArrayListExtra("extra_selected_items", selectedItems)
            })
            finish()
        }
    }

    override fun showProgress() {
        // The takeIf checks skip setting isRefreshing when it already has the wanted value.
        swipe_refresh_layout?.takeIf { !it.isRefreshing }?.isRefreshing = true
    }

    override fun hideProgress() {
        swipe_refresh_layout?.takeIf { it.isRefreshing }?.isRefreshing = false
    }

    /**
     * Replaces the stored groups with the sheet's list, rebuilds filterMap and refetches as a
     * first load with the current search text.
     */
    override fun onFiltersSelected(filters: ArrayList<FilterGroup>) {
        filterGroups.clear()
        filterGroups.addAll(filters)

        updateFilterState(filterGroups)

        presenter.fetchRecipients(
            true, courseId ?: -1,
            et_search.text.toString(), filterMap
        )
    }

    override fun onFetchError(errorMessage: String) {
        showMessageSnackbar(errorMessage)
        // Any fetch error is shown briefly and then the screen is closed.
        onBackPressed()
    }

    override fun onRecipientsFetched(isFirstLoad: Boolean, response: RecommendUserResponseModel.RecommendUserResponse?) {
        // Results are handled only for type 1; other types leave the list and the loading flag
        // untouched.
        if (type == 1) {
            presenter.setLoading(false)
            // A first load passes false to updateRecipients and a page load passes true.
            if (isFirstLoad) {
                response?.list?.let { adapter?.updateRecipients(false, it) }
            } else {
                response?.list?.let { adapter?.updateRecipients(true, it) }
            }
            this.count = response?.count
            this@RecommendReceiptActivity.tv_count.apply {
                if (this@RecommendReceiptActivity.count == -1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = getString(R.string.student_count, count)
                }
            }
        }

    }

    override fun onFiltersFetched(genericFiltersModel: GenericFiltersModel) {
        // Groups are appended to filterGroups, which this method never clears.
        genericFiltersModel.data?.groups?.apply {
            filterGroups.addAll(this)
        }
    }

    fun setupFilterSheet() {
        filterBottomSheet = FilterBottomSheet()
        filterBottomSheet?.setFilterSelectionListener(this)
        // The result arrives later through onFiltersFetched, so filterGroups may still be empty if
        // the sheet is opened first.
        presenter.fetchFilters()
    }

    /**
     * The parameter shadows the field; both callers pass the field itself. Only keys of the groups
     * in the list are set or removed.
     */
    fun updateFilterState(filterGroups: ArrayList<FilterGroup>) {
        filterGroups.forEach {
            if (!it.selected.isEmpty()) {
                filterMap[it.key] = it.selected.keys.toString()
                    .replace(" ", "")
            } else {
                this.filterMap.remove(it.key)
            }
        }
        // Any active filter tints the icon with the primary color and shows the dot; with none the
        // dot turns INVISIBLE, which keeps its layout space.
        if (this.filterMap.size > 0) {
            ivFilter.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
            dotView.visibility = View.VISIBLE
        } else {
            ivFilter.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorSecondaryText))
            dotView.visibility = View.INVISIBLE
        }
    }
}
