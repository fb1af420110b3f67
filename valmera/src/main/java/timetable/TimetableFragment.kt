/*
 * Builds a fixed strip of 61 days around the day the view is created and keeps the selected
 * position in the date adapter. It loads that day's timetable from the repository into one mixed
 * list of class timings and events. loadData is the single reload path: date taps, the base
 * fragment's refreshData, the home's refreshTimetable and a successful return from
 * CreateEventActivity all end in it. Each load disposes the previous one, so only the latest
 * request updates the list and the marked dates.
 */
package timetable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import co.valmera.app.data.model.timetable.TimetableEvent
import co.valmera.app.ui.common.utils.adapter.VerticalDateListAdapter
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import listeners.OnDateClickListener
import repository.ApiRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The homes' timetable tab: a strip of dates (30 days either side of today, today selected) and the
 * classes and events of the selected date. Dates that hold any are marked. A tutor adds an event
 * with the home's add button and edits one by tapping it.
 */
class TimetableFragment : BaseFragment(), OnDateClickListener {
    /** What the timetable tab asks of its home. */
    interface Listener

    /**
     * Injected in onCreateView only when component is present, which is why loadData checks
     * isInitialized before using it.
     */
    @Inject
    lateinit var dataManager: ApiRepository

    private val disposables = CompositeDisposable()
    private val days = ArrayList<VerticalDayModelSelected>()
    /**
     * Holds Timing and TimetableEvent objects side by side, classes first; the adapter tells them
     * apart by type and binds nothing for any other type.
     */
    private val entries = ArrayList<Any>()
    /**
     * Set on the first successful response and never reset here; isDataLoaded reports it to the
     * base fragment.
     */
    private var dataLoaded = false
    private lateinit var dateAdapter: VerticalDateListAdapter
    private lateinit var rvEntries: RecyclerView
    private lateinit var tvMonth: TextView
    private lateinit var tvNoClasses: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_timetable, container, false)
        component?.inject(this)
        tvMonth = view.findViewById<TextView>(R.id.tv_timetable_month)!!
        tvNoClasses = view.findViewById<TextView>(R.id.tv_no_classes)!!
        // The strip is rebuilt on every view creation, so it is cleared first; otherwise a
        // recreated view would append a second set of 61 days.
        days.clear()
        // Starts TODAY days back: with TODAY = 30, i runs 0..60, giving 61 days, and index 30 is
        // today.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -TODAY) }
        for (i in 0..2 * TODAY) {
            days.add(VerticalDayModelSelected(format(day, "EEE"), day.get(Calendar.DAY_OF_MONTH),
                format(day, DATE_FORMAT), format(day, "MMM"), false))
            // The same Calendar is advanced after each entry, so its values must be formatted
            // before this step.
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        dateAdapter = VerticalDateListAdapter(requireContext(), days)
        // Selecting index TODAY picks today; showMonth and loadData read the selected position, so
        // it is set before either runs.
        dateAdapter.setSelectedPosition(TODAY)
        dateAdapter.setOnDateClickListener(this)
        view.findViewById<RecyclerView>(R.id.rv_dates)!!.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = dateAdapter
            scrollToPosition(TODAY)
        }
        rvEntries = view.findViewById<RecyclerView>(R.id.rv_timetable)!!
        rvEntries.layoutManager = LinearLayoutManager(requireContext())
        rvEntries.adapter = EntriesAdapter()
        showMonth()
        return view
    }

    override fun isDataLoaded(): Boolean = dataLoaded

    override fun refreshData() = loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen of its own (the dynamic screen) loads at once; the homes load a tab when it is shown.
        if (toPerformApiWork) loadData()
    }

    /** Fetches the selected date's classes and events. */
    override fun loadData() {
        // Calls made before the view exists or before injection do nothing and leave dataLoaded
        // false.
        if (view == null || !::dataManager.isInitialized) return
        // Disposing the previous request stops a slower response for an earlier date from
        // overwriting the current one.
        disposables.clear()
        disposables.add(
            dataManager.fetchTimetable(days[dateAdapter.selectedPosition].date)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    dataLoaded = true
                    // The view can be gone by now: dataLoaded is still set, but the widgets are
                    // not touched.
                    if (view == null) return@subscribe
                    entries.clear()
                    model.data?.classes?.let { entries.addAll(it) }
                    model.data?.events?.let { entries.addAll(it) }
                    // Marked dates are replaced only when the response carries them; otherwise the
                    // previous marks remain.
                    model.data?.markedDates?.let { dateAdapter.setMarkedDates(it) }
                    dateAdapter.notifyDataSetChanged()
                    rvEntries.adapter?.notifyDataSetChanged()
                    tvNoClasses.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
                }, { error -> if (isAdded) showError(error.message) })
        )
    }

    /**
     * Both steps read the selection from the adapter rather than from position.
     */
    override fun onDateClick(position: Int) {
        showMonth()
        loadData()
    }

    private fun showMonth() {
        tvMonth.text = days[dateAdapter.selectedPosition].monthText
    }

    /** The home's add button on this tab: a new event. */
    fun openAddTimetable() {
        // A RESULT_OK result under REQUEST_EVENT reloads the selected date in onActivityResult.
        startActivityForResult(Intent(requireContext(), CreateEventActivity::class.java), REQUEST_EVENT)
    }

    /** The home reloads the timetable when the tab changes. */
    fun refreshTimetable() = refreshData()

    private fun openEvent(event: TimetableEvent) {
        // Only tutors open the edit screen; for other users a tapped event does nothing.
        if (dataManager.getUserType() != AppConstants.UserType.TUTOR.value) return
        // PARAM_IS_UPDATING set to true marks this start as an edit of the event with
        // PARAM_EVENT_ID, unlike openAddTimetable's plain intent.
        val intent = Intent(requireContext(), CreateEventActivity::class.java)
            .putExtra("PARAM_IS_UPDATING", true)
            .putExtra("PARAM_BATCH_NAME", event.batchName)
            .putExtra("PARAM_EVENT_NAME", event.name)
            .putExtra("PARAM_EVENT_DATE", event.date)
            .putExtra("PARAM_EVENT_TIME", event.time)
            .putExtra("PARAM_EVENT_ID", event.id)
        startActivityForResult(intent, REQUEST_EVENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EVENT && resultCode == Activity.RESULT_OK) loadData()
    }

    override fun onDestroy() {
        // Pending requests are disposed with the fragment, so no response callback runs after it
        // is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    private inner class EntriesAdapter : RecyclerView.Adapter<EntriesAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById<TextView>(R.id.tv_entry_title)!!
            val subtitle: TextView = view.findViewById<TextView>(R.id.tv_entry_subtitle)!!
            val time: TextView = view.findViewById<TextView>(R.id.tv_entry_time)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_timetable_entry, parent, false))

        override fun getItemCount() = entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            when (val entry = entries[position]) {
                is Timing -> {
                    // A timing shows its subject, or the class name when the subject is null, and
                    // its start and end times formatted by StringUtils.
                    holder.title.text = entry.subjectName ?: entry.className
                    holder.subtitle.text = entry.facultyName
                    holder.time.text = "${StringUtils.formatTime(entry.start)} - ${StringUtils.formatTime(entry.end)}"
                    // Rows are recycled, so a timing row clears any click listener an event row
                    // left on it.
                    holder.itemView.setOnClickListener(null)
                }
                is TimetableEvent -> {
                    holder.title.text = entry.name
                    holder.subtitle.text = entry.batchName
                    holder.time.text = entry.time
                    holder.itemView.setOnClickListener { openEvent(entry) }
                }
            }
        }
    }

    companion object {
        /**
         * The index of today in the strip, and the number of days shown on either side of it.
         */
        private const val TODAY = 30
        private const val REQUEST_EVENT = 1031
        private const val DATE_FORMAT = "yyyy-MM-dd"

        /**
         * A new SimpleDateFormat is made on each call in the default locale, so day and month
         * names follow the device language.
         */
        private fun format(day: Calendar, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(day.time)

        @JvmStatic
        fun newInstance() = TimetableFragment()

        /**
         * performApiWork set to true makes the fragment load in onViewCreated instead of waiting
         * for its home.
         */
        @JvmStatic
        fun newInstance(performApiWork: Boolean) = TimetableFragment().apply { toPerformApiWork = performApiWork }
    }
}
