/*
 * Lets the user pick courses for going live from a paged, searchable list and returns the picks to
 * the caller. Courses passed in the intent form the initial selection. onCreate sets up the view
 * model first, because both search and list setup call it, and reads entityId before the list is
 * built. Search changes and scrolling to the bottom both go through loadCourses. Results come back
 * through courseListState and are handed to the adapter. Proceed returns the merged selection from
 * the passed-in list and the adapter's items.
 */
package co.valmera.app.ui.common.liveClasses.courseList

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.courseList.CourseListModel
import co.valmera.app.data.model.liveClasses.courseList.LiveCourseModel
import co.valmera.app.ui.base.BaseActivity
import d9.ViewUtils
import kotlinx.android.synthetic.main.activity_course_list_live.*
import live.CourseListLiveViewModel
import adapters.CourseListLiveAdapter
import java.util.Timer
import java.util.TimerTask

class CourseListLiveActivity : BaseActivity(), CourseListLiveAdapter.CourseSelectionListener {

    private lateinit var courseListLiveAdapter: CourseListLiveAdapter
    private lateinit var viewModel: CourseListLiveViewModel
    /**
     * Only assigned in onCreate. The adapter is given its own empty list, so this holds just the
     * caller's initial selection.
     */
    private var liveCourses: ArrayList<LiveCourseModel>? = null
    private var entityId: Int = -1

    /**
     * Replaced with a fresh Timer for each non-empty query, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private var searchTimer = Timer()
    /**
     * Created on the main thread, so it posts the debounced search back there from the Timer's
     * background thread.
     */
    private val handler = Handler()

    /**
     * Each page request asks for up to 20 courses, enough to fill the screen so it can scroll to
     * the end and load the next page.
     */
    private val pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list_live)

        initViewModel()
        setupToolbar()

        // Must be read before setupRecyclerView, since both the adapter and the first fetch use
        // it.
        entityId = intent.getIntExtra(PARAM_ENTITY_ID, -1)

        if(intent.hasExtra(PARAM_COURSE_LIST)) {
            liveCourses = intent.getParcelableArrayListExtra(PARAM_COURSE_LIST)
            // Proceed starts enabled only if the passed list is non-empty. Otherwise the first
            // selection change enables it.
            btn_proceed.isEnabled = !liveCourses.isNullOrEmpty()
        }

        if (liveCourses == null) {
            liveCourses = ArrayList()
        }

        setupSearch()
        setupRecyclerView()
        observeViewModel()

        btn_proceed.setOnClickListener {
            val selected = getSelectedCourses()
            // An empty merged selection shows a toast and keeps the screen open.
            if(selected.isEmpty()) {
                Toast.makeText(
                    this, getString(R.string.select_at_least_one_course_msg), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            val resultIntent = Intent()
            resultIntent.putParcelableArrayListExtra(PARAM_COURSE_LIST, getSelectedCourses())
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun initViewModel() {
        getComponent()?.inject(this)
        viewModel = ViewModelProvider(this, appMessenger)[CourseListLiveViewModel::class.java]
    }

    private fun setupToolbar() {
        toolbar_course_list.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar_course_list)
        supportActionBar?.run {
            title = getString(R.string.go_live)
            setDisplayHomeAsUpEnabled(true)
        }
        toolbar_course_list.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setupSearch() {
        // Configure SearchView appearance
        search_view.findViewById<View>(R.id.search_plate)!!.setBackgroundColor(
            resources.getColor(R.color.white)
        )

        // Tapping either the container or the search layout expands an iconified SearchView and
        // hides the tv_search label.
        layout_search_container.setOnClickListener {
            val searchView = findViewById<SearchView>(R.id.search_view)!!
            if (searchView.isIconified) {
                tv_search?.visibility = View.GONE
                searchView.isIconified = false
            }
        }

        layout_search.setOnClickListener {
            val searchView = findViewById<SearchView>(R.id.search_view)!!
            if (searchView.isIconified) {
                tv_search?.visibility = View.GONE
                searchView.isIconified = false
            }
        }

        // Handle search view click
        search_view.setOnSearchClickListener {
            tv_search.visibility = View.GONE
        }

        search_view.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val searchView = findViewById<SearchView>(R.id.search_view)!!
                // When focus leaves an empty query, the view collapses and the label reappears. A
                // non-empty query stays expanded.
                if (searchView.query.toString().isEmpty()) {
                    searchView.onActionViewCollapsed()
                    tv_search.visibility = View.VISIBLE
                }
            }
        }

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling; searches run
                // only from text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text cancels any pending search. It reloads the unfiltered list at
                // once, but only while the search view has a non-zero width.
                if (TextUtils.isEmpty(newText)) {
                    searchTimer.cancel()
                    if (search_view.width > 0) {
                        viewModel.searchQuery = null
                        loadCourses(true)
                    }
                } else {
                    // Debounced search with 500ms delay
                    searchTimer.cancel()
                    // Each change cancels the previous timer, so only text left unchanged for 500
                    // ms triggers a refresh. For example, typing "abc" quickly yields one search
                    // for "abc".
                    searchTimer = Timer()
                    searchTimer.schedule(object : TimerTask() {
                        override fun run() {
                            handler.post {
                                viewModel.searchQuery = newText
                                loadCourses(true)
                            }
                        }
                    }, 500)
                }
                return true
            }
        })
    }

    private fun setupRecyclerView() {
        rv_course_list.apply {
            layoutManager = LinearLayoutManager(this@CourseListLiveActivity)
            addItemDecoration(DividerItemDecoration(this@CourseListLiveActivity, DividerItemDecoration.VERTICAL))
        }

        courseListLiveAdapter = CourseListLiveAdapter(arrayListOf(), this@CourseListLiveActivity, entityId)
        rv_course_list?.adapter = courseListLiveAdapter

        // For the first fetch, a valid entityId is moved to the front of the ids. For example,
        // entityId 7 with selected [3, 7, 9] gives [7, 3, 9], and with [3, 9] also gives [7, 3,
        // 9].
        val selectedItemIds = getSelectedCourseIds()
        val courseIds = arrayListOf<Int>()
        if(ViewUtils.isValid(entityId)) {
            selectedItemIds.remove(entityId)
            courseIds.add(entityId)
        }

        courseIds.addAll(selectedItemIds)
        // The first page is requested as a non-refresh. Later loads pass only ids from
        // liveCourses, without entityId.
        viewModel.fetchCourses(false, courseIds, pageSize)

        // Pagination
        rv_course_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page loads only when the list cannot scroll further down, scrolling has
                // stopped, no request is in flight and the view model reports more pages.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isLoading && viewModel.canLoadMore) {
                    loadCourses(false)
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.courseListState.observe(this) { resource ->
            when (resource.status) {
                co.valmera.app.ui.base.ResourceStatus.LOADING -> {
                    showProgress()
                }
                co.valmera.app.ui.base.ResourceStatus.SUCCESS -> {
                    hideProgress()
                    // The data is read as a pair of the refresh flag and the loaded page.
                    val resultPair = resource.data as Pair<Boolean, CourseListModel>?
                    val refresh = resultPair?.first!!
                    val model = resultPair!!.second
                    onCoursesLoaded(refresh, model)
                }
                co.valmera.app.ui.base.ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(resource.error?.localizedMessage ?: getString(R.string.some_error_occurred))
                }
                else -> {}
            }
        }
    }

    private fun onCoursesLoaded(isRefresh: Boolean, model: CourseListModel) {
        // The loading flag is cleared before the null check, so a page with no course list still
        // allows the next page request.
        viewModel.isLoading = false
        val items = model.liveCourseListModel ?: return

        // The refresh flag is passed through, so search results go in as a refresh and first or
        // scroll pages do not.
        courseListLiveAdapter.updateCourses(isRefresh, items)
    }

    private fun loadCourses(isRefresh: Boolean) {
        viewModel.fetchCourses(
            isRefresh = isRefresh,
            previouslySelectedCourseIds = getSelectedCourseIds(),
            pageSize = pageSize
        )
    }

    /**
     * Reads only the caller's liveCourses, not the adapter. Courses without a courseId are
     * skipped, and ids are converted with toInt.
     */
    private fun getSelectedCourseIds() : ArrayList<Int> {
        val selected = arrayListOf<Int>()

        liveCourses?.forEach { course ->
            if(ViewUtils.isTrue(course.isSelected)) {
                course.courseId?.let { selected.add(it.toInt()) }
            }
        }
        return selected
    }

    private fun getSelectedCourses(): ArrayList<LiveCourseModel> {
        // A linked map keyed by id keeps insertion order and drops duplicates. Adapter items then
        // add newly ticked courses and remove unticked ones. For example, passed-in {3, 5} with
        // the adapter showing 5 unticked and 8 ticked yields [3, 8].
        val mapSelected = linkedMapOf<Int, LiveCourseModel>()

        liveCourses?.forEach { course ->
            if(ViewUtils.isTrue(course.isSelected)) {
                course.courseId?.let { mapSelected[it.toInt()] = course }
            }
        }

        // Selection state shown in the adapter overrides the initially passed courses
        courseListLiveAdapter.items.forEach { course ->
            val id = course.courseId?.toInt() ?: -1

            // A missing courseId becomes -1 and goes through this check before it is used as a
            // key.
            if(ViewUtils.isInvalid(id)) {
                return@forEach
            }

            if(!mapSelected.containsKey(id) && ViewUtils.isTrue(course.isSelected)) {
                mapSelected[id] = course
            } else if(mapSelected.containsKey(id) && ViewUtils.isFalse(course.isSelected)) {
                mapSelected.remove(id)
            }
        }

        return ArrayList(mapSelected.values)
    }

    override fun onCourseSelectionChanged(
        liveCourse: LiveCourseModel,
        position: Int,
        isSelected: Boolean
    ) {
        // Any change, even an untick that leaves nothing selected, enables Proceed; the Proceed
        // handler's empty check covers that case.
        if (!btn_proceed.isEnabled) {
            btn_proceed.isEnabled = true
        }
    }

    companion object {
        const val PARAM_ENTITY_ID = "PARAM_ENTITY_ID"
        /**
         * The same key carries the initial selection in and the chosen courses back out in the
         * result intent.
         */
        const val PARAM_COURSE_LIST = "PARAM_COURSE_LIST"
    }
}
