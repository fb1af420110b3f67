/*
 * Shows the faculty list for one course, with paging, a delayed search, and adding or removing
 * faculty members. onCreate reads the course id, wires the views and starts the first load; every
 * later change reaches the screen through three view-model results that the activity observes.
 * Adding works either through a recommended faculty in a bottom sheet or through a contacts screen
 * started for a result, and both end in a reload. Removing goes through a confirm dialog. Loaded
 * data also fills the header texts, the permission model and the recommended list, which are kept
 * between pages and reset when a remote result arrives.
 */
package co.valmera.app.ui.common.videostore.batchdetail.faculties

import adapters.RecommendedFacultiesAdapter
import adapters.StoreFacultiesAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.data.model.videostore.overview.faculty.AllFacultiesModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultiesInfoModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultyPermissionModel
import co.valmera.app.data.model.videostore.overview.faculty.RecommendedFacultyModel
import co.valmera.app.data.model.videostore.overview.faculty.UpdateFacultyModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.videostore.batchdetail.faculties.permissions.StoreFacultyPermissionActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.ConfirmDialog
import extensions.toVisibility
import kotlinx.android.synthetic.main.activity_store_faculties.*
import kotlinx.android.synthetic.main.layout_bottomsheet_add_faculty.view.*
import viewmodels.StoreFacultiesViewModel
import java.util.Timer
import java.util.TimerTask

class StoreFacultiesActivity : BaseActivity(), StoreFacultiesAdapter.OnFacultyActionListener,
    RecommendedFacultiesAdapter.OnItemClickListener {

    /**
     * Replaced on each non-empty keystroke, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private var searchTimer = Timer()
    private var courseId = -1
    /**
     * Created while the activity is built on the main thread, so tasks posted to it run on that
     * thread's looper.
     */
    private val handler = Handler()
    private var recommendedFacultiesAdapter: RecommendedFacultiesAdapter? = null
    private var bottomSheetView: View? = null
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Cached from the first loaded model that carries one, and cleared on each remote result so
     * the next model can replace it; it may still be null if the permission screen is opened
     * before any load.
     */
    private var facultyPermission: FacultyPermissionModel? = null
    private val recommendedFaculties = ArrayList<RecommendedFacultyModel>()
    private lateinit var viewModel: StoreFacultiesViewModel
    private lateinit var storeFacultiesAdapter: StoreFacultiesAdapter
    /**
     * Set once any remote result has been shown, and makes back navigation report RESULT_OK to the
     * caller.
     */
    private var facultiesUpdated = false
    /**
     * Consumed by the faculties observer on the next successful load, which then opens the add
     * sheet once.
     */
    private var addFacultyPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_faculties)
        setupViewModel()
        setupToolbar()
        // Must be read before setupFacultiesList, because that method starts the first load with
        // this id; -1 is passed on if the extra is missing.
        courseId = intent.getIntExtra("param_course_id", -1)
        tv_view_faculty_permission.setOnClickListener { onViewPermissionClick(it) }

        setupBottomSheet()
        setupSearch()
        setupFacultiesList()

        observeFacultiesResult()
        observeAddFacultyResult()
        observeRemoveFacultyResult()

        // Read after the first load has been requested, but LiveData delivers results only once
        // the activity is started, so the observer sees the flag.
        if (intent.hasExtra(ADD_FACULTY)) {
            addFacultyPending = intent.getBooleanExtra(ADD_FACULTY, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The toolbar arrow also comes here through onToolbarNavigationClick, so both paths return
        // the same result.
        if (facultiesUpdated) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the contacts screen started with REQUEST_ADD_FACULTY triggers a reload here; a
        // cancelled or failed result leaves the list as it is.
        if (requestCode == REQUEST_ADD_FACULTY && resultCode == Activity.RESULT_OK) {
            viewModel.loadFaculties(true, courseId)
        }
    }

    private fun setupToolbar() {
        toolbar_store_faculties.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar_store_faculties)
        supportActionBar?.title = getString(R.string.store_faculties)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar_store_faculties.setNavigationOnClickListener { onToolbarNavigationClick(it) }
    }

    private fun onToolbarNavigationClick(view: View?) {
        onBackPressed()
    }

    private fun setupViewModel() {
        // Injection must run before the provider call, because appMessenger is used as the
        // view-model factory.
        activityComponent?.inject(this)
        viewModel = ViewModelProvider(this, appMessenger)[StoreFacultiesViewModel::class.java]
    }

    private fun setupFacultiesList() {
        rv_store_faculties.layoutManager = LinearLayoutManager(this)
        rv_store_faculties.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        storeFacultiesAdapter = StoreFacultiesAdapter(arrayListOf(), this)
        rv_store_faculties?.adapter = storeFacultiesAdapter
        viewModel.loadFaculties(false, courseId)
        rv_store_faculties.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when the list cannot scroll further down,
                // so this runs once the user has reached the end and scrolling has stopped.
                if (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    if (!viewModel.isLoading()) {
                        if (viewModel.isLastPage()) {
                            viewModel.loadFaculties(false, courseId)
                        }
                    }
                }
            }
        })
    }

    private fun setupSearch() {
        // The '!!' throws if the SearchView layout has no search_plate child.
        search_view.findViewById<View>(R.id.search_plate)!!
            .setBackgroundColor(resources.getColor(R.color.white))
        layout_search_container.setOnClickListener { onSearchContainerClick(it) }
        layout_search.setOnClickListener { onSearchLayoutClick(it) }
        search_view.setOnSearchClickListener { onSearchIconClick(it) }
        search_view.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChange(view, hasFocus)
        }

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (TextUtils.isEmpty(newText)) {
                    // An empty change is acted on only once the SearchView has been laid out with
                    // a width, so an empty change while it has no width causes no reload.
                    if (search_view.width > 0) {
                        // Cancelling the pending task stops an older query from being applied
                        // after the text was cleared.
                        searchTimer.cancel()
                        viewModel.setSearchQuery(null)
                        viewModel.loadFaculties(true, courseId)
                    }
                } else {
                    // Restart the 500 ms delay so only the last typed query is searched
                    searchTimer.cancel()
                    searchTimer = Timer()
                    // Example: typing 'ab' and then 'abc' within 500 ms cancels the task for 'ab',
                    // so only 'abc' is searched.
                    searchTimer.schedule(SearchTask(this@StoreFacultiesActivity, newText), 500)
                }
                return true
            }
        })
    }

    private fun setupBottomSheet() {
        bottomSheet = BottomSheetDialog(this)
        // Inflated once and reused every time the sheet is shown; the synthetic view accessors
        // below read from this view, not from the activity layout.
        bottomSheetView = layoutInflater.inflate(R.layout.layout_bottomsheet_add_faculty, null)
        bottomSheet?.setContentView(bottomSheetView!!)
        val recommendedFacultiesView = bottomSheetView?.rv_recommended_faculties
        recommendedFacultiesView?.isNestedScrollingEnabled = false
        recommendedFacultiesView?.setHasFixedSize(true)
        recommendedFacultiesView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recommendedFacultiesAdapter = RecommendedFacultiesAdapter(arrayListOf(), this)
        recommendedFacultiesView?.adapter = recommendedFacultiesAdapter
        bottomSheetView?.tv_add_from_contacts?.setOnClickListener { onAddFromContactsClick(it) }
        bottomSheetView?.tv_cancel_faculty_contacts?.setOnClickListener { onCancelBottomSheetClick(it) }
        tv_add_faculty.setOnClickListener { onAddFacultyClick(it) }
    }

    private fun onAddFacultyClick(view: View?) {
        bottomSheet?.show()
        // The adapter is refreshed each time the sheet opens, because a remote load may have
        // cleared and refilled recommendedFaculties since the last time it was shown.
        updateRecommendedFaculties(recommendedFaculties)
    }

    private fun onCancelBottomSheetClick(view: View?) {
        bottomSheet?.dismiss()
    }

    private fun onAddFromContactsClick(view: View?) {
        bottomSheet?.dismiss()
        // The contacts screen is reused with the faculty flag and this course id; its result comes
        // back through onActivityResult, which reloads with REQUEST_ADD_FACULTY.
        startActivityForResult(
            Intent(this, AddStudentFromContactsActivity::class.java)
                .putExtra("param_course_id", intent.getIntExtra("param_course_id", -1))
                .putExtra("PARAM_ADD_FACULTY", true),
            REQUEST_ADD_FACULTY
        )
    }

    private fun hideBottomSheet() {
        bottomSheet?.dismiss()
    }

    private fun onViewPermissionClick(view: View) {
        val intent = Intent(this, StoreFacultyPermissionActivity::class.java)
        intent.putExtra("param_faculty_permission", facultyPermission)
        startActivity(intent)
    }

    fun onSearchContainerClick(view: View) {
        // Expands the SearchView only while it is collapsed and hides the tv_search label that
        // stands in for it.
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    private fun onSearchFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Collapses the view and brings the label back only when focus is lost with an empty
            // query, so a typed query stays visible.
            if (search_view.query.toString().isEmpty()) {
                search_view.onActionViewCollapsed()
                tv_search.visibility = View.VISIBLE
            }
        }
    }

    private fun onSearchIconClick(view: View?) {
        tv_search.visibility = View.GONE
    }

    fun onSearchLayoutClick(view: View) {
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    /**
     * Shows the server message from a removal and then reloads, so the removed entry disappears
     * from the list.
     */
    private fun showMessageAndReload(message: String) {
        showToast(message)
        viewModel.loadFaculties(true, courseId)
    }

    private fun onFacultyAdded(model: FacultyAddedResponseModel) {
        // A null message shows no toast, but the list is still reloaded.
        model.message?.let { showToast(it) }
        viewModel.loadFaculties(true, courseId)
    }

    private fun observeAddFacultyResult() {
        with(viewModel) {
            addFacultyResult().observe(this@StoreFacultiesActivity) {
                when (it.status) {
                    // LOADING shows progress and ERROR only hides it without a message; the same
                    // pattern is used in all three observers.
                    ResourceStatus.LOADING -> showProgress()
                    ResourceStatus.ERROR -> hideProgress()
                    ResourceStatus.SUCCESS -> {
                        hideProgress()
                        // On SUCCESS, data is assumed to be non-null; the '!!' throws otherwise.
                        onFacultyAdded(it.data!!)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeFacultiesResult() {
        with(viewModel) {
            facultiesResult().observe(this@StoreFacultiesActivity) {
                when (it.status) {
                    ResourceStatus.LOADING -> showProgress()
                    ResourceStatus.ERROR -> hideProgress()
                    ResourceStatus.SUCCESS -> {
                        hideProgress()
                        // The pair's first value is the remote flag passed to updateFacultiesData;
                        // a null pair throws at '!!'.
                        updateFacultiesData(it.data?.first!!, it.data.second)

                        if (addFacultyPending) {
                            // performClick runs onAddFacultyClick, so the sheet opens with the
                            // recommendations just loaded; the flag is reset so later loads do not
                            // open it again.
                            tv_add_faculty.performClick()
                            addFacultyPending = false
                        }

                        tv_add_faculty.visibility = viewModel.isLastPage().not().toVisibility()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeRemoveFacultyResult() {
        with(viewModel) {
            removeFacultyResult().observe(this@StoreFacultiesActivity) {
                when (it.status) {
                    ResourceStatus.LOADING -> showProgress()
                    ResourceStatus.ERROR -> hideProgress()
                    ResourceStatus.SUCCESS -> {
                        hideProgress()
                        showMessageAndReload(it.data!!)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onRemoveFacultyClick(facultiesInfoModel: FacultiesInfoModel, position: Int) {
        // The listener gets the tapped model, and confirming starts a removal whose outcome comes
        // back through observeRemoveFacultyResult.
        ConfirmDialog(
            context = this,
            screenType = 1,
            drawableResId = R.drawable.ic_delete_dialog,
            headerText = getString(R.string.remove_confirmation),
            bodyText = getString(R.string.remove_tutor_from_faculty),
            confirm = getString(R.string.yes_remove),
            confirmClickListener = RemoveFacultyListener(facultiesInfoModel, this),
            isCancelable = true,
            cancelText = getString(R.string.cancel)
        ).apply {
            // Applied after construction, so back presses and outside taps do not close this
            // dialog.
            setCancelable(false)
            if (!isShowing)
                show()
        }
    }

    override fun onRecommendedFacultyClick(recommendedFacultyModel: RecommendedFacultyModel) {
        // Turns the recommendation into a one-item contact list, the same shape that addFaculties
        // accepts; the name is copied only when it is non-null, so the model's default is kept
        // otherwise.
        val contactModel = ContactModel()
        recommendedFacultyModel.name?.let { contactModel.name = it }
        contactModel.mobile = recommendedFacultyModel.mobile
        contactModel.email = recommendedFacultyModel.email
        val list = arrayListOf(contactModel)
        ConfirmDialog(
            context = this,
            screenType = 3,
            drawableResId = R.drawable.ic_publish_dialog,
            headerText = getString(R.string.add_faculty_confirmation),
            bodyText = getString(R.string.add_faculty_msg),
            confirm = getString(R.string.yes_please),
            confirmClickListener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(screenType: Int) {
                    // The sheet is dismissed right away; the added faculty appears after
                    // observeAddFacultyResult reports success and onFacultyAdded reloads the list.
                    viewModel.addFaculties(courseId, list)
                    hideBottomSheet()
                }
                override fun onCancel(screenType: Int) {
                }
            },
            isCancelable = true,
            cancelText = getString(R.string.cancel)
        ).show()
    }

    private fun updateFacultiesData(isRemote: Boolean, allFacultiesModel: AllFacultiesModel) {
        // Clears the loading state that the scroll listener checks before it asks for another
        // page.
        viewModel.setLoading(false)
        // A remote result resets the cached permission and recommendations, so the checks below
        // refill them from this model.
        if(isRemote) {
            facultiesUpdated = true
            facultyPermission = null
            recommendedFaculties.clear()
        }
        // Header texts are set only while empty, so the first model that carries them wins and
        // later pages do not overwrite them.
        if(tv_faculties_course.text.isEmpty())
            tv_faculties_course.text = allFacultiesModel.facultiesModel?.text
        if(tv_view_faculty_permission.text.isEmpty())
            tv_view_faculty_permission.text = allFacultiesModel.facultyPermissionModel?.text
        if(facultyPermission == null)
            allFacultiesModel.facultyPermissionModel?.let { facultyPermission = it }
        if(recommendedFaculties.isEmpty())
            allFacultiesModel.recommendedFacultiesList?.let { recommendedFaculties.addAll(it) }
        allFacultiesModel.facultiesModel?.facultiesInfoList?.let {
            // The remote flag is passed on so the adapter can treat remote results differently
            // from other loads.
            storeFacultiesAdapter.updateFaculties(isRemote, it)
        }
    }

    private fun updateRecommendedFaculties(list: ArrayList<RecommendedFacultyModel>) {
        recommendedFacultiesAdapter?.updateList(list)
    }

    /**
     * Runs on the Timer's own background thread, so it posts the search to the activity's
     * main-thread handler instead of calling the view model directly.
     */
    class SearchTask(private val activity: StoreFacultiesActivity, private val newText: String) :
        TimerTask() {
        override fun run() {
            run {
                activity.handler.post { runSearch(activity, newText) }
            }
        }

        private fun runSearch(activity: StoreFacultiesActivity, newText: String) {
            // Stores the query before loading, so this load and later page loads use the search
            // text.
            activity.viewModel.setSearchQuery(newText)
            activity.viewModel.loadFaculties(true, activity.courseId)
        }
    }

    class RemoveFacultyListener(
        private val facultiesInfoModel: FacultiesInfoModel,
        private val activity: StoreFacultiesActivity
    ) :
        ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm(screenType: Int) {
            // A null id throws here before any request is sent; the one-item list is passed with
            // the course id to removeFaculties.
            val list = arrayListOf(UpdateFacultyModel(facultiesInfoModel.id!!, 0))
            activity.viewModel.removeFaculties(activity.courseId, list)
        }

        override fun onCancel(screenType: Int) {

        }
    }

    companion object {
        /**
         * Shared by startActivityForResult and onActivityResult, so both must keep the same value.
         */
        private const val REQUEST_ADD_FACULTY = 111
        /**
         * Intent extra that asks the screen to open the add-faculty sheet after the first
         * successful load.
         */
        private const val ADD_FACULTY = "param_add_faculty"
    }
}
