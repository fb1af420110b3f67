/*
 * Hosts a StudentsFragment showing join requests for either a batch or a course, with a debounced
 * search box and an "accept all" action. onCreate reads the extras, forces the status filter to
 * REQUESTED, injects dependencies and then builds the fragment. The fragment reports back through
 * StudentsFragmentListener: setActionsEnabled, updateStudentCount and canManageContent. Typed
 * search text is scheduled on a Timer as a SearchTask, which posts back through this activity's
 * handler to set the fragment presenter's query and refetch. studentsFragment, statusFilter and
 * handler are internal so SearchTask can read them.
 */
package co.valmera.app.ui.tutor.batchdetails.students

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import dialogs.ConfirmDialog
import java.util.Timer
import kotlinx.android.synthetic.main.activity_requested_student.*
import d9.ViewUtils

class RequestedStudentsActivity : BaseActivity(), StudentsFragment.StudentsFragmentListener {

    /**
     * Internal so SearchTask can reach it; assigned in setupStudentsFragment before any search can
     * fire.
     */
    internal lateinit var studentsFragment: StudentsFragment

    /**
     * The safe call skips the update when the synthetic view lookup yields null.
     */
    override fun setActionsEnabled(isEnabled: Boolean) {
        tv_accept_all?.visibility = ViewUtils.toVisibility(isEnabled)
    }

    private var batchCode: String? = null
    private var batchName: String? = null
    private var batchShareMessage: String? = null
    /**
     * -1 when the extra is absent, and -1 makes setupStudentsFragment build a course instance
     * instead.
     */
    private var batchId: Int = 0
    private var batchOwnerId: Int = 0
    private var isOnlineBatch: Boolean = false
    /**
     * Starts as CURRENT but is replaced with REQUESTED in onCreate before the fragment is created.
     */
    internal var statusFilter: String = AppConstants.PermissionLevel.CURRENT.value
    private var coownerSettings: BatchCoownerSettings? = null
    private var courseId: Int = 0
    private var isOnlineCourse: Boolean = false
    private var isBatchPremium: Boolean = false

    /**
     * Replaced with a fresh Timer after each cancel, because a cancelled java.util.Timer cannot
     * schedule further tasks.
     */
    private var searchTimer: Timer = Timer()
    /**
     * Created along with the activity, so it is bound to the main looper; SearchTask uses it to
     * leave the Timer thread.
     */
    internal val handler: Handler = Handler()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requested_student)
        setSupportActionBar(toolbar)
        batchCode = intent.getStringExtra(PARAM_BATCH_CODE)
        batchName = intent.getStringExtra(PARAM_BATCH_NAME)
        batchShareMessage = intent.getStringExtra(PARAM_BATCH_SHARE_MESSAGE)
        batchId = intent.getIntExtra(PARAM_BATCH_ID, -1)
        batchOwnerId = intent.getIntExtra(PARAM_BATCH_OWNER_ID, -1)
        isOnlineBatch = intent.getBooleanExtra(PARAM_IS_ONLINE_BATCH, false)
        coownerSettings = intent.getParcelableExtra(PARAM_COOWNER_SETTINGS)
        // Set before setupStudentsFragment so the fragment is created with the REQUESTED filter.
        statusFilter = AppConstants.PermissionLevel.REQUESTED.value
        courseId = intent.getIntExtra(PARAM_COURSE_ID, -1)
        isOnlineCourse = intent.getBooleanExtra(PARAM_IS_ONLINE_COURSE, false)
        isBatchPremium = intent.getBooleanExtra(PARAM_IS_BATCH_PREMIUM, false)
        initPresenter()
        setupStudentsFragment()

        tv_accept_all.setOnClickListener {
            showAcceptAllDialog()
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its buttons. Confirming looks the
     * fragment up by STUDENTS_FRAGMENT_TAG and calls requestStudentsIfEditable; cancelling does
     * nothing.
     */
    fun showAcceptAllDialog() {
        val acceptAllDialog = ConfirmDialog(
                this,
                1,
                R.drawable.ic_alert_dialog,
                getString(R.string.accept_all_requests),
                getString(R.string.all_students_will_be_added),
                getString(R.string.accept_all),
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm(which: Int) {
                        (supportFragmentManager.findFragmentByTag(STUDENTS_FRAGMENT_TAG) as StudentsFragment).requestStudentsIfEditable()
                    }

                    override fun onCancel(which: Int) {
                    }

                },
                false,
                "",
                true)
        acceptAllDialog.setCancelable(false)
        if (!acceptAllDialog.isShowing) {
            acceptAllDialog.show()
        }
    }

    /**
     * Content management follows the premium flag from the intent, which defaults to false.
     */
    override fun canManageContent() : Boolean {
        return isBatchPremium
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStudentsReset() {
    }

    /**
     * A positive count shows the formatted count label; zero or negative shows the plain label.
     */
    override fun updateStudentCount(count: Int) {
        if (count > 0) {
            tv_join_request.text = getString(R.string.join_requests_count, count)
        } else {
            tv_join_request.text = getString(R.string.join_requests)
        }
    }

    /**
     * Finishes directly; default back handling would first pop the fragment transaction added to
     * the back stack.
     */
    override fun onBackPressed() {
        finish()
    }

    fun initPresenter() {
        activityComponent.inject(this)
    }

    fun setupStudentsFragment() {
        // A tap anywhere on the search layout expands a collapsed SearchView and hides the
        // placeholder label.
        layout_search.setOnClickListener {
            if (search_view.isIconified) {
                tv_search.visibility = View.GONE
                search_view.isIconified = false
            }
        }

        setupSearchView()
        val affiliationTransaction = supportFragmentManager.beginTransaction()
        // Batch mode is chosen only when a batch id extra was supplied.
        studentsFragment = if (batchId != -1) {
            StudentsFragment.newBatchInstance(
                    batchShareMessage,
                    batchCode,
                    batchName,
                    batchId,
                    batchOwnerId,
                    isOnlineBatch,
                    statusFilter,
                    coownerSettings,
                    true,
                    false,
                    true
            )
        } else {
            StudentsFragment.newCourseInstance(
                    isOnlineCourse,
                    courseId,
                    statusFilter,
                    coownerSettings,
                    true,
                    false
            )
        }
        // The tag lets the accept-all dialog find this fragment later.
        affiliationTransaction.replace(R.id.frame_layout, studentsFragment, STUDENTS_FRAGMENT_TAG)
                .addToBackStack(STUDENTS_FRAGMENT_TAG)
        affiliationTransaction.commit()
    }

    fun setupSearchView() {
        // The not-null assertion throws if the layout lacks the search_plate view.
        val searchEditText = search_view.findViewById<View>(androidx.appcompat.R.id.search_plate)!!
        searchEditText.setBackgroundColor(resources.getColor(R.color.white))
        search_view.setOnSearchClickListener { tv_search.visibility = View.GONE }

        // Returning false keeps SearchView's default collapse behaviour.
        search_view.setOnCloseListener {
            tv_search.visibility = View.VISIBLE
            false
        }

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text cancels any pending search, clears the query and refetches at
                // once, but only when the view has a nonzero width.
                if (TextUtils.isEmpty(newText)) {
                    if (search_view.width > 0) {
                        searchTimer.cancel()
                        studentsFragment.presenter?.setSearchQuery(null)
                        studentsFragment.fetchStudents(true, statusFilter)
                    }
                } else {
                    // Debounce: typing "an" then "ann" within 500 ms cancels the first task, so
                    // only "ann" is searched.
                    searchTimer.cancel()
                    searchTimer = Timer()
                    searchTimer.schedule(SearchTask(this@RequestedStudentsActivity, newText), 500)
                }
                // Returning true marks every text change as handled by this listener.
                return true
            }
        })
    }

    companion object {
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        const val PARAM_BATCH_NAME = "PARAM_BATCH_NAME"
        const val PARAM_BATCH_SHARE_MESSAGE = "PARAM_BATCH_SHARE_MESSAGE"
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        const val PARAM_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        const val PARAM_IS_ONLINE_BATCH = "PARAM_IS_ONLINE_BATCH"
        const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val PARAM_IS_ONLINE_COURSE = "PARAM_IS_ONLINE_COURSE"
        const val PARAM_IS_BATCH_PREMIUM = "PARAM_IS_BATCH_PREMIUM"
        const val STUDENTS_FRAGMENT_TAG = "STUDENTS_FRAGMENT_TAG"
    }
}
