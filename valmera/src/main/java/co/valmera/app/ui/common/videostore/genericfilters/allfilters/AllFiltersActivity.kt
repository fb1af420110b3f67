/*
 * Shows a paged, searchable list of filter values for one filter type. The user picks one value
 * (radio) or several (check), and the picks are returned as a map keyed by item id. Choices made
 * earlier arrive in the launch intent and seed selectedIds, which the adapter listener then
 * updates. All loading goes through the presenter's fetchFilters: once at start, on
 * pull-to-refresh, on reaching the end of the list, and after typing in the search field pauses.
 * Loaded items reach the adapter through onItemsLoaded.
 */
package co.valmera.app.ui.common.videostore.genericfilters.allfilters

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import adapters.FilterAdapter
import filters.FilterPresenter
import filters.FilterView
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_all_filters.*

class AllFiltersActivity : BaseActivity(), FilterView {

    @Inject
    lateinit var presenter: FilterPresenter<FilterView>

    private var title: String? = null
    var type: String? = null
    var typeId: Int = -1
    private var position: Int? = null
    // Chosen items keyed by NameId.id. The whole map is sent back when done is tapped.
    var selectedIds = HashMap<Int, NameId>()

    var adapter: FilterAdapter? = null
    // Receives every search edit. It is created only near the end of onCreate, so text changes
    // made before that are dropped by the safe call.
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    private var searchEditText: EditText? = null

    // Extra keys used both for the launch intent and for the result intent.
    companion object Companion {
        const val EXTRA_TYPE_ID = "EXTRA_TYPE_ID"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val SELECTED_IDS = "SELECTED_IDS"
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val POSITION = "POSITION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_filters)
        intent?.let {
            typeId = it.getIntExtra(EXTRA_TYPE_ID, -1)
            title = it.getStringExtra(EXTRA_TITLE)
            type = it.getStringExtra(EXTRA_TYPE)
            // Only a HashMap extra is accepted. Its entries are copied into selectedIds, and the
            // Int and NameId types are assumed by the cast rather than checked.
            if (null != it.getSerializableExtra(SELECTED_IDS) && it.getSerializableExtra(SELECTED_IDS) is HashMap<*, *>) {
                val temp = it.getSerializableExtra(SELECTED_IDS)
                for ((key, value) in temp as HashMap<Int, NameId>) {
                    selectedIds.put(key, value)
                }
            } else {
                selectedIds = HashMap()
            }
            // -1 when the caller passed no position. It is sent back unchanged on done.
            position = it.getIntExtra(POSITION, -1)
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle(title ?: "")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        searchEditText = findViewById(co.valmera.app.R.id.et_search)
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke is pushed to the subject, and the debounce below turns a burst
                // of edits into one search.
                searchSubject?.onNext(text?.toString() ?: "")
            }
        })

        component.inject(this)
        presenter.attachView(this)

        swipeRefreshLayoutAllFilters.setOnRefreshListener { onRefresh() }

        rvAllFilters?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val totalItems = rvAllFilters?.adapter?.itemCount
                // The end is reached when the last visible index is the final one. With 20 items,
                // a last visible index of 19 gives 19 + 1 == 20.
                val isLastPosition = (rvAllFilters != null && rvAllFilters?.adapter != null) && lastPosition + 1 == totalItems
                // Another page is requested only when the presenter is not loading and reports
                // more items. The request passes refresh as false and keeps the current search
                // text.
                if(isLastPosition && !presenter.isLoading() && presenter.hasMoreItems()){
                    presenter.fetchFilters(false, searchEditText?.text.toString(), typeId)
                }
            }
        })

        // "radio" gives radio selection, while "check", null or any other value gives check
        // selection.
        adapter = FilterAdapter(-1,false,if(type == "check") AppConstants.SelectionType.CHECK else if(type == "radio") AppConstants.SelectionType.RADIO else AppConstants.SelectionType.CHECK, ArrayList(), object: FilterAdapter.FilterAdapterListener {
            override fun onItemSelected(pos: Int, selectedItem: NameId, isChecked: Boolean) {
                // Radio mode keeps exactly one entry and then refreshes every row. A type other
                // than radio or check leaves selectedIds untouched.
                if (type.equals("radio", true)) {
                    selectedIds.clear()
                    selectedIds.put(selectedItem.id, selectedItem)
                    adapter?.notifyDataSetChanged()
                } else if (type.equals("check", true)) {
                    if (isChecked) {
                        selectedIds.put(selectedItem.id, selectedItem)
                    } else {
                        selectedIds.remove(selectedItem.id)
                    }
                }
            }

            override fun onOperatorValueChanged(selectedIds: Int, selectedOperatorPosition: Int, position: Int, value: Int, valueMin: Int) {
                // no op
            }
        })
        adapter?.setSelectedIds(selectedIds)
        rvAllFilters?.layoutManager = LinearLayoutManager(this)
        rvAllFilters?.adapter = adapter
        // First load: not a refresh and no search text.
        presenter.fetchFilters(false, null, typeId)

        searchSubject = io.reactivex.subjects.PublishSubject.create()
        // A search runs 750 ms after the last edit, so typing abc quickly sends a single search
        // for abc. Results are handled on the main thread. An error ends the stream, so typing
        // after that no longer searches.
        searchDisposable = searchSubject?.debounce(750, TimeUnit.MILLISECONDS)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(
                        { searchText -> onSearchTextChanged(searchText) },
                        { error -> onSearchError(error) }
                )

        btn_done.setOnClickListener(this::onDoneClicked)
    }

    private fun onSearchError(error: Throwable?) {
        error?.printStackTrace()
    }

    private fun onSearchTextChanged(searchText: String) {
        // Search passes refresh as true, unlike paging.
        presenter.fetchFilters(true, searchText, typeId)
    }

    override fun onItemsLoaded(refresh: Boolean, list: ArrayList<NameId>) {
        adapter?.updateItems(refresh, list)
    }

    override fun showProgress() {
        // Changes the spinner only when its state differs, both here and in hideProgress.
        if (!swipeRefreshLayoutAllFilters.isRefreshing) {
            swipeRefreshLayoutAllFilters.setRefreshing(true)
        }
    }

    override fun hideProgress() {
        if (swipeRefreshLayoutAllFilters.isRefreshing) {
            swipeRefreshLayoutAllFilters.setRefreshing(false)
        }
    }

    override fun onDestroy() {
        // Completes the subject and disposes the subscription before detaching the presenter, so
        // no pending debounced search runs after teardown.
        searchSubject?.onComplete()
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onRefresh() {
        presenter.fetchFilters(true, null, typeId)
        // Clearing the field also fires the text watcher, so a search with an empty query follows
        // 750 ms after this refresh.
        searchEditText?.setText("")
    }

    // Returns the whole selectedIds map and the caller's position with RESULT_OK, even when
    // nothing is selected.
    private fun onDoneClicked(view: View) {
        val data = Intent()
        data.putExtra(SELECTED_IDS, selectedIds)
        data.putExtra(POSITION, position)
        setResult(RESULT_OK, data)
        finish()
    }
}
