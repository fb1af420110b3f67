/*
 * Builds its own scroll view holding a vertical list, fetches the batch's homework through the
 * host activity's data manager and shows one tappable row per topic. loadData marks the tab
 * loaded, starts the fetch and sets the add button's visibility. refreshHomework clears that flag
 * and loads again when the detail screen answers RESULT_OK. The host may implement
 * BatchStudentsTabListener; without it the button calls are skipped. Requests sit in one
 * CompositeDisposable that is cleared with the view, so a late reply never reaches the old list.
 */
package dc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The batch screen's homework tab: the batch's homework by topic (GET v1/batches/{batchCode}/assignments,
 * a path of ours); a homework tapped opens its detail, which answers RESULT_OK after a change or a
 * delete, and the list is loaded again.
 */
class HomeworkFragment : BaseFragment() {

    /**
     * Both page checks default to false, so a host that overrides neither reports the homework
     * page as not selected and the add button stays hidden.
     */
    interface BatchStudentsTabListener : base.FabVisibilityListener {
        fun isHomeworkPageSelected(): Boolean = isHomeworkSelected()
        fun onAddStudentsClicked() {}
        fun canManageContent(): Boolean
        fun isHomeworkSelected(): Boolean = false // the student's batch screen
    }

    /**
     * Null when the host activity does not implement the interface.
     */
    private var listener: BatchStudentsTabListener? = null
    private var coownerSettings: BatchCoownerSettings? = null
    /**
     * Set before the fetch starts, not when it ends, so isDataLoaded is already true while the
     * request runs.
     */
    private var loaded = false
    /**
     * Holds the rows; null until onCreateView has run, and showHomework does nothing while it is
     * null.
     */
    private var list: LinearLayout? = null
    private val disposables = CompositeDisposable()

    /** The batch's homework list as the backend sends it. */
    class HomeworkListResponse {
        @SerializedName("data") var data: Data? = null

        class Data {
            @SerializedName("assignments") var assignments: ArrayList<Item>? = null
        }

        class Item {
            @SerializedName("id") var id: Int = 0
            @SerializedName("topic") var topic: String? = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? BatchStudentsTabListener
        // Read once on attach; updateCoownerSettings replaces it later.
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply {
            list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
            addView(list)
        }

    /** The student's batch screen keeps every tab's view and asks none to load when shown: the tab loads once its view stands. */
    override fun setUp(view: View) {
        if (activity is co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity) loadData()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun fetchHomework() {
        // Without a BaseActivity host there is no data manager, and nothing is fetched.
        val dataManager = (activity as? BaseActivity)?.dataManager ?: return
        // A missing assignments list is shown as an empty one, which clears any earlier rows.
        disposables.add(dataManager.fetchBatchAssignments(arguments?.getString(PARAM_BATCH_CODE))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showHomework(it.data?.assignments ?: ArrayList()) }, { it.printStackTrace() }))
    }

    private fun showHomework(items: List<HomeworkListResponse.Item>) {
        val list = list ?: return
        // Clearing first makes a reload replace the rows instead of adding a second copy below
        // them.
        list.removeAllViews()
        for (item in items) {
            list.addView(TextView(list.context).apply {
                text = item.topic
                // 32 raw pixels on every side, not scaled by screen density.
                setPadding(32, 32, 32, 32)
                setOnClickListener { openHomework(item.id) }
            })
        }
    }

    private fun openHomework(homeworkId: Int) {
        // From the student's batch screen: the student's own homework, to answer and submit.
        if (activity is co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity) {
            // The student's detail gets only the homework id and the batch id; when no arguments
            // exist the batch id arrives as 0.
            startActivityForResult(Intent(requireContext(), co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity::class.java)
                .putExtra("PARAM_HOMEWORK_ID", homeworkId)
                .putExtra(PARAM_BATCH_ID, arguments?.getInt(PARAM_BATCH_ID) ?: 0), REQUEST_HOMEWORK_DETAIL)
            return
        }
        // Every other host opens the tutor's detail, which also gets the batch code, possibly
        // null.
        val intent = Intent(requireContext(), HomeworkDetailActivity::class.java)
        intent.putExtra("PARAM_HOMEWORK_ID", homeworkId)
        intent.putExtra(PARAM_BATCH_CODE, arguments?.getString(PARAM_BATCH_CODE))
        intent.putExtra(PARAM_BATCH_ID, arguments?.getInt(PARAM_BATCH_ID) ?: 0)
        startActivityForResult(intent, REQUEST_HOMEWORK_DETAIL)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result leaves the list as it is.
        if (requestCode == REQUEST_HOMEWORK_DETAIL && resultCode == Activity.RESULT_OK) refreshHomework()
    }

    override fun isDataLoaded() = loaded

    /** On its first showing the tab offers the add button, while it is the page shown. */
    override fun loadData() {
        loaded = true
        fetchHomework()
        // The add button follows whether the homework page is the one selected at this moment.
        listener?.let { it.setFabVisibility(it.isHomeworkPageSelected()) }
    }

    fun refreshHomework() {
        loaded = false
        // While the fragment is not added, this only clears the flag, so isDataLoaded reports
        // false until loadData runs again.
        if (isAdded) loadData()
    }

    /** Adding homework is allowed only where the host lets content be managed. */
    fun onAddHomeworkClicked() {
        listener?.canManageContent()
    }

    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    companion object {
        private const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val PARAM_BATCH_NAME = "PARAM_BATCH_NAME"
        private const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAM_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"
        /**
         * Lets onActivityResult tell the detail screen's answer from other results this fragment
         * receives.
         */
        private const val REQUEST_HOMEWORK_DETAIL = 1201

        /**
         * Stores the batch code and id that the fetch and the detail screens read, and the
         * co-owner settings that onAttach reads.
         */
        fun newInstance(batchCode: String?, batchName: String?, batchId: Int, batchOwnerId: Int, coownerSettings: BatchCoownerSettings?) =
            HomeworkFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_BATCH_CODE, batchCode)
                    putString(PARAM_BATCH_NAME, batchName)
                    putInt(PARAM_BATCH_ID, batchId)
                    putInt(PARAM_BATCH_OWNER_ID, batchOwnerId)
                    putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
                }
            }
    }
}
