/*
 * Lists categories and subcategories for the category id in the intent, with a search box that
 * filters the list while the user types. onCreate closes the screen when the id is missing or -1.
 * Otherwise it sets up the toolbar, presenter, adapter and search, in that order, because
 * setupRecyclerView hands the id to the presenter and search filters the adapter. The presenter
 * delivers data through onCategoriesFetched and the list size through updateNoDataView. Tapping a
 * category opens its deeplink, tagged with the optional click source from the intent.
 */
package co.valmera.app.ui.common.videostore.categoryListing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import categorylisting.CategoryListingAdapter
import categorylisting.CategoryListingPresenter
import categorylisting.CategoryListingView
import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.R
import lg.DeeplinkNavigator
import d9.ViewUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CategoryListingActivity : BaseActivity(), CategoryListingView, CategoryListingAdapter.Listener {

    companion object {
        fun createIntent(context: Context, intExtra: Int?, clickSource: String?): Intent {
            val intent = Intent(context, CategoryListingActivity::class.java)
            intent.putExtra("PARAM_ONE", intExtra)
            // The click source is added only when it is non-empty, so onCategoryClicked sees the
            // extra only when it holds a real value.
            if (ViewUtils.isNotNullOrEmpty(clickSource))
                intent.putExtra("PARAM_CLICKED_SOURCE", clickSource)
            return intent
        }
    }

    @Inject
    lateinit var presenter: CategoryListingPresenter<CategoryListingView>

    /**
     * Holds the debounced search subscription built in setupSearch.
     */
    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Receives each trimmed change to the search text. It stays null until setupSearch runs.
     */
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null

    private var adapter: CategoryListingAdapter? = null

    fun setupPresenter() {
        activityComponent?.inject(this)
        presenter.onAttach(this)
    }

    fun setupSearch() {
        // The subject is created before the watcher is attached, so every keystroke has somewhere
        // to go.
        this.searchSubject = io.reactivex.subjects.PublishSubject.create<String>()
        val editText = findViewById<AppCompatEditText>(co.valmera.app.R.id.et_search)
        editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming means that typing "  art " emits "art", so spaces alone do not
                    // change the filter.
                    searchSubject?.onNext(s.toString().trim())
                }

            })
        }

        // Filter the list once typing pauses
        searchDisposable = this.searchSubject?.run {
            // debounce passes on only the latest text after 750 ms without typing. Typing "art"
            // quickly therefore filters once, not three times. Results arrive on the main thread
            // because the filter acts on the adapter.
            debounce(750, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(::filterCategories, ::onSearchError)

        }
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(co.valmera.app.R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(co.valmera.app.R.string.all_categories_and_subcategories)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupRecyclerView() {
        // The id is read with -1 as its default, a value that onCreate has already rejected before
        // this runs.
        if (::presenter.isInitialized) {
            presenter.setCategoryId(intent.getIntExtra("PARAM_ONE", -1))
        }
        // The adapter starts with empty lists and is filled later by onCategoriesFetched.
        adapter = CategoryListingAdapter(arrayListOf(), arrayListOf(), this)
        val recyclerView = findViewById<RecyclerView>(co.valmera.app.R.id.rv_categories)!!
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        val searchView = findViewById<View>(co.valmera.app.R.id.sv_category_listing)!!
        // The search field sits inside the search view container, so its hint is set through that
        // container.
        searchView.findViewById<EditText>(R.id.et_search)!!.hint = getString(co.valmera.app.R.string.search_category_here)
    }

    /**
     * Passes the text to the adapter's Filter, which filters in the background and then publishes
     * its results to the adapter.
     */
    private fun filterCategories(text: String) {
        if (text == "") {
            adapter?.filter?.filter("")
        } else {
            adapter?.filter?.filter(text)
        }
    }

    private fun onSearchError(error: Throwable) {
        // Search errors are only printed to the log.
        error.printStackTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(co.valmera.app.R.layout.activity_category_listing)

        // hasExtra alone is not enough, because an id stored as -1 is treated the same as a
        // missing one.
        if (!intent.hasExtra("PARAM_ONE") || intent.getIntExtra("PARAM_ONE", -1) == -1) {
            onBackPressed()
        } else {
            setupToolbar()
            // The presenter must exist before setupRecyclerView, which gives it the category id.
            setupPresenter()
            setupRecyclerView()
            setupSearch()
        }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                handled = true
            }
            else -> {
                // Any other item falls through to the base class's handling.
                handled = super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    override fun onCategoryClicked(item: GetCategoryResponseModel.Category) {
        // The intent's click source replaces the deeplink's own click source, but only when the
        // intent holds a non-empty value.
        if (intent.hasExtra("PARAM_CLICKED_SOURCE")
                && ViewUtils.isNotNullOrEmpty(intent.getStringExtra("PARAM_CLICKED_SOURCE"))) {
            item.deeplink?.clickSource = intent.getStringExtra("PARAM_CLICKED_SOURCE")
        }
        // A category without a deeplink does nothing when tapped.
        item.deeplink?.let { DeeplinkNavigator.navigate(this, it) }
    }

    override fun onCategoriesFetched(response: GetCategoryResponseModel.CategoryList?) {
        // A null response or a null list leaves the adapter unchanged.
        response?.run {
            categoryList?.run {
                adapter?.updateList(this)
            }
        }
    }

    override fun updateNoDataView(size: Int) {
        // A size of zero shows the no-data view, and any other size hides it.
        if (size == 0)
            findViewById<LinearLayout>(R.id.ll_no_data)!!.visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.ll_no_data)!!.visibility = View.GONE
    }
}
