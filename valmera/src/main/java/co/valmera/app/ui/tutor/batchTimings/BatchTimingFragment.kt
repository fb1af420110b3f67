/*
 * Shows one weekday's class timings of a batch in a list. When the arguments allow editing, it
 * offers a button that opens the class-creation screen. newInstance puts every value in the
 * fragment's arguments. onCreateView injects the repository and builds the list over the shared
 * timings list, and loadData fetches that day's timings and refills the same list. The add button
 * builds the creation intent from the arguments and hands it to the host through
 * OnTimingActionListener.
 */
package co.valmera.app.ui.tutor.batchTimings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.ui.tutor.createclass.CreateClassActivity
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * One weekday's page of a batch's timings: the classes held that day, and for those who may edit
 * the batch, the way to add a class (the host starts that screen for its result).
 */
class BatchTimingFragment : BaseFragment() {

    /** The host starts the new-timing screen so that its result comes back to the host. */
    interface OnTimingActionListener {
        fun launchWithResult(i: Intent)
    }

    /**
     * Filled by component?.inject in onCreateView; until then loadData does nothing.
     */
    @Inject
    lateinit var dataManager: ApiRepository

    /**
     * Null when the host does not implement the interface, and then the add button launches
     * nothing.
     */
    private var listener: OnTimingActionListener? = null
    /**
     * Holds the pending fetches so onDestroy can cancel them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by loadData, which refills it, and the adapter, which reads it by position.
     */
    private val timings = ArrayList<Timing>()
    /**
     * Turns true only once a fetch succeeds; a failure leaves it false.
     */
    private var dataLoaded = false
    private lateinit var rvTimings: RecyclerView
    private lateinit var tvNoTimings: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnTimingActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_batch_timing, container, false)
        component?.inject(this)
        rvTimings = view.findViewById<RecyclerView>(R.id.rv_timings)!!
        tvNoTimings = view.findViewById<TextView>(R.id.tv_no_timings)!!
        rvTimings.layoutManager = LinearLayoutManager(requireContext())
        rvTimings.adapter = TimingsAdapter()
        val addButton = view.findViewById<Button>(R.id.btn_add_timing)!!
        // Shown only with edit permission. A missing flag reads as false and hides the button.
        addButton.visibility = if (requireArguments().getBoolean(ARG_HAS_EDIT_PERM)) View.VISIBLE else View.GONE
        addButton.setOnClickListener { openNewTiming() }
        return view
    }

    override fun isDataLoaded(): Boolean = dataLoaded

    /** Fetches this day's classes of the batch. */
    override fun loadData() {
        // Skips the fetch when injection has not run, for example on a call before onCreateView or
        // with no component.
        if (!::dataManager.isInitialized) return
        val args = requireArguments()
        // The fetch runs on the io scheduler and delivers on the main thread. Errors are shown
        // only while the fragment is still added and are dropped otherwise.
        disposables.add(
            dataManager.fetchBatchTimings(args.getInt(ARG_BATCH_ID), args.getInt(ARG_DAY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    dataLoaded = true
                    // Cleared before refilling, so a second reply replaces the list instead of
                    // appending to it. A reply with no timings leaves the list empty.
                    timings.clear()
                    model.timings?.let { timings.addAll(it) }
                    // A reply that arrives after the view is gone still updates the list and the
                    // flag but touches no views.
                    if (view == null) return@subscribe
                    rvTimings.adapter?.notifyDataSetChanged()
                    // The empty message shows only when the day has no classes.
                    tvNoTimings.visibility = if (timings.isEmpty()) View.VISIBLE else View.GONE
                }, { error -> if (isAdded) showError(error.message) })
        )
    }

    private fun openNewTiming() {
        val args = requireArguments()
        // Copies the batch and owner arguments to the intent under the same key strings. The day
        // is taken modulo 7, so a day of 7 gives 0 and the Sunday string, and a day of 3 gives 3
        // and Wednesday.
        val intent = Intent(requireContext(), CreateClassActivity::class.java)
            .putExtra("PARAM_BATCH_ID", args.getInt(ARG_BATCH_ID))
            .putExtra("PARAM_BATCH_CODE", args.getString(ARG_BATCH_CODE))
            .putExtra("PARAM_BATCH_NAME", args.getString(ARG_BATCH_NAME))
            .putExtra("PARAM_COURSE_ID", args.getInt(ARG_COURSE_ID))
            .putExtra("PARAM_BATCH_OWNER_ID", args.getInt(ARG_OWNER_ID))
            .putExtra("PARAM_BATCH_OWNER_UID", args.getInt(ARG_OWNER_UID))
            .putExtra("PARAM_BATCH_OWNER_NAME", args.getString(ARG_OWNER_NAME))
            // The new-timing screen pre-selects the day from its position (Sunday 0) and its name.
            .putExtra("PARAM_DAY_SELECTED", args.getInt(ARG_DAY) % 7)
            .putExtra("PARAM_DAY_SELECTED_STR", getString(intArrayOf(R.string.sunday, R.string.monday, R.string.tuesday,
                R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday)[args.getInt(ARG_DAY) % 7]))
        listener?.launchWithResult(intent)
    }

    override fun onDestroy() {
        // clear disposes the pending fetch, so no reply reaches a destroyed fragment, and the
        // container stays usable.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * An inner class, so it reads the fragment's timings list directly and its count follows that
     * list.
     */
    private inner class TimingsAdapter : RecyclerView.Adapter<TimingsAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val subject: TextView = view.findViewById<TextView>(R.id.tv_subject)!!
            val faculty: TextView = view.findViewById<TextView>(R.id.tv_faculty)!!
            val time: TextView = view.findViewById<TextView>(R.id.tv_timing)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_batch_timing, parent, false))

        override fun getItemCount() = timings.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val timing = timings[position]
            holder.subject.text = timing.subjectName
            holder.faculty.text = timing.facultyName
            // Each row shows the start and end, each formatted by StringUtils.formatTime and
            // joined by a dash.
            holder.time.text = "${StringUtils.formatTime(timing.start)} - ${StringUtils.formatTime(timing.end)}"
        }
    }

    companion object {
        /**
         * Argument keys. Their strings match the extras put on the creation intent, so
         * openNewTiming passes the values under the same names.
         */
        private const val ARG_DAY = "PARAM_DAY"
        private const val ARG_BATCH_ID = "PARAM_BATCH_ID"
        private const val ARG_COURSE_ID = "PARAM_COURSE_ID"
        private const val ARG_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val ARG_BATCH_NAME = "PARAM_BATCH_NAME"
        private const val ARG_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        private const val ARG_HAS_EDIT_PERM = "PARAM_HAS_EDIT_PERM"
        private const val ARG_OWNER_NAME = "PARAM_BATCH_OWNER_NAME"
        private const val ARG_OWNER_UID = "PARAM_BATCH_OWNER_UID"

        /**
         * Every value goes into the arguments Bundle instead of fields, so it survives the system
         * recreating the fragment.
         */
        fun newInstance(
            day: Int, batchId: Int, courseId: Int, batchCode: String, batchName: String,
            ownerId: Int, hasEditPerm: Boolean, ownerName: String, ownerUid: Int
        ) = BatchTimingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_DAY, day)
                putInt(ARG_BATCH_ID, batchId)
                putInt(ARG_COURSE_ID, courseId)
                putString(ARG_BATCH_CODE, batchCode)
                putString(ARG_BATCH_NAME, batchName)
                putInt(ARG_OWNER_ID, ownerId)
                putBoolean(ARG_HAS_EDIT_PERM, hasEditPerm)
                putString(ARG_OWNER_NAME, ownerName)
                putInt(ARG_OWNER_UID, ownerUid)
            }
        }
    }
}
