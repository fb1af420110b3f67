/*
 * Shows the offline downloads screen: a two-column grid of downloaded course folders with a
 * debounced search box, pull-to-refresh and a storage usage sheet. On creation it checks whether
 * offline data has outlived its validity window. If it has, it probes the network by preloading an
 * image through Glide, then either builds the list or shows an error panel with retry and close
 * actions. The injected presenter handles the data and calls back through the view methods here,
 * such as updateDownloadSummary to fill the grid and openCourseFiles to open a course. The
 * netCheckPending and isCacheExpired flags stop onResume from reloading courses while a probe is
 * pending or after an expiry.
 */
package co.valmera.app.ui.common.offline.download

import analytics.AnalyticsTracker as AnalyticsHelper
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import extensions.isGreaterThan
import extensions.isNotNull
import extensions.toVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import models.CourseFolder
import models.VideoContent
import offlinedownload.OfflineCourseAdapter
import offlinedownload.OfflineDownloadView
import offlinedownload.OfflinePresenter
import utils.Logger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OfflineDownloadActivity : BaseActivity(), OfflineDownloadView {

    /**
     * Set by activityComponent.inject in injectDependencies, so nothing in onCreate may read it
     * before that call.
     */
    @Inject
    lateinit var presenter: OfflinePresenter<OfflineDownloadView>

    /**
     * Stays null until setupRecyclerView runs, which is why the search filter and
     * updateDownloadSummary reach it through safe calls.
     */
    private var courseAdapter: OfflineCourseAdapter? = null
    /**
     * Taken from the application in onCreate and only handed on to presenter.retryConnection from
     * the error panel.
     */
    private var offlineManager: OfflineDownloadManager? = null
    /**
     * Bound in onCreate before setupSearch can run, so the lateinit access there and in the
     * refresh listener is initialised.
     */
    lateinit var etSearch: AppCompatEditText
    lateinit var commonSearchNewUiLayout: ConstraintLayout

    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null
    /**
     * Set only when the probe fails with a timeout, unknown host or refused connection, and passed
     * to retryConnection.
     */
    private var connectionTimedOut = false
    /**
     * Assigned once in onCreate, so for the life of this activity instance it keeps onResume from
     * refreshing once the cache was found expired.
     */
    private var isCacheExpired = false
    /**
     * True while the image probe is in flight; onResourceReady fetches courses only if it is still
     * set.
     */
    private var netCheckPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_download)
        setupToolbar()
        injectDependencies()
        offlineManager = (application as ValmeraApplication).getOfflineManager()

        // Expired only when a positive validity duration exists and the time since the last online
        // moment exceeds it. For example, with a duration of 1000 ms, last online at 5000 and now
        // 7000, the elapsed 2000 exceeds 1000, so the cache is expired. A duration of 0
        // short-circuits to not expired.
        isCacheExpired =
            presenter.getDataManager().getOfflineValidityDuration() > 0 && (System.currentTimeMillis() - presenter.getDataManager()
                .getLastOnlineTimestamp()) > presenter.getDataManager().getOfflineValidityDuration()

        commonSearchNewUiLayout = findViewById<ConstraintLayout>(co.valmera.app.R.id.layout_search_container)!!
        etSearch = findViewById<AppCompatEditText>(co.valmera.app.R.id.et_search)!!

        // Kept hidden until updateDownloadSummary reports at least one course folder.
        commonSearchNewUiLayout.visibility = View.GONE

        if(!isCacheExpired) {
            // With a valid cache only the list is built here; the course fetch itself comes from
            // onResume, which runs right after onCreate.
            setupRecyclerView()
        } else {
            if (isInternetAvailable()){
                netCheckPending = true
                // The flag is raised before the probe starts so that the onResume following
                // onCreate skips its refresh.
                checkNetworkViaImage()
            } else {
                showNetworkErrorState()
            }
        }
    }

    private fun setupRecyclerView() {
        setupSearch()
        // Starts with empty lists; data arrives later through updateCourses in
        // updateDownloadSummary.
        courseAdapter = OfflineCourseAdapter(this, ArrayList(), ArrayList(), object : OfflineCourseAdapter.Listener {
            override fun onCourseClicked(courseData: CourseFolder) {
                presenter.fetchCourseContents(courseData.courseId, courseData.courseName)
            }
            // The adapter reports its visible count, presumably after filtering, and the not-found
            // message and the refresh layout swap visibility on whether that count is positive.
            override fun onCourseCountChanged(count: Int) {
                findViewById<View>(R.id.ll_download_content_not_found)!!.visibility = (count <= 0).toVisibility()
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.visibility = (count > 0).toVisibility()
            }
        })
        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.offline_download_recyclerview)!!.also {
            it.layoutManager = layoutManager
            it.adapter = courseAdapter
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setOnRefreshListener { 
            hideKeyboard()
            // Clearing the text sends an empty query through the search subject, so the filter
            // resets once the debounce elapses.
            etSearch.text?.clear()
            refreshCourses()
            // The spinner is stopped at once rather than when the fetch finishes, because
            // refreshCourses gives no completion signal here.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
        }
    }

    private fun injectDependencies() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.offline_downloads)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun refreshCourses() {
        presenter.fetchOfflineCourses()
    }

    private fun checkNetworkViaImage() {
        println("loadTestImage")
        showProgress()
        // The preload has a 3000 ms timeout and no target view; its outcome is only used to decide
        // between building the list and showing the error panel.
        Glide.with(this)
            .load("https://cdn-assets.example/production/important_dont_delete/android_net_check.png")
            .timeout(3000)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    println("onLoadFailed()")
                    // Glide may invoke this off the main thread, so the UI work is posted to
                    // Dispatchers.Main.
                    CoroutineScope(Dispatchers.Main).launch {
                        hideProgress()
                        // Only a first cause of SocketTimeoutException, UnknownHostException or
                        // ConnectException switches to the error panel; any other failure just
                        // hides the spinner.
                        if (e?.causes?.size.isGreaterThan(0) && e?.causes != null && (e.causes[0] is SocketTimeoutException || e.causes[0] is UnknownHostException || e.causes[0] is ConnectException)) {
                            println("GlideError: SocketTimeoutException")
                            connectionTimedOut = true
                            showNetworkErrorState()
                        }
                    }
                    // This runs on the callback thread, before the posted coroutine, so the
                    // pending flag is cleared whatever the cause was.
                    netCheckPending = false
                    // Returning false lets Glide continue its normal failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    println("onResourceReady()")
                    CoroutineScope(Dispatchers.Main).launch {
                        hideProgress()
                        setupRecyclerView()
                        // Checked inside the main-thread block, so the flag is read in the same
                        // order as other UI-thread changes to it.
                        if (netCheckPending) {
                            presenter.fetchOfflineCourses()
                        }
                        netCheckPending = false
                    }
                    // Returning true marks the result as handled, so Glide does not pass the
                    // drawable on to the target.
                    return true
                }
            }).preload()
    }

    private fun showNetworkErrorState() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.visibility = View.GONE
        findViewById<View>(R.id.ll_actions_required)!!.visibility = View.VISIBLE

        // Retry goes through the presenter only when a connection is reported; otherwise the user
        // gets a snackbar and the panel stays up.
        findViewById<TextView>(R.id.btn_try_again)!!.setOnClickListener {
            AnalyticsHelper.trackEvent("offline_downloads_internet_error_state", HashMap(), this)
            if (isInternetAvailable()) {
                presenter.retryConnection(offlineManager, connectionTimedOut)
            } else {
                showMessageSnackbar(getString(R.string.network_connection_failed))
            }
        }
        findViewById<TextView>(R.id.btn_close_app)!!.setOnClickListener {
            // Finishes this activity and those below it with the same affinity, closing the app's
            // task.
            finishAffinity()
        }
    }

    /**
     * Reverses showNetworkErrorState and builds the list, then loads courses, since onResume will
     * not do so once the cache was expired.
     */
    override fun onOfflineDataLoaded() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.ll_actions_required)!!.visibility = View.GONE
        setupRecyclerView()
        presenter.fetchOfflineCourses() // Trigger course list loading
    }

    override fun onCourseListUpdated(courseList: ArrayList<VideoContent>) {
    }

    override fun onOfflineDataSynced() {
    }

    /**
     * Called from setupRecyclerView, so it runs each time the list is rebuilt.
     */
    private fun setupSearch() {
        etSearch.hint = getString(R.string.search_courses)

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                findViewById<TextView>(R.id.tv_msg)!!.visibility = View.GONE
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text is trimmed, so "  math " and "math" produce the same query.
                searchSubject?.onNext(s.toString().trim())
            }
            override fun afterTextChanged(s: Editable?) {
                //ignored
            }
        })

        searchSubject = PublishSubject.create()
        // Debouncing by 750 ms means that typing "ab" and then "abc" within that window filters
        // only once, with "abc". The result is observed on the main thread because the adapter
        // filter touches views.
        searchDisposable = searchSubject!!.debounce(750, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                courseAdapter?.filter?.filter(it)
            }, {
                it.printStackTrace()
            })
    }

    override fun updateDownloadSummary(courseList: ArrayList<CourseFolder>) {
        // Each toggle keys off the folder count: zero folders shows only the empty state, and one
        // or more shows the content, the search bar, the margin view and the refresh layout.
        findViewById<RelativeLayout>(R.id.rv_content)!!.visibility = (courseList.size > 0).toVisibility()
        findViewById<LinearLayout>(R.id.ll_empty_state)!!.visibility = (courseList.size <= 0).toVisibility()
        commonSearchNewUiLayout.visibility = (courseList.size > 0).toVisibility()
        findViewById<View>(R.id.view_empty_margin)!!.visibility = (courseList.size > 0).toVisibility()

        courseAdapter?.updateCourses(courseList)

        // The title carries the summed downloadCount across folders; for example, folders with 3
        // and 2 downloads give 5.
        supportActionBar?.title = String.format(getString(R.string.my_downloads_with_size), courseList.sumOf { it.downloadCount })

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.visibility = (courseList.size > 0).toVisibility()
    }

    override fun openCourseFiles(
        relatedContents: ArrayList<VideoContent>,
        courseName: String?
    ) {

        relatedContents.forEach {
            // A null or non-positive expiry means the course has no expiry and is skipped.
            if (it.expiryDateCourse.isNotNull() && it.expiryDateCourse > 0) {

                val courseId = it.courseId

                val expiryDate = it.expiryDateCourse ?: 0L

                // For example, an expiry of 1000 with the current time at 2000 is in the past, so
                // the course counts as expired.
                if (expiryDate < System.currentTimeMillis()) {

                    val snackMsg = getString(R.string.this_course_has_expired)

                    val snackBar = Snackbar.make(findViewById<View>(android.R.id.content)!!, snackMsg, Snackbar.LENGTH_SHORT)

                    snackBar.view.let {
                        val textView = it.findViewById<View?>(R.id.snackbar_text)
                        if (textView is TextView) {
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                        }
                    }

                    // The expired course is reported to the presenter only when the user taps the
                    // action, not when the snackbar appears.
                    snackBar.setAction(getString(R.string.okay)) {
                        presenter.onCourseExpired(courseId)
                    }.show()
                    // This is a non-local return out of the inline forEach, so the first expired
                    // item stops the whole call and the files screen is not opened.
                    return
                }
            }
        }

        val intent = Intent(
            this@OfflineDownloadActivity,
            OfflineDownloadFilesActivity::class.java
        )
        // Only the course name travels in the intent; relatedContents is used here just for the
        // expiry check.
        if (courseName != null) {
            intent.putExtra(
                "PARAM_COURSE_NAME",
                courseName
            )
        }
        startActivity(intent)
    }

    override fun showProgress() {
        // The swipe-refresh spinner doubles as the progress indicator; the nullable lookup
        // tolerates a missing view.
        findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.let {
            it.isRefreshing = true
        }
    }

    override fun hideProgress() {
        findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.let {
            it.isRefreshing = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)

        menu.findItem(R.id.option_1).title =
            getString(R.string.storage).uppercase(Locale.ROOT)
        return true
    }

    private fun showStorageUsageSheet() {
        val storageBottomSheet = BottomSheetDialog(this@OfflineDownloadActivity)
        val view = layoutInflater.inflate(R.layout.layout_storage_usage, null)
        val btnDone = view.findViewById<TextView>(R.id.btn_done)!!
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
        val tvVideoStorage = view.findViewById<TextView>(R.id.tv_video_storage)!!
        val pbStorage = view.findViewById<ProgressBar>(R.id.pb_storage)!!
        val tvStorageUnused = view.findViewById<TextView>(R.id.tv_unused_storage)!!
        val tvContent = view.findViewById<TextView>(R.id.tv_content)!!
        tvVideoStorage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_storage, 0, 0, 0)
        tvStorageUnused.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_storage_unused, 0, 0, 0)

        try {
            val maxStorageSpace: Long = Logger.getMaxStorageSpace()
            val usedDownloadStorageSpace: Long = (application as ValmeraApplication).getCacheSpace()

            // Integer arithmetic truncates the percentage; for example, 250 used out of 1000 gives
            // 25, and 999 out of 1000 gives 99.
            val usedDownloadStorageSpacePercent = (usedDownloadStorageSpace * 100) / maxStorageSpace
            pbStorage.progress = usedDownloadStorageSpacePercent.toInt()

        } catch (e: NumberFormatException) {
            e.printStackTrace()
            storageBottomSheet.dismiss()
        }
        tvVideoStorage.text = String.format(getString(R.string.storage_used), Logger.formatSize((application as ValmeraApplication).getCacheSpace()))
        // The available label shows the maximum storage space, not the maximum minus the used
        // space.
        tvStorageUnused.text = String.format(getString(R.string.available_storage), Logger.formatSize(Logger.getMaxStorageSpace()))
        tvContent.text = String.format(getString(R.string.you_can_download_content_upto), Logger.formatSize(Logger.getMaxStorageSpace()))

        btnDone.setOnClickListener {
            storageBottomSheet.dismiss()
        }
        ivClose.setOnClickListener {
            storageBottomSheet.dismiss()
        }
        storageBottomSheet.setContentView(view)
        storageBottomSheet.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            this.onBackPressed()
            true
        } else if (item.itemId == R.id.option_1) {
            showStorageUsageSheet()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen returning RESULT_OK triggers a course reload; the request code is not
        // checked.
        if(resultCode == Activity.RESULT_OK) {
            refreshCourses()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the debounced search stream so its callbacks no longer reach the adapter.
        searchDisposable?.dispose()
        setResult(Activity.RESULT_OK)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while a probe is pending or once the cache was found expired; in those cases
        // courses load through the probe callback or onOfflineDataLoaded.
        if(!netCheckPending && !isCacheExpired) {
            refreshCourses()
        }
    }
}
