/*
 * Lets a tutor pick students for a homework, either from a batch's student list or, in approve
 * mode, from one homework's assignment list, and then returns the choice or sends an approval. The
 * selection is held in one of two forms: an all-selected flag with excluded ids, or a list of
 * chosen ids. These arrive as Intent extras, are copied into the adapter in setupRecyclerView, and
 * are read back from it in onDoneClicked. The presenter delivers pages through showStudents or
 * showAssignmentDetails, where a refresh replaces the list and any other page is appended. Typed
 * search text and scrolling to the end both trigger presenter loads that carry the current query.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.selectStudent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.R.id as ResourceIds
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ic.HomeworkStudentPresenter
import ic.HomeworkStudentView
import ic.SelectStudentAdapter
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers as IoScheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable

class SelectHomeworkStudentActivity : BaseActivity(), HomeworkStudentView {

    /**
     * Mirrors the select-all state the adapter last reported through its listener; the menu title,
     * the header label and toggleSelectAll all read it.
     */
    private var selectAllActive = false
    /**
     * Taken from the Intent extra and used by getSelectableCount and for the bottom sheet's
     * assigned figure.
     */
    private var totalStudentsCount = 0
    /**
     * Set only from assignment details responses, so it stays 0 outside approve mode;
     * getSelectedCount reads it.
     */
    private var totalStudents=0
    /**
     * Chooses which presenter load runs and whether Done returns a result or opens the approval
     * sheet.
     */
    private var isApproveMode = false
    /**
     * Created only in setupBottomSheet, so outside approve mode this and the two text fields stay
     * null and their safe calls in onDoneClicked do nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var submittedByText: TextView? = null
    private var approvedText: TextView? = null

    @Inject
    lateinit var presenter: HomeworkStudentPresenter<HomeworkStudentView>

    /**
     * Assigned in setupSearch after the query listener is registered; until then onNext calls are
     * skipped by the safe call.
     */
    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null
    private var studentAdapter: SelectStudentAdapter? = null
    /**
     * -1 means no homework id was passed, which is the case whenever a batch code is present.
     */
    private var homeworkId: Int = -1
    private var batchCode: String? = null
    /**
     * When true, every student counts as chosen except those in unselectedIds; when false, only
     * the students in selectedIds count.
     */
    private var isAllSelected: Boolean = false
    private val selectedIds = ArrayList<Int>()
    private val unselectedIds = ArrayList<Int>()


    /**
     * The caller uses these keys in its Intent, and the result Intent reuses the three selection
     * keys.
     */
    companion object {

        const val EXTRA_BATCH_CODE = "EXTRA_BATCH_CODE"
        const val EXTRA_HOMEWORK_ID = "EXTRA_HOMEWORK_ID"
        const val EXTRA_IS_ALL_SELECTED = "EXTRA_IS_ALL_SELECTED"
        const val EXTRA_SELECTED_ITEMS = "EXTRA_SELECTED_ITEMS"
        const val EXTRA_UNSELECTED_ITEMS = "EXTRA_UNSELECTED_ITEMS"
        const val EXTRA_TOTAL_STUDENTS_COUNT = "EXTRA_TOTAL_STUDENTS_COUNT"
        const val EXTRA_IS_APPROVE = "EXTRA_IS_APPROVE"
    }

    /**
     * Part of HomeworkStudentView, so the presenter can close the screen with RESULT_OK and no
     * data.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * The search flag is recomputed on every delivery so the adapter knows whether the rows are a
     * filtered result. Only a refresh changes the no-data and button panels, so an empty later
     * page leaves them as they were.
     */
    override fun showStudents(isRefresh: Boolean, studentBaseModelList: ArrayList<StudentBaseModel>) {
        studentAdapter?.setSearchActive(!TextUtils.isEmpty(this.findViewById<SearchView>(R.id.search_view)!!.query))
        if (isRefresh) {
            if(studentBaseModelList.size == 0){
                findViewById<LinearLayout>(R.id.ll_no_data)!!.visibility = View.VISIBLE
                findViewById<CardView>(R.id.button_container)!!.visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.ll_no_data)!!.visibility = View.GONE
                findViewById<CardView>(R.id.button_container)!!.visibility = View.VISIBLE
            }
            studentAdapter?.setStudents(studentBaseModelList)
            studentAdapter?.refresh()
        } else {
            studentAdapter?.addStudents(studentBaseModelList)
        }
    }

    /**
     * A null model or a null student list changes nothing in the list, but the count header is
     * still updated whenever a model arrives.
     */
    override fun showAssignmentDetails(isRefresh: Boolean, model: AssignmentStudentDetailsModel?) {
        studentAdapter?.setSearchActive(!TextUtils.isEmpty(this.findViewById<SearchView>(R.id.search_view)!!.query))

        model?.let {
            totalStudents = it.totalStudents
            findViewById<TextView>(R.id.tvStudentsCount)!!.text = getString(R.string.students_count, totalStudents)
            it.students?.let { students ->
                if (isRefresh) {
                    if (students.size == 0) {
                        findViewById<LinearLayout>(R.id.ll_no_data)!!.visibility = View.VISIBLE
                        findViewById<CardView>(R.id.button_container)!!.visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_no_data)!!.visibility = View.GONE
                        findViewById<CardView>(R.id.button_container)!!.visibility = View.VISIBLE
                    }
                    studentAdapter?.setStudents(students)
                    studentAdapter?.refresh()
                } else {
                    studentAdapter?.addStudents(students)
                }
            }
        }
    }

    /**
     * Counts chosen students against the server total. For example, with totalStudents 40, all
     * selected and 3 excluded, it gives 37; with individual picks of 5 ids, it gives 5.
     */
    private fun getSelectedCount(): Int {
        return if (isAllSelected) {
            if (unselectedIds.size > 0) {
                totalStudents - unselectedIds.size
            } else {
                totalStudents
            }
        } else {
            selectedIds.size
        }

    }

    @SuppressLint("SetTextI18n")
    fun updateSelectAllState(selectAll: Boolean) {
        if (selectAllActive) {
            findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.option_1)
                .title = getString(R.string.unselect_all_caps)
            findViewById<TextView>(R.id.tvSelectUnselectAll)!!.text =
                getString(R.string.unselect_all_caps)

        } else {
            findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.option_1)
                .title = getString(R.string.select_all_caps)
            findViewById<TextView>(R.id.tvSelectUnselectAll)!!.text =
                getString(R.string.select_all_caps)

        }
        studentAdapter?.setSelectAll(selectAll)
    }

    /**
     * Same as getSelectedCount but based on the Intent total. For example, with a count of 30 and
     * not all selected, 30 chosen ids give 30 and 12 give 12.
     */
    private fun getSelectableCount(): Int {
        return if (isAllSelected) {
            if (unselectedIds.size > 0) {
                totalStudentsCount - unselectedIds.size
            } else {
                totalStudentsCount
            }
        } else {
            if (selectedIds.size == totalStudentsCount) {
                totalStudentsCount
            } else {
                selectedIds.size
            }
        }

    }

    /**
     * Must run before any presenter call, because presenter is lateinit and attachView is what
     * routes its callbacks to this activity.
     */
    private fun injectDependencies() {
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_homework_student)
        injectDependencies()
        setupToolbar()

        // A batch code takes precedence; the homework id is read only when no batch code is given,
        // and finish() is called when neither is present.
        if (intent.hasExtra(EXTRA_BATCH_CODE)) {
            batchCode = intent.getStringExtra(EXTRA_BATCH_CODE)
        } else {
            if (intent.hasExtra(EXTRA_HOMEWORK_ID)) {
                homeworkId = intent.getIntExtra(EXTRA_HOMEWORK_ID, -1)
            } else {
                finish()
            }
        }

        if (intent.hasExtra(EXTRA_IS_ALL_SELECTED)) {
            isAllSelected = intent.getBooleanExtra(EXTRA_IS_ALL_SELECTED, false)
        }

        if (intent.hasExtra(EXTRA_SELECTED_ITEMS)) {
            // A missing or null list is treated as empty.
            val ids = intent.getIntegerArrayListExtra(EXTRA_SELECTED_ITEMS) ?: ArrayList()
            selectedIds.addAll(ids)
        }

        if (intent.hasExtra(EXTRA_UNSELECTED_ITEMS)) {
            val ids = intent.getIntegerArrayListExtra(EXTRA_UNSELECTED_ITEMS) ?: ArrayList()
            unselectedIds.addAll(ids)
        }

        if (intent.hasExtra(EXTRA_TOTAL_STUDENTS_COUNT)) {
            totalStudentsCount = intent.getIntExtra(EXTRA_TOTAL_STUDENTS_COUNT, 0)
        }

        if (intent.hasExtra(EXTRA_IS_APPROVE)) {
            isApproveMode = intent.getBooleanExtra(EXTRA_IS_APPROVE, false)
        }


        // Tapping anywhere on the search row expands the SearchView and hides the placeholder
        // label.
        findViewById<LinearLayout>(R.id.layout_search)!!.setOnClickListener {
            val searchView = findViewById<SearchView>(R.id.search_view)!!
            if (searchView.isIconified) {
                findViewById<TextView>(R.id.tv_search)!!.visibility = View.GONE
                searchView.isIconified = false
            }
        }

        // The selection extras above must already be read here, because setupRecyclerView copies
        // them into the adapter.
        setupSearch()
        setupRecyclerView()

        findViewById<android.widget.Button>(R.id.btnDone)!!.setOnClickListener {
            onDoneClicked()
        }

        // Approve mode shows the selection header, builds the bottom sheet and shows the Intent
        // count until the details response replaces it. It then loads the first page without a
        // query.
        if (isApproveMode) {
            findViewById<LinearLayout>(R.id.llSelectionHeader)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSelectUnselectAll)!!.setOnClickListener {
                toggleSelectAll()
            }
            setupBottomSheet()
            findViewById<TextView>(R.id.tvStudentsCount)!!.text = getString(R.string.students_count, totalStudentsCount)
            findViewById<android.widget.Button>(R.id.btnDone)!!.text = getString(R.string.approve)
            presenter.loadAssignmentStudents(homeworkId, true, null)
        } else {
            presenter.loadStudents(batchCode!!, true, null)
        }
    }

    /**
     * The select-all item is hidden in approve mode, where the header label provides the same
     * toggle, and its title tracks selectAllActive on each invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        val menuItem = menu.findItem(R.id.option_1)
        if (isApproveMode) {
            menuItem.isVisible = false
        }
        menuItem?.title =
            getString(if (selectAllActive) R.string.unselect_all_caps else R.string.select_all_caps)
        return true
    }

    /**
     * The empty check is skipped in all-selected mode, since no ids need to be picked there. The
     * local lists are then replaced with the adapter's current ids so that the result reflects the
     * latest taps.
     */
    private fun onDoneClicked() {
        if (!isAllSelected) {
            if (studentAdapter?.getSelectedIds()?.isEmpty() == true) {
                showMessageRes(R.string.please_select_student)
                return
            }
        }

        val returnIntent = Intent()
        selectedIds.clear()
        studentAdapter?.getSelectedIds()?.forEach {
            selectedIds.add(it)
        }
        unselectedIds.clear()
        studentAdapter?.getUnselectedIds()?.forEach {
            unselectedIds.add(it)
        }

        if (isApproveMode) {
            // Fills the sheet with the server total and the chosen count before showing it; the
            // actual approval happens only when Apply is pressed.
            var noOfStudentsApproved = getSelectedCount()
            submittedByText?.text = totalStudents.toString()
            approvedText?.text = noOfStudentsApproved.toString()
            bottomSheetDialog?.show()
        } else {
            // The result is returned only when at least one student counts as chosen.
            if (getSelectableCount() > 0) {
                returnIntent.putExtra(EXTRA_IS_ALL_SELECTED, isAllSelected)
                returnIntent.putExtra(EXTRA_SELECTED_ITEMS, selectedIds)
                returnIntent.putExtra(EXTRA_UNSELECTED_ITEMS, unselectedIds)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } else {
                showMessageRes(R.string.please_select_student)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.option_1 -> {
                toggleSelectAll()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setupRecyclerView() {
        studentAdapter = SelectStudentAdapter(ArrayList())
        // This keeps selectAllActive and both labels in step with changes made inside the adapter;
        // invalidateOptionsMenu re-runs onCreateOptionsMenu to retitle the menu item.
        studentAdapter?.setOnSelectAllChangedListener(object : SelectStudentAdapter.OnSelectAllChangedListener {
            override fun onSelectAllChanged(selectAll: Boolean) {
                selectAllActive = selectAll
                invalidateOptionsMenu()
                findViewById<TextView>(R.id.tvSelectUnselectAll)!!.text =
                    getString(if (selectAll) R.string.unselect_all_caps else R.string.select_all_caps)
            }
        })

        // Adds the incoming ids to the collections the adapter returns, before it is attached, so
        // rows start with the caller's selection.
        selectedIds.forEach {
            studentAdapter?.getSelectedIds()?.add(it)
        }
        unselectedIds.forEach {
            studentAdapter?.getUnselectedIds()?.add(it)
        }

        studentAdapter?.setSelectionMode(isAllSelected)

        findViewById<RecyclerView>(R.id.rv_select_students)!!.apply {
            layoutManager = LinearLayoutManager(this@SelectHomeworkStudentActivity)
            adapter = studentAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastItem = linearLayoutManager.findLastVisibleItemPosition()
                    // Load the next page once the last item is visible
                    recyclerView.adapter?.let { adapter ->
                        if (lastItem + 1 == adapter.itemCount) {
                            // For example, with 20 rows, a last visible index of 19 triggers this
                            // check. The isLoading and hasMore guards stop repeated requests while
                            // the user keeps scrolling at the end.
                            if (!presenter.isLoading() && presenter.hasMore()) {
                                if (isApproveMode) {
                                    // Approve mode pages with the current search text, like the
                                    // batch list, so later pages stay filtered.
                                    val query = this@SelectHomeworkStudentActivity.findViewById<SearchView>(R.id.search_view)!!.query
                                    // A blank query is sent as null here, while the batch branch
                                    // below passes the raw query text.
                                    presenter.loadAssignmentStudents(homeworkId, false, query?.toString()?.trim()?.takeIf { it.isNotEmpty() })
                                } else {
                                    val query = this@SelectHomeworkStudentActivity.findViewById<SearchView>(R.id.search_view)!!.query
                                    presenter.loadStudents(batchCode!!, false, query?.toString())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupSearch() {
        findViewById<SearchView>(R.id.search_view)!!.apply {
            // Sets the SearchView's inner plate to white.
            val searchPlate: View = findViewById<View>(R.id.search_plate) as View
            searchPlate.setBackgroundColor(ContextCompat.getColor(this@SelectHomeworkStudentActivity, R.color.white))
        }

        this.findViewById<SearchView>(R.id.search_view)!!.setOnSearchClickListener {
            this.findViewById<TextView>(R.id.tv_search)!!.visibility = View.GONE
        }
        this.findViewById<SearchView>(R.id.search_view)!!.setOnCloseListener {
            this.findViewById<TextView>(R.id.tv_search)!!.visibility = View.VISIBLE
            false
        }

        this.findViewById<SearchView>(R.id.search_view)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Each trimmed change is pushed, and debounce keeps only text left unchanged for
                // 750 ms. For example, quickly typing "ann" sends a single reload for "ann".
                searchSubject?.onNext(newText.trim())
                return true
            }

            override fun onQueryTextSubmit(query: String) = false
        })

        searchSubject = PublishSubject.create()
        // Results are observed on the main thread, so the presenter loads, and through them the
        // view callbacks, start there; each emission reloads from the first page.
        searchDisposable = searchSubject
            ?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(IoScheduler.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ txt ->
                run {
                    if (isApproveMode) {
                        presenter.loadAssignmentStudents(homeworkId, true, txt)
                    } else {
                        presenter.loadStudents(batchCode!!, true, txt)
                    }
                }
            }, { t ->
                t.printStackTrace()
            })
    }

    /**
     * The assigned figure is fixed from the Intent count, while the submitted and approved figures
     * are filled in by onDoneClicked each time the sheet opens.
     */
    private fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_assignment_status_bottom_sheet, null)
        val assignedByText = view.findViewById<TextView>(R.id.tv_assigned)!!
        submittedByText = view.findViewById(R.id.tv_submittedBy)!!
        approvedText = view.findViewById(ResourceIds.tv_approved)!!
        val cbSmsToStudent= view.findViewById<CheckBox>(ResourceIds.cb_send_sms)!!
        val btnApply = view.findViewById<Button>(R.id.btn_apply)!!

        assignedByText.text = totalStudentsCount.toString()

        bottomSheetDialog?.setContentView(view)

        btnApply.setOnClickListener {
            bottomSheetDialog?.dismiss()
            // Uses the lists refreshed in onDoneClicked just before the sheet was shown, and the
            // SMS choice is sent as 1 or 0.
            presenter.applyHomework(homeworkId, selectedIds, unselectedIds, isAllSelected, if(cbSmsToStudent.isChecked) 1 else 0)
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // Registering the toolbar as the action bar is what lets the options menu and the up
            // arrow appear on it.
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.text_select_student)
        }
    }

    private fun toggleSelectAll() {
        // Without an individual selection the whole list switches mode
        if (studentAdapter?.hasSelection() != true) {
            // Flips from the adapter's reported state. For example, if selectAllActive is false,
            // isAllSelected becomes true and every row is selected.
            isAllSelected = !selectAllActive
            updateSelectAllState(isAllSelected)
        } else {
            // With individual picks present, only the adapter is told, and isAllSelected keeps its
            // current value.
            studentAdapter?.setSelectAll(!selectAllActive)
        }
    }

}
