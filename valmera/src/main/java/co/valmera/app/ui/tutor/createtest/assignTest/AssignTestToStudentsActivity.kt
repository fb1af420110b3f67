/*
 * Lets a tutor choose which students of a batch get a test, and returns that choice to the caller
 * as an activity result. The launching intent must carry a batch code. It may also carry a test id
 * and an earlier selection, which are copied into a StudentListAdapter before the presenter is
 * asked for the students. The selection is held in one of two ways. If the all-selected flag is
 * on, the chosen students are everyone except the unselected ids. Otherwise they are just the
 * selected ids. While the screen is open the adapter owns both id sets, and submitSelection copies
 * them back before building the result.
 */
package co.valmera.app.ui.tutor.createtest.assignTest

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants

import extensions.isNoValue
import extensions.ynBooleanValue
import extensions.ynIntValue

import io.reactivex.disposables.Disposable

import assigntest.AssignTestView
import assigntest.Presenter
import assigntest.StudentListAdapter

import java.util.Locale

import javax.inject.Inject

class AssignTestToStudentsActivity : BaseActivity(), AssignTestView {

    private var disposable: Disposable? = null
    /**
     * Holds the select-all state the adapter last reported through its listener. It drives the
     * label text, and the next tap on the label asks for the opposite state.
     */
    private var selectAllToggled: Boolean = false

    @Inject
    lateinit var presenter: Presenter<AssignTestView>

    private var batchCode: String? = null
    private var batchTestId: Int? = null
    private lateinit var studentListAdapter: StudentListAdapter

    /**
     * Before initViews, this set holds the ids passed in by the caller. After submitSelection it
     * holds the adapter's ids, which getSelectedCount and getFirstStudentName read.
     */
    private val selectedIds = mutableSetOf<Int>()
    /**
     * Only matters when allSelected is on: these students are left out of an otherwise full
     * selection.
     */
    private val unselectedIds = mutableSetOf<Int>()

    private var totalStudents: Int = 0
    /**
     * Stored as a yes/no int from AppConstants.YesNo, not a Boolean, and sent back in the result
     * in that same form.
     */
    private var allSelected: Int = 0

    companion object {}

    /**
     * Replaces the adapter's whole list and then redraws every row.
     */
    override fun showStudents(studentList: List<StudentBaseModel>) {
        studentListAdapter.updateStudents(studentList)
        studentListAdapter.notifyDataSetChanged()
    }

    /**
     * The count comes from the presenter. getSelectedCount needs it to work out how many are
     * chosen when all are selected.
     */
    override fun setTotalStudents(totalStudents: Int) {
        this.totalStudents = totalStudents
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_assign_test_to_students)
        // Without a batch code nothing is initialised: the screen shows a toast and finishes right
        // away.
        if (intent != null && intent.getStringExtra("PARAM_BATCH_CODE") != null) {
            batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
            // -1 marks a missing test id, and fetchStudents sends it to the presenter as null.
            batchTestId = intent.getIntExtra("PARAM_BATCH_TEST_ID", -1)

            if (intent.hasExtra("PARAM_SELECTED_IDS")) {
                val studentList = intent.getIntegerArrayListExtra("PARAM_SELECTED_IDS")
                if (studentList != null) {
                    selectedIds.addAll(studentList)
                }
            }
            if (intent.hasExtra("PARAM_UNSELECTED_IDS")) {
                val studentList = intent.getIntegerArrayListExtra("PARAM_UNSELECTED_IDS")
                if (studentList != null) {
                    unselectedIds.addAll(studentList)
                }
            }
            if (intent.hasExtra("PARAM_IS_ALL_SELECTED")) {
                allSelected = intent.getIntExtra("PARAM_IS_ALL_SELECTED", AppConstants.YesNo.NO.getValue())
            }

            initViews()
        } else {
            showToast(getString(R.string.error_in_fetching_students))
            finish()
        }
    }

    /**
     * presenter is injected only in initViews, which is skipped when the batch code is missing, so
     * the lateinit check avoids an uninitialised access.
     */
    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns true without inflating anything. The only action is the home arrow, handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean = true

    /**
     * The presenter has to be injected and attached before fetchStudents calls it, which is why
     * initViews runs this first.
     */
    private fun initInjection() {
        setUnbinder(ButterKnife.bind(this))
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupSearchView() {
        val searchView: androidx.appcompat.widget.SearchView = findViewById(R.id.search_view)!!
        val linearLayout1: View = searchView.findViewById(R.id.search_plate)!!
        linearLayout1.setBackgroundColor(resources.getColor(R.color.white))
        searchView.setOnSearchClickListener { findViewById<TextView>(R.id.tv_search)!!.visibility = View.GONE }
        searchView.setOnCloseListener {
            findViewById<TextView>(R.id.tv_search)!!.visibility = View.VISIBLE
            false
        }
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // An empty query clears the filter by passing null. Any other text turns on search
            // mode before filtering, and toggleSelectAll checks that mode.
            override fun onQueryTextChange(newText: String): Boolean {
                // The adapter is created after the search view is set up
                if (this@AssignTestToStudentsActivity::studentListAdapter.isInitialized) {
                    if (TextUtils.isEmpty(newText)) {
                        studentListAdapter.filter(null)
                    } else {
                        studentListAdapter.setSearching(true)
                        studentListAdapter.filter(newText)
                    }
                }
                return true
            }
        })
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(getString(R.string.text_select_student))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The search view is set up before the adapter is built, so its listener has to check that the
     * adapter exists before using it.
     */
    private fun initViews() {
        initInjection()
        setupToolbar()
        setupSearchView()

        studentListAdapter = StudentListAdapter(ArrayList(), object : StudentListAdapter.OnSelectAllChangeListener {
            override fun onSelectAllChanged(allSelected: Boolean) {
                selectAllToggled = allSelected
                updateSelectAllLabel(allSelected)
            }
        })

        // Seeds the adapter's own sets, because the adapter records each tap made while the list
        // is on screen.
        selectedIds.forEach { studentListAdapter.getSelectedIds().add(it) }

        unselectedIds.forEach { studentListAdapter.getUnselectedIds().add(it) }

        studentListAdapter.setAllSelected(allSelected.ynBooleanValue())

        findViewById<RecyclerView>(R.id.rv_list)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = studentListAdapter

        findViewById<Button>(R.id.b_done)!!.setOnClickListener { submitSelection() }
        findViewById<TextView>(R.id.tv_selectAll_students)!!.setOnClickListener { toggleSelectAll() }
        fetchStudents()
    }

    /**
     * While searching, only the adapter's selection changes and the allSelected flag is left as it
     * was. Outside search, the flag flips to the opposite of the last reported state and the
     * adapter follows it.
     */
    private fun toggleSelectAll() {
        if (studentListAdapter.isSearching()) {
            studentListAdapter.selectAll(!selectAllToggled)
        } else {
            allSelected = (!selectAllToggled).ynIntValue
            studentListAdapter.selectAll(allSelected.ynBooleanValue())
        }
    }

    /**
     * The first check only rejects an empty explicit selection. An all-selected state that has
     * excluded everyone is caught later by getSelectedCount.
     */
    private fun submitSelection() {
        if (allSelected.isNoValue()) {
            if (studentListAdapter.getSelectedIds().isEmpty()) {
                showMessageSnackbar(getString(R.string.please_select_student))
                return
            }
        }
        val newIntent = Intent()
        // The adapter's sets are copied back into the activity's sets, because the count, the
        // first name and the result extras all read these copies.
        selectedIds.clear()
        for (studentId in studentListAdapter.getSelectedIds()) {
            selectedIds.add(studentId)
        }
        unselectedIds.clear()
        for (studentId in studentListAdapter.getUnselectedIds()) {
            unselectedIds.add(studentId)
        }

        val firstStudentName = getFirstStudentName()
        Log.d(AssignTestToStudentsActivity::class.java.simpleName, "Sending data\n Selected Ids: $selectedIds \nUnSelectedIds: $unselectedIds\nfirstStudent: $firstStudentName\nallSelected: $allSelected\ntotalStudent: $totalStudents")
        // For example, with 10 students, allSelected on and 10 unselected, the count is 0, so a
        // snackbar is shown instead of a result.
        if (getSelectedCount() > 0) {
            newIntent.putIntegerArrayListExtra("PARAM_SELECTED_IDS", ArrayList(selectedIds))
            newIntent.putIntegerArrayListExtra("PARAM_UNSELECTED_IDS", ArrayList(unselectedIds))
            newIntent.putExtra("FIRST_SELECTED_STUDENT", firstStudentName)
            newIntent.putExtra("PARAM_IS_ALL_SELECTED", allSelected)
            newIntent.putExtra("PARAM_STUDENT_COUNT", totalStudents)
            setResult(RESULT_OK, newIntent)
            finish()
        } else {
            showMessageSnackbar(getString(R.string.please_select_student))
        }
    }

    /**
     * In all-selected mode this finds the first loaded student who was not excluded. Otherwise it
     * finds the first loaded student whose id was picked. It returns null if no loaded student
     * matches.
     */
    private fun getFirstStudentName(): String? {
        return if (allSelected.ynBooleanValue()) {
            studentListAdapter.getStudents().firstOrNull { !unselectedIds.contains(it.studentId) }?.name
        } else {
            studentListAdapter.getStudents().firstOrNull { selectedIds.contains(it.studentId) }?.name
        }
    }

    private fun fetchStudents() {
        // -1 means no test id was passed in
        presenter.getStudents(batchCode, if (batchTestId != null && batchTestId == -1) null else batchTestId)
    }

    /**
     * For example, allSelected on with 30 students and 4 unselected gives 26. With allSelected off
     * and 5 ids picked, it gives 5.
     */
    private fun getSelectedCount(): Int {
        val count = if (allSelected.ynBooleanValue()) {
            if (unselectedIds.size > 0) {
                totalStudents - unselectedIds.size
            } else {
                totalStudents
            }
        } else {
            if (selectedIds.size == totalStudents) {
                totalStudents
            } else {
                selectedIds.size
            }
        }
        return count
    }

    /**
     * Shows "unselect all" while everything is toggled on and "select all" otherwise, upper-cased
     * in the default locale.
     */
    private fun updateSelectAllLabel(isSelectAllToggled: Boolean) {
        findViewById<TextView>(R.id.tv_selectAll_students)!!.text = if (isSelectAllToggled) getString(R.string.unselect_all).uppercase(Locale.getDefault()) else getString(R.string.select_all).uppercase(Locale.getDefault())
    }
}
