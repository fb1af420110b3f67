/*
 * Shows a paged, searchable and filterable list of courses while a coupon is being created, edited
 * or viewed, and sends the coupon onward when the user submits. onCreate reads the coupon bundle
 * and mode flags from the Intent, and configureScreen uses the coupon type prefix to set
 * visibility, button text and whether courses can be selected. The list, search box and filter
 * sheet are then wired up, and the first page is requested from the presenter. Selection toggles,
 * checks, searches and filter changes each become a small JSON event passed to eventSender, which
 * prepareCouponModel attaches to the coupon. On submit, private types open student selection with
 * the serialized coupon, public types ask the presenter to save it, and the presenter's callbacks
 * open the coupon details screen.
 */
package co.valmera.app.ui.tutor.couponManagement.couponCourseDetails

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aq.AttendanceIdList
import com.google.gson.JsonObject
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails
import com.google.gson.Gson
import genericfilters.FilterBottomSheet
import genericfilters.FilterGroup
import genericfilters.GenericFiltersModel
import ed.CouponCoursePresenter
import ed.CouponCourseView
import ed.CourseListAdapter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import m4.CouponCreatedEvent
import analytics.AnalyticsTracker
import io.reactivex.schedulers.Schedulers as IoScheduler
import io.reactivex.subjects.PublishSubject
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Acts as the adapter's Listener for course clicks and checks, and as the presenter's view for
 * course pages, filters and save or update results.
 */
class CouponCourseDetails : BaseActivity(), CourseListAdapter.Listener, CouponCourseView {

    private var courseAdapter: CourseListAdapter? = null
    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null
    private var filterSheet: FilterBottomSheet? = null
    /**
     * Set by configureScreen and read once by setupCourseList, so the screen must be configured
     * before the adapter is built. It stays false for any coupon type that matches no branch.
     */
    private var isSelectable: Boolean = false
    private var isEditMode = false
    private var isCourseEdit = false
    /**
     * Set only in course-edit mode, where it takes the place of the bundle's minimum as the
     * adapter's minimum cart value.
     */
    private var minimumCartValue: Float? = null
    /**
     * Set only in course-edit mode; the SPECIFIC_COURSE_EDIT submit does nothing while it is null.
     */
    private var couponCode: String? = null
    private var skipMenuItem: MenuItem? = null
    /**
     * Last debounced search text, null until the first search. Every later page or filter reload
     * passes it again, so paging keeps the current query.
     */
    private var searchTerm: String? = null


    @Inject
    lateinit var presenter: CouponCoursePresenter<CouponCourseView>
    /**
     * Holds the coupon last prepared for the student selection screen; it is the same object as
     * couponCreateModel.
     */
    var couponModel: CouponCreateModel? = null
    /**
     * Parsed from the PARAM_COUPON_BUNDLE JSON; null when the extra is absent, which leaves every
     * couponCreateModel?. step a no-op.
     */
    private var couponCreateModel: CouponCreateModel? = null
    /**
     * These three tab values are read only while building the local map in onSearchTextChanged.
     */
    private var tabCategoryName: String? = null
    private var tabQueryParam: String? = ""
    private var tabCategoryId: Int? = -1
    private var couponType: String = ""
    /**
     * Lower bound of the price range filter as whole-number text, taken from the bundle or the
     * Intent.
     */
    private var minCartValueText: String = "0"
    /**
     * Upper price bound; onFiltersLoaded replaces it from the server's price filter and falls back
     * to this default if parsing fails.
     */
    private var maxPriceRange: String = "2000000"
    /**
     * Passed as queryParams to every loadCourses call.
     */
    private var filterParams: HashMap<String, String> = HashMap()
    private val bundleParser = Gson()
    /**
     * Maps a filter key to a bracketed value such as "[499,2000000]" or "[a,b]"; it is sent as the
     * filters of each load, and sendFilterEvent strips the brackets.
     */
    private var selectedFilters = HashMap<String, String>()
    /**
     * Filter groups from the server, replaced by whatever the filter sheet returns.
     */
    private var filters = ArrayList<FilterGroup>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_course_details)
        // Injection must come before any presenter call below, since the presenter is lateinit.
        injectDependencies()
        setupToolbar()

        couponCreateModel = bundleParser.fromJson(intent.getStringExtra("PARAM_COUPON_BUNDLE"), CouponCreateModel::class.java)
        couponType = intent.getStringExtra("PARAM_COUPON_TYPE") ?: ""
        couponCreateModel?.let {
            // The fractional part is dropped: a minimum of 499.99 gives "499", so the price filter
            // becomes "[499,2000000]".
            minCartValueText = it.minimumCartValueAllowed.toInt().toString()
            selectedFilters["priceRange"] = "[$minCartValueText,2000000]"
            sendPriceFilter(minCartValueText)
        }
        isEditMode = intent.getBooleanExtra("PARAM_EDIT_COUPON", false)
        if (isEditMode) {
            // A later course-edit title overrides this one, because its title is set afterwards.
            supportActionBar?.title = getString(R.string.edit_coupon_code)
        }
        isCourseEdit = intent.getBooleanExtra("PARAM_COUPON_COURSE_EDIT", false)
        if (isCourseEdit) {
            supportActionBar?.title = getString(R.string.edit_course_list)
            minimumCartValue = intent.getStringExtra("PARAM_MINIMUM_CART_VALUE")?.toFloatOrNull() ?: 0f // the course editor sends it as text
            couponCode = intent.getStringExtra("PARAM_COUPON_CODE")
        }
        // Must run before setupCourseList so the adapter gets the final isSelectable.
        configureScreen(couponType)
        setupCourseList()
        setupFilterButton()
        setupSearch()
        setupFilterSheet()
        filterParams.apply { put("tabCategoryId", "1"); put("filterId", "") }
        // The button's action depends on couponType; see onSubmitClicked.
        findCourseView(R.id.button)!!.setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * Branches match by prefix and the first match wins; no prefix here is itself a prefix of
     * another, so the order does not change the result.
     */
    private fun configureScreen(couponType: String) {
        when {
            couponType.startsWith("COUPON_DETAILS_SCREEN") -> {
                findCourseView(R.id.button_container)!!.visibility = View.GONE
                findCourseView(R.id.ll_courseSelection)!!.visibility = View.GONE
                findCourseView(R.id.tag)!!.visibility = View.GONE
                isSelectable = false
                supportActionBar?.title = getString(R.string.eligible_courses)
                // In the read-only details view, the minimum from the Intent replaces the
                // bundle's, and all earlier filters are cleared.
                minCartValueText = intent.getStringExtra("PARAM_MINIMUM_CART_VALUE") ?: "0"
                selectedFilters.clear()
                // This runs before setupFilterSheet, so maxPriceRange still holds its default
                // here.
                selectedFilters["priceRange"] = "[$minCartValueText,$maxPriceRange]"
                sendPriceFilter(minCartValueText)
            }

            couponType.startsWith("PUBLIC_STUDENT_ALL_COURSES") -> {
                (findCourseView(R.id.button) as Button).text = getString(R.string.finish)
                findCourseView(R.id.ll_courseSelection)!!.visibility = View.GONE
                isSelectable = false
            }

            couponType.startsWith("SPECIFIC_COURSE_EDIT") -> {
                (findCourseView(R.id.button) as Button).text = getString(R.string.finish)
                (findCourseView(R.id.selectedCourses) as TextView).text = getString(R.string.all_courses)
                findCourseView(R.id.ll_course_details)!!.visibility = View.GONE
                minCartValueText = intent.getStringExtra("PARAM_MINIMUM_CART_VALUE") ?: "0"
                // The select-all toggle is wired only for types that allow selection.
                findCourseView(R.id.selectDeselectCourses)!!.setOnClickListener { onSelectAllToggleEdit(it) }
                isSelectable = true
                selectedFilters.clear()
                selectedFilters["priceRange"] = "[$minCartValueText,$maxPriceRange]"
                sendPriceFilter(minCartValueText)
            }

            couponType.startsWith("PRIVATE_STUDENT_ALL_COURSES") -> {
                (findCourseView(R.id.button) as Button).text = getString(R.string.label_next)
                findCourseView(R.id.ll_courseSelection)!!.visibility = View.GONE
                isSelectable = false
            }

            couponType.startsWith("PUBLIC_STUDENT_SPECIFIC_COURSES") -> {
                (findCourseView(R.id.button) as Button).text = getString(R.string.finish)
                (findCourseView(R.id.selectedCourses) as TextView).text = getString(R.string.all_courses)
                findCourseView(R.id.ll_course_details)!!.visibility = View.GONE
                findCourseView(R.id.selectDeselectCourses)!!.setOnClickListener { onSelectAllToggleEdit(it) }
                isSelectable = true
            }

            couponType.startsWith("PRIVATE_STUDENT_SPECIFIC_COURSES") -> {
                (findCourseView(R.id.button) as Button).text = getString(R.string.label_next)
                (findCourseView(R.id.selectedCourses) as TextView).text = getString(R.string.all_courses)
                findCourseView(R.id.ll_course_details)!!.visibility = View.GONE
                findCourseView(R.id.selectDeselectCourses)!!.setOnClickListener { onSelectAllTogglePrivate(it) }
                isSelectable = true
            }
        }
    }

    /**
     * Decides by the label's current text, which onCoursesLoaded resets to "select all" on every
     * first page. Each branch records its event before the adapter's selection changes.
     */
    private fun onSelectAllToggleEdit(view: View) {
        val currentText = (findCourseView(R.id.selectDeselectCourses) as TextView).text.toString()
        if (currentText.contentEquals(getString(R.string.select_all))) {
            sendEvent("SELECT_ALL", "true")
            (findCourseView(R.id.selectDeselectCourses) as TextView).text = getString(R.string.deselect_all)
            courseAdapter?.selectAll()
        } else {
            sendEvent("DESELECT_ALL", "true")
            (findCourseView(R.id.selectDeselectCourses) as TextView).text = getString(R.string.select_all)
            courseAdapter?.setSelectedPosition(0)
            courseAdapter?.clearSelection()
        }
    }

    /**
     * Follows the same steps as onSelectAllToggleEdit; it is wired only for the private
     * specific-courses type.
     */
    private fun onSelectAllTogglePrivate(view: View) {
        val currentText = (findCourseView(R.id.selectDeselectCourses) as TextView).text.toString()
        if (currentText.contentEquals(getString(R.string.select_all))) {
            sendEvent("SELECT_ALL", "true")
            (findCourseView(R.id.selectDeselectCourses) as TextView).text = getString(R.string.deselect_all)
            courseAdapter?.selectAll()
        } else {
            sendEvent("DESELECT_ALL", "true")
            (findCourseView(R.id.selectDeselectCourses) as TextView).text = getString(R.string.select_all)
            courseAdapter?.setSelectedPosition(0)
            courseAdapter?.clearSelection()
        }
    }

    private fun setupToolbar() {
        (findCourseView(R.id.toolbar) as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar((findCourseView(R.id.toolbar) as Toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Default title; onCreate and configureScreen may override it afterwards.
        supportActionBar?.title = getString(R.string.create_coupon_code)
    }

    private fun injectDependencies() {
        getActivityComponent().inject(this)
        // Attaching the view lets the presenter deliver onCoursesLoaded, onFiltersLoaded and the
        // save or update callbacks here.
        presenter.attachView(this)
    }

    private fun setupCourseList() {
        courseAdapter = CourseListAdapter(this, arrayListOf(), this)
        courseAdapter?.setSelectable(isSelectable)
        // Course edit uses the cart value from the Intent; other modes use the bundle's minimum,
        // which is null when there is no bundle.
        if (isCourseEdit) {
            minimumCartValue?.let { courseAdapter?.setMinCartValue(it.toFloat()) }
        } else {
            courseAdapter?.setMinCartValue(couponCreateModel?.minimumCartValueAllowed)
        }
        // Requests the first page with the current search term and filters.
        presenter.loadCourses(showProgress = false, query = searchTerm, queryParams = filterParams, filters = selectedFilters, null)

        (findCourseView(R.id.rvCourses) as RecyclerView?)?.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = courseAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val llm = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = llm.findLastVisibleItemPosition()
                    // only load the next page once the last item is visible
                    if (recyclerView.adapter == null || lastVisibleItemPosition + 1 != recyclerView.adapter?.itemCount) return
                    // Checking that no load is in flight keeps repeated scroll callbacks from
                    // requesting the same page twice.
                    if (!presenter.isLoading() && presenter.hasNextPage()) {
                        presenter.loadCourses(showProgress = false, query = searchTerm, queryParams = filterParams, filters = selectedFilters, null)
                    }
                }
            })
        }
    }

    /**
     * A first page replaces the list or shows the empty state; later pages are appended. A null
     * course list on the first page leaves the views unchanged.
     */
    override fun onCoursesLoaded(isFirstPage: Boolean, response: CourseListModel) {
        if (isFirstPage) {
            (findCourseView(R.id.selectDeselectCourses) as TextView).text = getString(R.string.select_all)
            response.courseList.courses?.let { list ->
                if (list.size > 0) {
                    (findCourseView(R.id.rvCourses) as RecyclerView).visibility = View.VISIBLE
                    (findCourseView(R.id.ll_no_content) as LinearLayout).visibility = View.GONE
                    courseAdapter?.setCourses(list)
                } else {
                    (findCourseView(R.id.rvCourses) as RecyclerView).visibility = View.GONE
                    (findCourseView(R.id.ll_no_content) as LinearLayout).visibility = View.VISIBLE
                }
            }
        } else {
            courseAdapter?.appendCourses(response.courseList.courses)
        }
    }

    override fun onCourseClicked(courseBaseModel: CourseBaseModel) {
        // Opens the course detail screen; tapping a course does not change the selection.
        startActivity(Intent(this, OnlineBatchDetailActivity::class.java)
            .putExtra("PARAM_COURSE_NAME", courseBaseModel.name)
            .putExtra("PARAM_COURSE_ID", courseBaseModel.id))
    }

    /**
     * Matches the whole type string exactly, whereas configureScreen matches prefixes.
     * COUPON_DETAILS_SCREEN has no branch, and its button container is hidden.
     */
    private fun onSubmitClicked(view: View) {
        when (couponType) {
            "PRIVATE_STUDENT_SPECIFIC_COURSES" -> {
                val intent = Intent(this, CouponStudentSelection::class.java)
                // Serializes the coupon, with the events attached, and passes the edit flag so
                // student selection continues the same create or edit flow.
                couponModel = prepareCouponModel()
                intent.putExtra("PARAM_COUPON_BUNDLE", bundleParser.toJson(couponModel))
                intent.putExtra("PARAM_EDIT_COUPON", isEditMode)
                startActivity(intent)
            }

            "PRIVATE_STUDENT_ALL_COURSES" -> {
                val intent = Intent(this, CouponStudentSelection::class.java)
                couponModel = prepareCouponModel()
                intent.putExtra("PARAM_COUPON_BUNDLE", bundleParser.toJson(couponModel))
                intent.putExtra("PARAM_EDIT_COUPON", isEditMode)
                startActivity(intent)
            }

            "PUBLIC_STUDENT_ALL_COURSES" -> {
                // Public coupons are saved directly, and the result arrives in onCouponSaved.
                presenter.saveCoupon(couponCreateModel = prepareCouponModel(), isEditMode = isEditMode)
            }

            "PUBLIC_STUDENT_SPECIFIC_COURSES" -> {
                presenter.saveCoupon(couponCreateModel = prepareCouponModel(), isEditMode = isEditMode)
            }

            "SPECIFIC_COURSE_EDIT" -> {
                // Records SUBMIT, then hands the whole event collection to the presenter for this
                // coupon code; the result arrives in onCouponUpdated.
                couponCode?.let {
                    sendEvent("SUBMIT", "true")
                    presenter.updateCoupon(eventSender, couponCode = it)
                }
            }
        }
    }

    /**
     * Changes and returns the shared couponCreateModel. The skip path (navOnly) clears the course
     * filters. Otherwise SUBMIT is recorded first, so it is in eventSender before eventSender is
     * attached.
     */
    private fun prepareCouponModel(navOnly: Boolean = false): CouponCreateModel? {
        if (navOnly) couponCreateModel?.appliedFiltersCourses = null
        else {
            sendEvent("SUBMIT", "true")
            couponCreateModel?.appliedFiltersCourses = eventSender
        }
        return couponCreateModel
    }

    private fun onFilterClicked(view: View) {
        // Passing the current groups lets the sheet show the selections already made.
        filterSheet?.setFilters(filters)
        filterSheet?.show(supportFragmentManager, "GENERIC_FILTER_BOTTOM_SHEET")
    }

    /**
     * A null coupon means the save failed and shows an error toast. Creation alone is tracked in
     * analytics, with tutor_id added only for tutors; both create and edit post CouponCreatedEvent
     * and open the details screen.
     */
    override fun onCouponSaved(coupon: CouponBaseModel?) {
        coupon?.let {
            val map = HashMap<String, Any>()
            map["coupon_code"] = couponCreateModel?.code.toString()
            map["screen_name"] = "course"
            if (presenter.isTutor()) {
                map["tutor_id"] = presenter.getUser().id
            }

            if (isEditMode) {
                showToast(getString(R.string.coupon_updated_successfully))
            } else {
                AnalyticsTracker.trackEvent("coupon_created", map, this)
                showToast(getString(R.string.coupon_created_successfully))
            }
            (applicationContext as ValmeraApplication).getChatStore().post(CouponCreatedEvent())
            startActivity(Intent(this, CouponDetails::class.java)
                .putExtra("PARAM_COUPON_CODE", couponCreateModel?.code.toString())
                .putExtra("PARAM_IS_EDITABLE", true))
        } ?: run { showToast(getString(R.string.something_went_wrong)) }
    }

    /**
     * Uses couponCode from the Intent, because course-edit mode does not read it from the bundle.
     */
    override fun onCouponUpdated(coupon: CouponBaseModel?) {
        coupon?.let {
            showToast(getString(R.string.coupon_course_updated))
            startActivity(Intent(this, CouponDetails::class.java)
                .putExtra("PARAM_COUPON_CODE", couponCode)
                .putExtra("PARAM_IS_EDITABLE", true))
        } ?: run { showToastRes(R.string.something_went_wrong) }
    }

    override fun onDestroy() {
        // Disposing stops debounced search results from calling back after the activity is gone.
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        // Kept so the single option can be retitled "skip"; onPrepareOptionsMenu controls whether
        // it is shown.
        skipMenuItem = menu.findItem(R.id.option_1)
        skipMenuItem?.title = getString(R.string.skip)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val item = menu?.findItem(R.id.option_1)
        // Skipping is offered only for the two specific-courses types, so only those types can
        // reach showSkipCoursesDialog.
        if (couponType == "PRIVATE_STUDENT_SPECIFIC_COURSES" || couponType == "PUBLIC_STUDENT_SPECIFIC_COURSES") {
            item?.isVisible = true
        } else item?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { onBackPressed(); true }
            R.id.option_1 -> { showSkipCoursesDialog(couponType); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Check and uncheck events carry the course id as their data.
     */
    override fun onCourseChecked(id: String) { sendEvent("CHECK", id) }
    override fun onCourseUnchecked(id: String) { sendEvent("UNCHECK", id) }

    /**
     * The dialog cannot be dismissed without a choice. "Assign courses" keeps the user here, while
     * "skip anyway" goes on with no course filters: the private type opens student selection, and
     * the public type saves at once.
     */
    private fun showSkipCoursesDialog(couponType: String) {
        val alertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.coupon_skip_courses))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.assign_courses)) { di, _ -> di?.dismiss() }
            .setNegativeButton(getString(R.string.skip_anyway)) { di, _ ->
                if (couponType.contentEquals("PRIVATE_STUDENT_SPECIFIC_COURSES")) {
                    val intent = Intent(this, CouponStudentSelection::class.java)
                    couponModel = prepareCouponModel(true)
                    intent.putExtra("PARAM_COUPON_BUNDLE", bundleParser.toJson(couponModel))
                    intent.putExtra("PARAM_EDIT_COUPON", isEditMode)
                    startActivity(intent)
                } else {
                    presenter.saveCoupon(couponCreateModel = prepareCouponModel(true), isEditMode = isEditMode)
                }
                di?.dismiss()
            }
        val alertDialog1 = alertDialog.create()
        if (!alertDialog1.isShowing) alertDialog1.show()
    }

    /**
     * When filters are applied, selectedFilters is rebuilt first, then the FILTER event is
     * recorded and the first page reloaded, so both use the new values.
     */
    private fun setupFilterSheet() {
        filterSheet = FilterBottomSheet()
        filterSheet?.setFilterSelectionListener(object : FilterBottomSheet.FilterSelectionListener {
            override fun onFiltersSelected(filters: java.util.ArrayList<FilterGroup>) {
                this@CouponCourseDetails.filters.clear()
                this@CouponCourseDetails.filters.addAll(filters)
                updateFilterIndicator(this@CouponCourseDetails.filters)
                sendFilterEvent(selectedFilters)
                presenter.loadCourses(showProgress = true, query = searchTerm, queryParams = filterParams, filters = selectedFilters, null)
            }
        })
        // The result arrives in onFiltersLoaded.
        presenter.loadFilters(1)
    }

    /**
     * Collects every JSON event sent from this screen; prepareCouponModel stores it on the coupon
     * as appliedFiltersCourses.
     */
    val eventSender = AttendanceIdList()

    /**
     * Reads the field this.filters rather than the parameter. An option group with keys a and b
     * gives HashSet text "[a, b]", stored as "[a,b]". A range of 0..5000 left at 0..5000, or with
     * selectedMax 0, is removed; 100..5000 gives "[100,5000]". Keys that belong to no group are
     * left as they are.
     */
    private fun updateFilterIndicator(filters: java.util.ArrayList<FilterGroup>) {
        var isFiltersSelected = false

        this.filters.forEach {
            if (it.selectedOptions.isNotEmpty()) {
                val selectedValues = HashSet(it.selectedOptions.keys)
                selectedFilters[it.filterKey] = selectedValues.toString().replace(" ", "")
                isFiltersSelected = true
            } else if (it.type.equals("range", true)) {
                if (it.selectedMax != 0 && !(it.selectedMin == it.min && it.selectedMax == it.max)) {
                    selectedFilters[it.filterKey] = "[${it.selectedMin},${it.selectedMax}]"
                    isFiltersSelected = true
                } else {
                    selectedFilters.remove(it.filterKey)
                }
            } else {
                selectedFilters.remove(it.filterKey)
            }
        }

        // The tint and the dot show whether any group currently holds a selection.
        if (isFiltersSelected) {
            (findCourseView(R.id.iv_filter) as ImageView).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            findCourseView(R.id.dot_view)!!.visibility = View.VISIBLE
        } else {
            (findCourseView(R.id.iv_filter) as ImageView).setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText))
            findCourseView(R.id.dot_view)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * A null or empty list clears the filters and leaves maxPriceRange unchanged. The price group
     * is found by its label, ignoring case.
     */
    override fun onFiltersLoaded(genericFiltersModel: GenericFiltersModel) {
        filters.clear()
        genericFiltersModel.filtersData?.filters?.takeIf { it.isNotEmpty() }?.let {
            filters.addAll(it)
            try {
                var priceFilter: FilterGroup? = null
                for (filter in it) {
                    if (filter.label.equals("PRICE RANGE", true)) {
                        priceFilter = filter
                        break
                    }
                }
                // the upper price bound is the last value of the last option's name
                priceFilter?.items?.let { items ->
                    val lastOptionName = items[items.lastIndex].name
                    // For example, a last option named "50000,100000" gives "100000".
                    val parts = lastOptionName.split(",")
                    maxPriceRange = parts[parts.lastIndex]
                }
            } catch (e: Exception) {
                // Empty items make the lastIndex lookup throw, so the bound falls back to its
                // default.
                maxPriceRange = "2000000"
            }
        }
    }

    private fun setupSearch() {
        (findCourseView(R.id.et_search) as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // The subject is created after this listener is set, so the ?. ignores any text that
            // changes before then. Text is trimmed before it is emitted.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) { searchSubject?.onNext(text.toString().trim()) }
            override fun afterTextChanged(editable: Editable?) {}
        })
        searchSubject = PublishSubject.create<String>()
        // Only a value followed by 750 ms of quiet passes through; fast typing of "math" gives a
        // single search. Results are handled on the main thread because the handler touches views
        // and the presenter.
        searchDisposable = searchSubject?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(IoScheduler.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ searchTerm -> onSearchTextChanged(searchTerm) }, { e -> onSearchError(e) })
    }

    /**
     * Errors are only printed.
     */
    private fun onSearchError(error: Throwable) { error.printStackTrace() }

    private fun onSearchTextChanged(searchTerm: String) {
        val map = HashMap<String, Any>()
        map["ACTION"] = "Courses Search"
        map["searchTerm"] = searchTerm
        // Stored so that paging and filter reloads keep this query.
        this@CouponCourseDetails.searchTerm = searchTerm
        // Recorded before the reload, so the event history follows the order of the user's
        // actions.
        sendEvent("SEARCH", searchTerm)
        tabCategoryId?.let { map["tabCategoryId"] = it.toString() }
        tabCategoryName?.let { map["tabCategoryName"] = it }
        tabQueryParam?.let { map["tabQueryParam"] = it }
        // Reloads from the first page with a progress indicator.
        presenter.loadCourses(showProgress = true, query = searchTerm, queryParams = filterParams, filters = selectedFilters, null)
    }

    private fun setupFilterButton() {
        (findCourseView(R.id.tvFilter) as TextView).setOnClickListener { onFilterClicked(it) }
    }

    /**
     * Records a FILTER event whose data is a nested JSON string, such as
     * {"tabCategoryId":"1","priceRange":"[499,2000000]"} for price "499"; the upper bound is
     * always 2000000 here.
     */
    fun sendPriceFilter(price: String) {
        val requestObject = JsonObject().apply {
            addProperty("event", "FILTER")
            addProperty("data", JsonObject().apply {
                addProperty("tabCategoryId", "1")
                addProperty("priceRange", "[${price},2000000]")
            }.toString())
        }
        eventSender.send(requestObject)
    }

    /**
     * Each entry loses its first and last characters, so "[100,5000]" is sent as "100,5000"; data
     * is added as a JSON string, not an object.
     */
    private fun sendFilterEvent(params: HashMap<String, String>?) {
        val requestObject = JsonObject().apply {
            addProperty("event", "FILTER")
            val data = JsonObject()
            data.addProperty("tabCategoryId", "1")
            // values are stored as "[...]"; the brackets are stripped here
            params?.let { map ->
                map.forEach { (key, value) -> data.addProperty(key, value.substring(1, value.length - 1)) }
            }
            addProperty("data", data.toString())
        }
        eventSender.send(requestObject)
    }

    /**
     * Both key and value go in as plain strings under "event" and "data".
     */
    private fun sendEvent(key: String, value: String) {
        val requestObject = JsonObject().apply {
            addProperty("event", key)
            addProperty("data", value)
        }
        eventSender.send(requestObject)
    }

    /**
     * Only lookups that found a view are cached, so a missing id is looked up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private fun findCourseView(id: Int): View? {
        val cached = viewCache[id]; if (cached != null) return cached
        val found = findViewById<View>(id); if (found != null) viewCache[id] = found; return found
    }

    companion object
}
