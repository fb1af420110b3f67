/*
 * Shows a paged list of courses opened either from a deep link or from tab extras, with category
 * chips, a debounced search box and a filter bottom sheet. onCreate first turns the incoming
 * parameters into queryParams and multiValueParams, then the setup methods wire the views.
 * Category taps, search text, filter choices, pull-to-refresh, scrolling to the end and returning
 * from a course all call presenter.loadCourses with the same shared queryParams and filterParams
 * maps. The presenter answers through onCoursesLoaded, onCategoriesLoaded and onFiltersLoaded, and
 * refresh=true replaces the list instead of appending to it.
 */
package co.valmera.app.ui.common.videostore.courseListing

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.utils.AppConstants
import config.AppConfig
import courselisting.CategoryAdapter
import courselisting.CourseListingPresenter
import courselisting.CourseListingView
import courses.CourseAdapter
import courses.CourseClickListener
import courses.SearchCourseAdapter
import extensions.getOrFalse
import extensions.isCountAbove
import extensions.isNotEmpty
import genericfilters.FilterBottomSheet
import genericfilters.FilterGroup
import genericfilters.GenericFiltersModel
import lg.DeeplinkNavigator
import helpers.logException
import javax.inject.Inject
import java.util.concurrent.TimeUnit

class CourseListingActivity : BaseActivity(), CourseListingView, CourseClickListener {

    /**
     * Only one of these two adapters is created; useSearchAdapter chooses which, and every later
     * adapter call branches on the same flag.
     */
    private var courseAdapter: CourseAdapter? = null
    private var searchCourseAdapter: SearchCourseAdapter? = null

    // Search-related fields
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    private var searchDisposable: io.reactivex.disposables.Disposable? = null
    private var searchEditText: EditText? = null
    private var filterBottomSheet: FilterBottomSheet? = null

    /**
     * Set when a course is opened, so that coming back reloads the first page once in onResume.
     */
    private var shouldReloadOnResume = false
    /**
     * Read once in onCreate from the data manager; a missing value counts as false.
     */
    private var useSearchAdapter = false

    companion object {
        private const val PARAM_TAB_CATEGORY_ID = "PARAM_TAB_CATEGORY_ID"
        private const val PARAM_QUERY_PARAM = "PARAM_QUERY_PARAM"
        private const val PARAM_TAB_CATEGORY_NAME = "PARAM_TAB_CATEGORY_NAME"
        private const val PARAM_COUPON_NAME = "PARAM_COUPON_NAME"
        private const val PARAM_COUPON_DISCOUNT = "PARAM_COUPON_DISCOUNT"
        private const val PARAM_SEARCH = "PARAM_SEARCH"
        private const val PARAM_CLICKED_SOURCE = "PARAM_CLICKED_SOURCE"
    }

    @Inject
    lateinit var presenter: CourseListingPresenter<CourseListingView>

    /**
     * True only when the screen was opened by a link with a query string, so the first back press
     * goes to login instead of the previous screen.
     */
    private var shouldGoToLoginOnBack = false
    private var tabCategoryName: String? = null
    private var screenName: String? = null
    private var subCategoryAdapter: CategoryAdapter? = null

    /**
     * Stays -1 unless a digits-only extra or a tabCategoryId link parameter replaces it;
     * setupFilters passes it to the presenter.
     */
    private var tabCategoryId: Int? = -1
    private var tabQueryParam: String? = ""
    private var couponName: String? = ""

    // Category filter parameters
    private var categoryParamKey = "categoryId"
    /**
     * Category ids toggled by chip taps, sent as e.g. {"3","7"} -> "[3,7]" once toString's spaces
     * are removed; HashSet gives no fixed order.
     */
    private var categoryIds = HashSet<String>()

    // Query parameters sent with each course request
    private var queryParams = HashMap<String, String>()
    /**
     * Link values that contained "[" or ","; the categoryId entry acts as the baseline that comes
     * back when no chip is selected.
     */
    private var multiValueParams = HashMap<String, HashSet<String>>()

    // Generic filter parameters
    private var filterParams = HashMap<String, String>()
    /**
     * Filter groups from onFiltersLoaded, replaced by the bottom sheet's selection and reset by
     * pull-to-refresh.
     */
    var filters = ArrayList<FilterGroup>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_listing)

        setupPresenter()
        useSearchAdapter = presenter.getDataManager().isSearchAllowed().getOrFalse()

        // Deep-link entry: the query string of the link supplies every request parameter.
        if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
            try {
                // A logged-out user is sent to login unless the presenter reports a tab listing.
                if (!presenter.isLoggedIn() && !presenter.isTabListing()) {
                    redirectToLogin()
                } else {
                    val uri = intent?.data
                    val queryString = extractQuery(uri?.toString())
                    if (!TextUtils.isEmpty(queryString)) {
                        parseQueryParams(queryString!!)
                        shouldGoToLoginOnBack = true
                    } else {
                        // A link with no query string gives nothing to list, so the user goes to
                        // login.
                        redirectToLogin()
                    }
                }
            } catch (ex: Exception) {
                // Any failure here, such as a non-numeric tabCategoryId reaching toInt in
                // parseQueryParams, shows a toast and closes the screen before any view is set up.
                ex.logException()
                showToastRes(R.string.error_loading)
                finish()
                return
            }
        } else if (intent.hasExtra(PARAM_TAB_CATEGORY_ID) && intent.hasExtra(PARAM_QUERY_PARAM)) {
            tabQueryParam = intent.getStringExtra(PARAM_QUERY_PARAM)

            // Only an all-digit extra is converted, so toInt is never called on text such as
            // "abc".
            if (!TextUtils.isEmpty(intent.getStringExtra(PARAM_TAB_CATEGORY_ID)) &&
                TextUtils.isDigitsOnly(intent.getStringExtra(PARAM_TAB_CATEGORY_ID))
            ) {
                intent.getStringExtra(PARAM_TAB_CATEGORY_ID)?.let { tabCategoryId = it.toInt() }
            }

            tabCategoryName = intent.getStringExtra(PARAM_TAB_CATEGORY_NAME)

            if (!TextUtils.isEmpty(tabQueryParam)) {
                tabQueryParam?.let { parseQueryParams(it) }
            } else {
                // With no query string the tab id is the only parameter, e.g. extra "12" gives
                // tabCategoryId=12, and a rejected extra sends "-1".
                queryParams["tabCategoryId"] = tabCategoryId.toString()
            }
        } else {
            // Without a link or both tab extras there is nothing to load, so the screen closes
            // before any setup.
            finish()
            return
        }

        // The order matters: setupCategories reads multiValueParams filled above, setupSearch
        // creates searchEditText used later, and setupCourseList starts the first load with
        // queryParams.
        setupToolbar()
        setupSearch()
        setupCategories()
        setupCourseList()
        setupFilters()
        afterSetup()

        // INVISIBLE hides the filter icon but keeps its space in the toolbar layout.
        if (presenter.isTabListing() && !presenter.isFilterEnabled()) {
            findViewById<ImageView>(R.id.iv_filter)!!.visibility = View.INVISIBLE
        }

        if (intent.hasExtra(PARAM_COUPON_NAME)) {
            couponName = intent.getStringExtra(PARAM_COUPON_NAME)
            intent.getStringExtra(PARAM_COUPON_DISCOUNT)
        }

        // A source equal to PARAM_SEARCH, ignoring case, opens the keyboard on the search box; any
        // other non-empty source is kept as screenName for analytics.
        if (intent.hasExtra(PARAM_CLICKED_SOURCE) &&
            intent.getStringExtra(PARAM_CLICKED_SOURCE).equals(PARAM_SEARCH, true)
        ) {
            showKeyboard()
            searchEditText?.requestFocus()
        } else if (intent.hasExtra(PARAM_CLICKED_SOURCE) &&
            intent.getStringExtra(PARAM_CLICKED_SOURCE).isNotEmpty()
        ) {
            screenName = intent.getStringExtra(PARAM_CLICKED_SOURCE)
        }
    }

    private fun setupCategories() {
        // Passes the link's categoryId set to the presenter before the first request.
        if (multiValueParams.containsKey("categoryId")) {
            multiValueParams["categoryId"]?.let { presenter.setCategoryIds(ArrayList(it)) }
        }

        subCategoryAdapter = CategoryAdapter(ArrayList())
        subCategoryAdapter?.setOnCategoryClickListener(object : CategoryAdapter.CategoryClickListener {
            override fun onCategoryClicked(subCategory: CategoryResponseModel.CategoryResponse) {
                subCategoryAdapter?.notifyDataSetChanged()
                // A tap toggles the id: the first tap adds it and a second tap removes it.
                if (categoryIds.contains(subCategory.id.toString())) {
                    categoryIds.remove(subCategory.id.toString())
                } else {
                    categoryIds.add(subCategory.id.toString())
                }

                // When no chip is selected, the link's baseline comes back; e.g. link
                // categoryId=[4,9], tap 5 sends "[5]", untap sends "[4,9]" again.
                if (categoryIds.size == 0) {
                    if (multiValueParams.containsKey(categoryParamKey)) {
                        multiValueParams[categoryParamKey]?.let {
                            queryParams[categoryParamKey] = it.toString().replace(" ", "")
                        }
                    } else {
                        queryParams.remove(categoryParamKey)
                    }
                } else {
                    queryParams[categoryParamKey] = categoryIds.toString().replace(" ", "")
                }

                // Restarts from the first page, keeping the current search text and filters.
                presenter.loadCourses(true, searchEditText?.text.toString(), queryParams, filterParams, null)
            }
        })

        findViewById<RecyclerView>(R.id.rvCategories)?.let {
            it.adapter = subCategoryAdapter
            // Two horizontal rows by default; onCategoriesLoaded changes the span count once
            // categories arrive.
            it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // A tab name wins; otherwise the generic title is shown until onCoursesLoaded may supply a
        // header.
        if (!TextUtils.isEmpty(tabCategoryName)) {
            supportActionBar?.title = tabCategoryName
        } else {
            supportActionBar?.title = getString(R.string.courses)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Pull-to-refresh resets chips, filters and search to the state the screen was opened
        // with.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourses)!!.setOnRefreshListener {
            categoryIds.clear()
            subCategoryAdapter?.selectedIds?.clear()
            subCategoryAdapter?.notifyDataSetChanged()

            // Same fallback as a chip tap: restore the link's categoryId set or drop the key.
            if (multiValueParams.containsKey(categoryParamKey)) {
                multiValueParams[categoryParamKey]?.let {
                    queryParams[categoryParamKey] = it.toString().replace(" ", "")
                }
            } else {
                queryParams.remove(categoryParamKey)
            }

            filterParams.clear()
            filters.forEach {
                it.selected.clear()
                // A selectedMax of 0 is what updateFilterState reads as "no range chosen".
                it.selectedMax = 0
                it.selectedMin = 0
            }

            // Recomputes the icon tint and dot for the now empty filterParams.
            updateFilterState(filters)
            // Setting the text fires the TextWatcher, so the reload runs through the debounced
            // search rather than a direct loadCourses call.
            searchEditText?.setText("")
        }

        // Filter button click
        findViewById<ImageView>(R.id.iv_filter)!!.setOnClickListener {
            // The sheet gets the current groups each time so it shows the existing selection.
            filterBottomSheet?.setFilters(filters)
            filterBottomSheet?.show(supportFragmentManager, "GENERIC_FILTER_BOTTOM_SHEET")
        }
    }

    private fun setupSearch() {
        findViewById<View>(R.id.view_empty_margin)!!.visibility = View.VISIBLE
        searchEditText = findViewById(co.valmera.app.R.id.et_search)

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emits the trimmed text on every change; emissions before searchSubject is
                // created below are dropped by the safe call.
                searchSubject?.onNext(s.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        searchSubject = io.reactivex.subjects.PublishSubject.create()
        // Only the text left standing 750 ms after the last keystroke triggers a load; typing
        // "jav" then "java" within that time gives one request for "java".
        searchDisposable = searchSubject
            ?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // An analytics failure is logged and does not stop the search request.
                    try {
                        val data = HashMap<String, Any>()
                        data["search_query"] = it
                        AnalyticsTracker.trackEvent("content_market_search_course", data, this)
                    } catch (ex: Exception) {
                        ex.logException()
                    }

                    // A new query always restarts from the first page.
                    presenter.loadCourses(true, it, queryParams, filterParams, null)
                },
                { error ->
                    error.printStackTrace()
                }
            )
    }

    private fun setupFilters() {
        filterBottomSheet = FilterBottomSheet()
        filterBottomSheet?.setFilterSelectionListener(object : FilterBottomSheet.FilterSelectionListener {
            override fun onFiltersSelected(filters: ArrayList<FilterGroup>) {
                // The sheet's result replaces the groups, then filterParams is rebuilt from them
                // before reloading.
                this@CourseListingActivity.filters.clear()
                this@CourseListingActivity.filters.addAll(filters)
                updateFilterState(this@CourseListingActivity.filters)
                presenter.loadCourses(true, searchEditText?.text.toString(), queryParams, filterParams, null)
            }
        })
        // Falls back to -1 when tabCategoryId was set to null by parseQueryParams.
        presenter.setCategoryId(tabCategoryId ?: -1)
    }

    private fun updateFilterState(filters: ArrayList<FilterGroup>) {
        // Builds filterParams from the activity's own filters list, not from the argument.
        this.filters.forEach {
            // Option groups send their selected keys, e.g. {"en","hi"} -> "[en,hi]" in no fixed
            // order.
            if (it.selected.isNotEmpty()) {
                val selected = HashSet(it.selected.keys)
                filterParams[it.key] = selected.toString().replace(" ", "")
            } else if (it.type.equals("range", true)) {
                // A range is sent only when it was set and narrows the full bounds; bounds 0..1000
                // with 0..500 selected gives "[0,500]", while 0..1000 removes the key.
                if (it.selectedMax != 0 && (it.selectedMin != it.minValue || it.selectedMax != it.maxValue)) {
                    val rangeValue = "[${it.selectedMin},${it.selectedMax}]"
                    filterParams[it.key] = rangeValue
                } else {
                    filterParams.remove(it.key)
                }
            } else {
                filterParams.remove(it.key)
            }
        }

        // The tint and dot show the user that at least one filter is active.
        if (filterParams.size > 0) {
            findViewById<ImageView>(R.id.iv_filter)!!
                .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<View>(R.id.dot_view)!!.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_filter)!!
                .setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText))
            findViewById<View>(R.id.dot_view)!!.visibility = View.INVISIBLE
        }
    }

    override fun onFiltersLoaded(genericFiltersModel: GenericFiltersModel) {
        // Cleared first, so a response without groups leaves the list empty and the panel's
        // visibility unchanged.
        filters.clear()
        genericFiltersModel.data?.groups?.let {
            if (it.size > 0) {
                findViewById<RelativeLayout>(R.id.rlFilters)!!.visibility = View.VISIBLE
                filters.addAll(it)
            } else {
                findViewById<RelativeLayout>(R.id.rlFilters)!!.visibility = View.GONE
            }
        }
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        categories?.run {
            if (categories.size > 0) {
                findViewById<LinearLayout>(R.id.llSubCategories)!!.visibility = View.VISIBLE

                subCategoryAdapter?.setCategories(categories)

                findViewById<RecyclerView>(R.id.rvCategories)?.let { categoryRecyclerView ->
                    if (categories.size > 10) {
                        if (categoryRecyclerView.layoutManager is StaggeredGridLayoutManager) {
                            val layoutManager =
                                categoryRecyclerView.layoutManager as StaggeredGridLayoutManager
                            layoutManager.spanCount = 2
                        }
                    } else {
                        if (categoryRecyclerView.layoutManager is StaggeredGridLayoutManager) {
                            val layoutManager =
                                categoryRecyclerView.layoutManager as StaggeredGridLayoutManager
                            layoutManager.spanCount = 1
                        }
                    }
                }
            } else {
                // An empty list hides the category strip; a null list changes nothing.
                findViewById<LinearLayout>(R.id.llSubCategories)!!.visibility = View.GONE
            }
        }
    }

    private fun setupCourseList() {
        // First page request with no search text, using the parameters parsed in onCreate.
        presenter.loadCourses(true, null, queryParams, filterParams, null)

        if (useSearchAdapter) {
            searchCourseAdapter = SearchCourseAdapter(this, arrayListOf(), this)
        } else {
            courseAdapter = CourseAdapter(this, arrayListOf(), this)
        }

        if (useSearchAdapter) {
            searchCourseAdapter?.setTabListing(presenter.isTabListing())
        } else {
            courseAdapter?.setTabListing(presenter.isTabListing())
        }

        findViewById<RecyclerView>(R.id.rvCourses)?.let {
            it.adapter = if (useSearchAdapter) searchCourseAdapter else courseAdapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    recyclerView.adapter?.let {
                        // Loads the next page when the last item is visible and no request is
                        // running; e.g. 20 items with position 19 visible appends the next page.
                        if (lastVisibleItemPosition + 1 == it.itemCount &&
                            !presenter.isLoading() && presenter.hasMore()
                        ) {
                            presenter.loadCourses(false, searchEditText?.text.toString(), queryParams, filterParams, null)
                        }
                    }
                }
            })
        }
    }

    private fun setupPresenter() {
        // Injection must come before any presenter use; onAttach is paired with onDetach in
        // onDestroy.
        component.inject(this)
        presenter.onAttach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showProgress() {
        // Only turns the spinner on if it isn't already showing.
        if (!findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourses)!!.isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourses)!!.isRefreshing = true
        }
    }

    override fun hideProgress() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourses)!!.isRefreshing) {
            // Keeps the spinner visible for another 500 ms before hiding it.
            Handler().postDelayed({
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourses)!!.isRefreshing = false
            }, 500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads once after returning from a course page, then clears the flag.
        if (shouldReloadOnResume) {
            presenter.loadCourses(true, searchEditText?.text.toString(), queryParams, filterParams, null)
            shouldReloadOnResume = false
        }
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The flag is cleared, so only the first back press is redirected.
        if (shouldGoToLoginOnBack) {
            redirectToLogin()
            shouldGoToLoginOnBack = false
        } else {
            super.onBackPressed()
            couponName.isNotEmpty()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCoursesLoaded(refresh: Boolean, response: CourseListModel) {
        // A refresh replaces the list; a page load appends to it.
        if (refresh) {
            if (useSearchAdapter) {
                searchCourseAdapter?.clear()
            } else {
                courseAdapter?.clear()
            }
        }

        if (useSearchAdapter) {
            searchCourseAdapter?.addCourses(response.courseList.courses)
        } else {
            courseAdapter?.addCourses(response.courseList.courses)
        }

        // The count comes from the server total, not from the adapter's current size.
        findViewById<TextView>(R.id.tv_course_count)!!.text = String.format(
            getString(R.string.courses_total_count),
            response.courseList.totalCount
        )

        // The response header becomes the title only when no tab name was given.
        if (tabCategoryName.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(response.courseList.categoryIdHeader)) {
                supportActionBar?.title = response.courseList.categoryIdHeader
            }
        }

        // Switches between the list and the empty-state view based on how many courses the adapter
        // now holds.
        val hasCourses = if (useSearchAdapter) {
            isCountAbove(searchCourseAdapter?.courses?.size, 0)
        } else {
            isCountAbove(courseAdapter?.courses?.size, 0)
        }

        if (hasCourses) {
            findViewById<RecyclerView>(R.id.rvCourses)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_no_content)!!.visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rvCourses)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_no_content)!!.visibility = View.VISIBLE
        }
    }

    // Returns the part of the link after the first "?", or null if there is none
    private fun extractQuery(uri: String?): String? {
        return if (TextUtils.isEmpty(uri)) {
            null
        } else if (uri!!.contains("?")) {
            uri.split("?")[1]
        } else {
            null
        }
    }

    private fun redirectToLogin() {
        startActivity(Intent(this, LoginLandingActivity::class.java))
        finish()
    }

    private fun parseQueryParams(queryString: String) {
        // The base URL is prefixed only so Uri can parse a bare query string.
        val uri = Uri.parse(AppConfig.getBaseUrl() + "?$queryString")
        if (uri.queryParameterNames.size > 0) {
            for (queryName in uri.queryParameterNames) {
                val q = uri.getQueryParameter(queryName) ?: continue
                // Values with brackets or commas become sets, e.g. "[1, 2,3]" -> {"1","2","3"};
                // others stay single strings.
                if (q.contains("[") || q.contains(",")) {
                    val strings =
                        q.trim().replace("[", "").replace("]", "")
                            .replace(" ", "").split(",")
                    multiValueParams[queryName] = HashSet(strings)
                } else {
                    queryParams[queryName] = q
                }
            }
        }

        if (queryParams.containsKey("tabCategoryId")) {
            // toInt throws on a non-numeric value; onCreate catches that and closes the screen.
            tabCategoryId = queryParams.get("tabCategoryId")?.toInt()
        }

        // Merge multi-value params into query params
        for ((key, value) in multiValueParams) {
            // Each set is written back as e.g. "[1,2]" so a single map carries every request
            // parameter.
            queryParams[key] = value.toString().replace(" ", "")
        }
    }

    override fun onCourseClicked(courseBaseModel: CourseBaseModel) {
        try {
            val data = HashMap<String, Any>()
            data["course_id"] = courseBaseModel.id
            courseBaseModel.name?.let { data["course_name"] = it }
            // e.g. a totalPayableAmount of 49900 is logged as 499.0.
            data["final_amount"] = courseBaseModel.totalPayableAmount / 100f
            data["course_price"] = courseBaseModel.price

            // Logged-in users get PURCHASED or NEW; logged-out users get IMPORTED or NON-IMPORTED
            // only when isOwn is 0.
            if (presenter.isLoggedIn()) {
                data["course_status"] = if (courseBaseModel.isPurchased == AppConstants.YesNo.YES.value)
                    "PURCHASED" else "NEW"
            } else {
                courseBaseModel.isOwn?.let {
                    if (it == 0) {
                        data["course_status"] = if (courseBaseModel.isReselling == AppConstants.YesNo.YES.value)
                            "IMPORTED" else "NON-IMPORTED"
                    }
                }
            }

            tabCategoryId?.let { data["tab_category_id"] = it.toString() }
            tabCategoryName?.let { data["tab_category_name"] = it.toString() }
            tabQueryParam?.let { data["tab_query_param"] = it.toString() }
            screenName?.let { data["screen_name"] = it }

            AnalyticsTracker.trackEvent("course_overview_from_listing", data, this)
        } catch (ex: Exception) {
            ex.logException()
        }

        // Makes onResume reload the list when the user comes back.
        shouldReloadOnResume = true

        // The course page opens through the deep-link navigator with the id, the name and a
        // listing source.
        val deeplinkModel = DeeplinkModel().apply {
            screen = "COURSE_DETAILS"
            paramOne = courseBaseModel.id.toString()
            paramTwo = courseBaseModel.name
            paramSource = "courseListing"
        }

        DeeplinkNavigator.navigate(this, deeplinkModel)
    }

    /**
     * Runs after every setup step in onCreate and does nothing in this class.
     */
    fun afterSetup() {}
}
