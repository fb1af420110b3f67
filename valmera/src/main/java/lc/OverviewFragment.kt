/*
 * Shows a batch's name, code and timing text in three TextViews built in code. When the fragment
 * is attached, it reads the batch, co-owner settings and timings from its arguments. If the host
 * activity implements OverviewFragmentListener, it becomes the listener that the timing row's tap
 * and refreshData go through; otherwise those calls do nothing. setBatch and setTimings change
 * what is held, and refreshBatchDetails or refreshData put it on screen.
 */
package lc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails

/** The batch screen's first tab: the batch's name, code and class timings. */
class OverviewFragment : BaseFragment() {

    /** What the overview asks of the batch screen that hosts it. */
    interface OverviewFragmentListener {
        /**
         * Every member except canManageContent has a default body, so a host overrides only what
         * it uses; the defaults do nothing or return false, null or an empty string.
         */
        fun onDaysLoaded(pair: ArrayList<Day>?, shouldShow: Boolean) {}
        fun openAttendanceTab() {}
        fun setBatchArchived(status: Boolean) {}
        fun isBatchArchived(): Boolean = false
        fun getOrganizationDetails(): OrganizationDetails? = null
        fun getBatch(): BatchList? = null
        /**
         * Without an override, this falls through to openBatchTiming, whose default does nothing;
         * a host may override either one.
         */
        fun openBatchTimingScreen() = openBatchTiming()
        fun openBatchSettings() {}
        fun openUpdateBatch(tabIndex: Int, openFromSettings: Boolean) {}
        fun openAnnouncementsTab() = selectAnnouncementsTab()
        fun openStudentsTab(status: Boolean) {}
        fun openAddStudents() {}
        /**
         * There is no default here, so every implementing host must answer it.
         */
        fun canManageContent(): Boolean
        // The student's batch screen
        fun openBatchTiming() {}
        fun selectAnnouncementsTab() {}
        fun updateTabsVisible(tabsVisible: Boolean) {}
        fun areTabsVisible(): Boolean = false
        fun getBatchCreatedDate(): String = ""
        fun onDaysUpdated(days: ArrayList<Day>, hasNextPage: Boolean) {}
        fun onTabUpdated(tab: Int, isVisible: Boolean) {}
    }

    private var listener: OverviewFragmentListener? = null
    private var batch: BatchList? = null
    private var coownerSettings: BatchCoownerSettings? = null
    private var timings: String? = null
    private var nameView: TextView? = null
    private var codeView: TextView? = null
    private var timingsView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a safe cast. A host that does not implement the interface leaves listener null,
        // and every listener?. call becomes a no-op.
        listener = context as? OverviewFragmentListener
        batch = arguments?.getParcelable(PARAM_BATCH)
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
        // Timings are taken only when the argument holds a string, so a missing or null argument
        // keeps any value already set.
        arguments?.getString(PARAM_TIMINGS)?.let { timings = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        nameView = TextView(context)
        codeView = TextView(context)
        // The timings open the batch's timing screen through the host.
        timingsView = TextView(context).apply {
            hint = context.getString(co.valmera.app.R.string.batch_timings)
            setOnClickListener { listener?.openBatchTimingScreen() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(codeView)
            addView(timingsView)
        }
    }

    override fun setUp(view: View) {
        refreshBatchDetails()
    }

    fun setBatch(batch: BatchList?) {
        // Only the field changes, not the views or the arguments. The old batch stays on screen
        // until refreshBatchDetails runs, and a later onAttach reloads the batch from the
        // arguments.
        this.batch = batch
    }

    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    /** Shows the batch held now (after an update, the one handed in by setBatch). */
    fun refreshBatchDetails() {
        nameView?.text = batch?.name
        codeView?.text = batch?.batchCode
        timingsView?.text = timings
    }

    /** Reloads what the tab shows: the batch's timings come back through the host's onDaysLoaded. */
    override fun refreshData() {
        // The host's batch wins when it returns one; a null result leaves the fragment's own batch
        // in place.
        listener?.getBatch()?.let { batch = it }
        refreshBatchDetails()
    }

    fun setTimings(timings: String?) {
        this.timings = timings
        // The text is also saved into the arguments, so a later onAttach, which reloads timings
        // from there, restores this text.
        arguments?.putString(PARAM_TIMINGS, timings)
        timingsView?.text = timings
    }

    companion object {
        const val TAG = "OverviewFragment"
        const val fragmentTag = TAG
        private const val PARAM_BATCH = "param_batch_details"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"
        private const val PARAM_TIMINGS = "param_timings"

        /** The student's overview: the batch and its class timings. */
        fun newInstance(batch: BatchList?, timings: ArrayList<Timing>?) = newBatchInstance(batch, null).apply {
            // Each Timing becomes one line, "className start - end", trimmed. For example, "Math",
            // "9:00" and "10:00" give "Math 9:00 - 10:00", and all three null give "-". This runs
            // after newBatchInstance has set the arguments, so setTimings has a Bundle to write
            // into.
            setTimings(timings?.joinToString("\n") { "${it.className.orEmpty()} ${it.start.orEmpty()} - ${it.end.orEmpty()}".trim() })
        }

        fun newBatchInstance(batch: BatchList?, coownerSettings: BatchCoownerSettings?) = OverviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAM_BATCH, batch)
                putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
            }
        }
    }
}
