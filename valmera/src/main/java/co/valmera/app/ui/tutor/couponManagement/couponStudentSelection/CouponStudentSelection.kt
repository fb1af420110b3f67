/*
 * Lets a tutor choose which students a coupon applies to, and can also show a read-only list of
 * eligible students. onCreate wires the views, asks the presenter for the first page of students
 * and for filter groups, and reads the mode flags from intent extras; results come back through
 * the overridden view callbacks. Search text is debounced, and filter choices are turned into a
 * key-to-value map; each reload passes both to fetchStudents. Every user action is appended to the
 * shared events JSON array, which is sent with the coupon code on a course edit or attached to the
 * coupon model on submit. The presenter must be injected and attached before any other setup step
 * calls it.
 */
package co.valmera.app.ui.tutor.couponManagement.couponStudentSelection

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import genericfilters.FilterBottomSheet
import genericfilters.FilterGroup
import genericfilters.GenericFiltersModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import nd.CouponSelectionModel
import nd.CouponSelectionPresenter
import nd.CouponSelectionView
import nd.StudentSelectionAdapter

import analytics.AnalyticsTracker

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CouponStudentSelection : BaseActivity(), CouponSelectionView, StudentSelectionAdapter.StudentListener {

    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set only from the first first-page result after launch, so later searches or filters never
     * change it; it caps getSelectCount and fills the details-screen title.
     */
    private var totalStudents = 0
    /**
     * Stays 0 until the first first-page result arrives and is 1 afterwards, which separates the
     * launch load from later reloads.
     */
    private var loadCount = 0
    /**
     * Starts equal to totalStudents, then holds the total of the most recent first-page result.
     */
    private var selectedCount = 0
    /**
     * Parsed in onCreate from the PARAM_COUPON_BUNDLE JSON extra; Gson returns null when that
     * extra is absent.
     */
    private var couponModel: CouponCreateModel? = null

    @Inject
    lateinit var presenter: CouponSelectionPresenter<CouponSelectionView>
    private var studentAdapter: StudentSelectionAdapter? = null
    private var filterSheet: FilterBottomSheet?=null
    private val filters = ArrayList<FilterGroup>()
    /**
     * Created only after the text listener is added; the listener uses a safe call, so text
     * changes before that point are dropped.
     */
    private var searchSubject: PublishSubject<String>? = null
    private var searchSubscription: Disposable? = null
    /**
     * Maps a filter key to its serialized value, either an id list such as "[3,7]" or a range such
     * as "[10,100]"; every fetchStudents call passes it.
     */
    private var selectedFilters = hashMapOf<String,String>()
    private val gson = Gson()
    /**
     * Ordered log of {event, data} objects appended by the send methods; the shown code never
     * clears it, so it holds every action since launch.
     */
    private var events = JsonArray()
    private var isCourseEdit = false
    private var couponCode: String? = null
    private var isDetailsScreen = false
    private var isEditCoupon = false
    private var searchQuery: String? = null
    /**
     * Read only once, when the adapter is built in setupRecyclerView, so it must be set before
     * that call.
     */
    private var selectable = true




    /**
     * Reached only after the debounce; the query is never null because it comes from toString. An
     * empty query, for example after the box is cleared, still logs SEARCH and reloads the first
     * page.
     */
    private fun onSearchChanged(query: String?) {
        searchQuery = query
        sendEvent("SEARCH",searchQuery!!)
        presenter.fetchStudents(true, searchQuery, selectedFilters)
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun setupSearch() {
        findViewById<AppCompatEditText>(R.id.et_search)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming makes "abc " and "abc" the same query, but nothing removes repeats, so
                // each pause in typing triggers a reload.
                searchSubject?.onNext(s.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        searchSubject = PublishSubject.create()
        // Only the last text after a 750 ms pause reaches onSearchChanged, and it is handled on
        // the main thread because it touches the presenter and views; an error is only printed and
        // ends the subscription.
        searchSubscription = searchSubject
            ?.debounce(750, TimeUnit.MILLISECONDS)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ onSearchChanged(it) }, { logError(it) })
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.create_coupon_code)
    }

    /**
     * The positive button just closes the dialog so the user keeps selecting; the negative button
     * submits with the applied filters nulled, so no SUBMIT event is logged on that path.
     */
    private fun showSkipDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.coupon_skip_students))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.select_student_caps)) { dialog, _ -> dialog?.dismiss() }
            .setNegativeButton(getString(R.string.skip_anyway)) { dialog, _ ->
                presenter.submitCoupon(buildCouponModel(true), isEditCoupon)
                dialog?.dismiss()
            }
        val alertDialog = alertDialogBuilder.create()
        if (!alertDialog.isShowing) alertDialog.show()
    }

    /**
     * Builds a fresh sheet on each call and fills it from the adapter's getStudentName,
     * getCourseNames and getBatchNames.
     */
    private fun showStudentInfoSheet() {
        bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.coupon_about_student, null)
        bottomSheetDialog?.setContentView(view)
        val backButton = view.findViewById<Button>(R.id.cancel)!!
        val studentName = view.findViewById<TextView>(R.id.studentName)!!
        val tvCourses = view.findViewById<TextView>(R.id.courses)!!
        val tvBatches = view.findViewById<TextView>(R.id.batches)!!

        studentName.text = studentAdapter?.getStudentName()
        val courses = studentAdapter?.getCourseNames()
        tvCourses.text = joinNames(courses)
        val batches = studentAdapter?.getBatchNames()
        tvBatches.text = joinNames(batches)

        // The click listener hands the clicked view on, so dismissStudentInfo closes the sheet
        // stored in bottomSheetDialog.
        backButton.setOnClickListener { view: View -> dismissStudentInfo(view) }
        bottomSheetDialog?.show()
    }

    fun dismissStudentInfo(view: View) {
        bottomSheetDialog?.dismiss()
    }



    /**
     * The branch is chosen by comparing the label text with select_all rather than by a flag;
     * onStudentPageLoaded resets the label to select_all on each first page.
     */
    fun onSelectAllClick(view: View) {
        val tvExtra = findViewById<TextView>(R.id.selectdeselectStudent)!!
        val currentSelectText = findViewById<TextView>(R.id.selectdeselectStudent)!!.text.toString()

        if (currentSelectText.contentEquals(getString(R.string.select_all))) {
            sendEvent("SELECT_ALL","true")
            tvExtra.text = getString(R.string.deselect_all)
            // The count is read before selectAll, because it adds the adapter's current selection
            // and clamps to totalStudents. For example, with selectedCount 40, 15 already selected
            // and a total of 50, the count is 50.
            val selectCount = getSelectCount()
            studentAdapter?.selectAll()
            studentAdapter?.setSelectionCount(selectCount)

        } else {
            sendEvent("DESELECT_ALL","true")
            tvExtra.text = getString(R.string.select_all)
            // Computed before deselectAll so it uses the selection as it was before clearing; for
            // example, with selectedCount 50 and 15 selected in the adapter, the count is 35.
            val deselectCount = getDeselectCount()
            studentAdapter?.setSelectionCount(deselectCount)
            studentAdapter?.deselectAll()
        }
    }

    private fun getDeselectCount(): Int {
        val currentSelectCount =  studentAdapter?.getSelectedCount() ?:0
        // Math.abs keeps the result non-negative when the adapter's count is larger than
        // selectedCount.
        return Math.abs(selectedCount -currentSelectCount)
    }

    private fun getSelectCount(): Int {
        val currentSelectCount =  studentAdapter?.getSelectedCount() ?:0
        val newCount =  selectedCount +  currentSelectCount
        // Caps the sum at totalStudents; for example, 40 plus 15 against a total of 50 gives 50.
        return  if(newCount>totalStudents)totalStudents else newCount
    }

    /**
     * A null model means the save failed. The analytics event is logged only for a new coupon; its
     * map holds the returned code when present, a fixed screen_name, and tutor_id only for a
     * tutor.
     */
    override fun onCouponSaved(couponBaseModel: CouponBaseModel?) {
        if(couponBaseModel !=null){
            val map = HashMap<String,Any>()
            couponBaseModel.data?.coupon?.getCode()?.let { map["coupon_code"] = it }
            map["screen_name"]= "course"
            if(presenter.isTutor()){
                map["tutor_id"] = presenter.getLoggedInUser().id
            }
            if(isEditCoupon) showToastRes(R.string.coupon_updated_successfully)
            else {
                showToastRes(R.string.coupon_created_successfully)
                AnalyticsTracker.logEvent("coupon_created", map, this@CouponStudentSelection)
            }
            val intent  = Intent(this@CouponStudentSelection, CouponDetails::class.java)
            // The details screen receives the code from the coupon model parsed at launch, not the
            // code in the server response.
            intent.putExtra("PARAM_COUPON_CODE",couponModel?.code.toString())
            intent.putExtra("PARAM_IS_EDITABLE",true)
            startActivity(intent)
        }
        else {
            showToastRes(R.string.something_went_wrong)
        }
    }

    /**
     * Opens the details screen with the code from the PARAM_COUPON_CODE extra; a null model shows
     * the generic error instead.
     */
    override fun onStudentsUpdated(couponBaseModel: CouponBaseModel?) {
        if(couponBaseModel !=null){
            showToast(getString(R.string.coupon_students_updated_successfully))
            val intent  = Intent(this@CouponStudentSelection, CouponDetails::class.java)
            intent.putExtra("PARAM_COUPON_CODE",couponCode)
            intent.putExtra("PARAM_IS_EDITABLE",true)
            startActivity(intent)
        }
        else {
            showToastRes(R.string.something_went_wrong)
        }
    }

    /**
     * A first page replaces the list and resets the labels, and later pages are appended. For
     * example, a launch total of 120 sets totalStudents and selectedCount to 120; a later search
     * with a total of 8 sets selectedCount to 8 and leaves totalStudents at 120.
     */
    override fun onStudentPageLoaded(isFirstPage: Boolean, couponSelectionModel: CouponSelectionModel) {
        if (isFirstPage) {
            if (loadCount == 0) {
                loadCount++
                totalStudents = couponSelectionModel.studentData?.total ?: 0
                selectedCount = totalStudents
            }else{
                selectedCount = couponSelectionModel.studentData?.total ?: 0
            }
            studentAdapter?.getSelectedCount()
            studentAdapter?.setStudents(couponSelectionModel.studentData?.students)
            findViewById<TextView>(R.id.selectdeselectStudent)!!.text = getString(R.string.select_all)
            findViewById<TextView>(R.id.selectedStudents)!!.text = getString(R.string.eligible_students)
            // The title uses the launch total, not the total of the filtered page.
            if (isDetailsScreen) findViewById<TextView>(R.id.title_eligible)!!.text = getString(R.string.student_list_num,totalStudents)
        } else {
            studentAdapter?.appendStudents(couponSelectionModel.studentData?.students)
        }
    }

    /**
     * The list is cleared first, so a response with missing or empty groups leaves no filters to
     * show.
     */
    override fun onFiltersLoaded(genericFiltersModel: GenericFiltersModel) {
        filters.clear()
        genericFiltersModel.filtersData?.filterGroups?.takeIf { it.size > 0 }?.let {
            filters.addAll(it)
        }
    }

    /**
     * On a course edit, the event log is sent with the coupon code and nothing happens if that
     * code is null; otherwise the built model is submitted, with isEditCoupon telling create from
     * update.
     */
    private fun onSubmitClick(view: View) {
        if(isCourseEdit) {
            couponCode?.let {
                sendEvent("SUBMIT","true")
                presenter.updateCouponStudents(events, it)
            }
        }
        else{
            presenter.submitCoupon(buildCouponModel(), isEditCoupon)
        }
    }

    /**
     * When not skipping, SUBMIT is appended before the events array is attached, so the array
     * includes it; when skipping, the applied filters are set to null.
     */
    private fun buildCouponModel(skipFilters: Boolean =  false): CouponCreateModel? {
        if(skipFilters) couponModel?.setAppliedFiltersUsers(null)
        else{
            sendEvent("SUBMIT","true")
            couponModel?.setAppliedFiltersUsers(events)
        }
        return couponModel
    }

    /**
     * Joins with ", " and no trailing separator; for example, ["Math","Physics","Art"] gives
     * "Math, Physics, Art", and null or empty gives "".
     */
    private fun joinNames(names: List<String>?): String {
        if (names == null || names.isEmpty()) return ""
        if (names.size == 1) return names[0] ?: ""
        return if (names.size >= 2) {
            val sb = StringBuilder()
            for (i in 0..names.size - 2) {
                sb.append(names[i]).append(", ")
            }
            sb.append(names[names.size - 1])
            sb.toString()
        } else ""
    }

    /**
     * At launch the query is null and the filter map is empty, so this asks for the unfiltered
     * first page.
     */
    private fun loadStudents() {
        presenter.fetchStudents(true,searchQuery,selectedFilters)
    }


    private fun setupFilterButton(){
        findViewById<TextView>(R.id.tvFilter)!!.setOnClickListener {
            onFilterClick(it)
        }
    }


    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter calls this lambda to open the info sheet for a student.
        studentAdapter = StudentSelectionAdapter(this@CouponStudentSelection) {
            showStudentInfoSheet()
        }
        studentAdapter?.setSelectable(selectable)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = studentAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                // Asks for the next page once the last item is visible; for example, with 20 items
                // and last visible index 19. The isLoading check keeps repeated scroll callbacks
                // from requesting the same page again.
                if (visibleItemCount + 1 == recyclerView.adapter?.itemCount &&
                    (!presenter.isLoading()) && presenter.hasMore()
                ) {
                    presenter.fetchStudents(false,searchQuery,selectedFilters)
                }
            }
        })
    }

    /**
     * Each uncheck and check is logged with the student id, in order, to the events array.
     */
    override fun onStudentUnchecked(id: String) {
        sendEvent("UNCHECK",id)
    }

    override fun onStudentChecked(id: String) {
        sendEvent("CHECK",id)
    }

    /**
     * The sheet gets the current groups, which keep the last applied selections because
     * onFiltersSelected replaces them.
     */
    private fun onFilterClick(view: View) {
        filterSheet?.setFilters(filters)
        filterSheet?.show(supportFragmentManager, "GENERIC_FILTER_BOTTOM_SHEET")
    }


    /**
     * The sheet is created before loadFilters so that onFiltersLoaded and later clicks have groups
     * to set on it.
     */
    private fun setupFilterSheet() {
        filterSheet = FilterBottomSheet()
        presenter.loadFilters()
        filterSheet?.setFilterSelectionListener(object: FilterBottomSheet.FilterSelectionListener{
            override fun onFiltersSelected(filters: ArrayList<FilterGroup>) {
                this@CouponStudentSelection.filters.clear()
                this@CouponStudentSelection.filters.addAll(filters)

                // The map is rebuilt first because both the FILTER event and the reload read
                // selectedFilters.
                updateSelectedFilters(this@CouponStudentSelection.filters)
                sendFilterEvent(selectedFilters)
                presenter.fetchStudents(true,searchQuery,selectedFilters)
            }

        })
    }

    // Rebuilds the selected filter map from the current filter groups.
    private fun updateSelectedFilters(list: ArrayList<FilterGroup>) {
        // Keys of selected values are stored as a set string with spaces removed; for example,
        // {12, 15} gives "[12,15]", in HashSet order. A range is stored only when selectedMax is
        // nonzero and differs from the full bounds: with bounds 0–100, 10–100 gives "[10,100]" and
        // 0–100 removes the key.
        filters.let {
            for (item in filters) {
                item.apply {
                    if (selectedValues.isNotEmpty()) {
                        val filterID = HashSet(selectedValues.keys).toString()
                        selectedFilters[key] = filterID.replace(" ","")
                    } else {
                        if (type.equals("range", true)) {
                            if (selectedMax != 0 && (selectedMin != min || selectedMax != max)) {
                                selectedFilters[key] = "[${selectedMin},${selectedMax}]"
                            } else {
                                selectedFilters.remove(key)
                            }
                        } else {
                            selectedFilters.remove(key)
                        }
                    }
                }
            }
        }
    }

    /**
     * Injection must come first because presenter is lateinit and any earlier access throws.
     */
    private fun injectDependencies() {
        activityComponent.inject(this@CouponStudentSelection)
        presenter.attachView(this@CouponStudentSelection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_student_selection)
        // Must run before loadStudents and setupFilterSheet, which both call the presenter.
        injectDependencies()
        setupToolbar()
        loadStudents()
        // The first entry in the log is a FILTER event whose appDownloads value is the default
        // APP_DOWNLOADS.
        sendInitialFilterEvent()
        setupFilterButton()
        setupSearch()
        setupFilterSheet()
        couponModel =  gson.fromJson(intent.getStringExtra("PARAM_COUPON_BUNDLE"), CouponCreateModel::class.java)
        isEditCoupon = intent.getBooleanExtra("PARAM_EDIT_COUPON", false)
        isDetailsScreen = intent.getBooleanExtra("COUPON_DETAILS_SCREEN", false)

        if(isEditCoupon) supportActionBar?.title = getString(R.string.edit_coupon_code)
        isCourseEdit = intent.getBooleanExtra("PARAM_COUPON_COURSE_EDIT", false)
        if(isCourseEdit){
            supportActionBar?.title = getString(R.string.edit_student_list)
            findViewById<TextView>(R.id.selectedStudents)!!.text = getString(R.string.select_student)
            couponCode = intent.getStringExtra("PARAM_COUPON_CODE")

        }
        if(isDetailsScreen){
            findViewById<CardView>(R.id.button_container)!!.visibility = View.GONE
            findViewById<TextView>(R.id.title_eligible)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.title_eligible)!!.text = getString(R.string.student_list)
            findViewById<RelativeLayout>(R.id.selectStudentsTag)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.countSelectedLayout)!!.visibility = View.GONE
            // Turns selection off for the details screen before the adapter reads the flag below.
            selectable = false
            supportActionBar?.title = getString(R.string.eligible_students)

        }

        setupRecyclerView()

        findViewById<TextView>(R.id.selectdeselectStudent)!!.setOnClickListener {
            onSelectAllClick(it)
        }
        findViewById<Button>(R.id.button)!!.setOnClickListener {
            onSubmitClick(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        menu.findItem(R.id.option_1)?.title = getString(R.string.skip)
        return true
    }

    override fun onDestroy() {
        // Disposing stops a pending debounced query from reaching the activity after it is
        // destroyed.
        if (searchSubscription != null && !searchSubscription?.isDisposed!!) {
            searchSubscription?.dispose()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation goes back and option_1 opens the skip dialog; any other item goes to the
        // superclass.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed(); return true
            }
            R.id.option_1 -> {
                showSkipDialog(); return true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Skip is hidden in course-edit mode and on the details screen, where no coupon is being
        // created.
        menu?.findItem(R.id.option_1)?.isVisible = !isCourseEdit && !isDetailsScreen
        return true
    }


    /**
     * Builds a FILTER entry from the map; for example, courseId "[3,7]" gives courses ["3","7"].
     * The data field holds the inner object serialized as a string, not as a nested object.
     */
    private fun sendFilterEvent(filters: HashMap<String, String>) {
        val courses = parseIdList(filters["courseId"])
        val batches = parseIdList(filters["batchId"])
        val downloads = parseIdList(filters["appDownloadId"])
        val topJson = JsonObject()
        val dataJson =  JsonObject()
        dataJson.addProperty("appDownloads",getAppDownloadsKey(downloads))
        dataJson.add("courses",courses)
        dataJson.add("batches",batches)
        topJson.addProperty("event","FILTER")
        topJson.addProperty("data",dataJson.toString())
        events.add(topJson)
    }

    private fun sendEvent(eventName : String,data:String){
        val topJson = JsonObject()
        topJson.addProperty("event",eventName)
        topJson.addProperty("data",data)
        events.add(topJson)
    }

    private fun sendInitialFilterEvent() {
        val topJson = JsonObject()
        val dataJson =  JsonObject()
        dataJson.addProperty("appDownloads",getAppDownloadsKey(null))
        topJson.addProperty("event","FILTER")
        topJson.addProperty("data",dataJson.toString())
        events.add(topJson)
    }

    /**
     * Each element's JSON text has its first and last characters (the quotes) removed, and the
     * last element wins; for example, ["2"] gives "2" and so NEW_APP_DOWNLOADS. Null, empty or any
     * other value gives APP_DOWNLOADS.
     */
    private fun getAppDownloadsKey(downloads: JsonArray?): String {
        var downloadKey = "APP_DOWNLOADS"
        downloads?.forEach {
            downloadKey = it.toString().substring(1, it.toString().length - 1)
        }
        return if(downloadKey =="2") "NEW_APP_DOWNLOADS" else "APP_DOWNLOADS"

    }

    /**
     * Strips the enclosing brackets and splits on commas, so "[3,7]" gives the string elements "3"
     * and "7"; a null or empty input gives an empty array.
     */
    private fun parseIdList(idString: String?): JsonArray{
        val arr = JsonArray()
        if(idString ==null || idString.isEmpty() ) return arr
        val id = idString.substring(1, idString.length - 1)
        val courseArr =id.split(",").toTypedArray()
        for (i in  courseArr.indices){
            arr.add(courseArr[i])
        }
        return arr
    }

    /**
     * Count updates from the adapter are ignored here.
     */
    override fun onCountUpdated(count: Int) {}
}
