/*
 * Lists a batch's classes for the date picked on a calendar. Each pick converts the date to the
 * server's weekday number and fetches that day's timings. The timings show one per line, or a
 * no-classes message when there are none.
 */
package co.valmera.app.ui.tutor.batchTimings.batchTimingsWithCalender

import android.os.Bundle
import android.widget.CalendarView
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import io.reactivex.disposables.Disposable
import java.util.Calendar

/**
 * A batch's class timings on a calendar: picking a date lists the batch's classes on that weekday
 * (subject and time), as the server keeps them per weekday (1 Monday .. 7 Sunday). Opens on today.
 */
class BatchTimingsWithCalender : BaseActivity() {

    private var request: Disposable? = null
    private lateinit var timingsText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_timings_calendar)
        setTitle(R.string.batch_timings)
        timingsText = findViewById(R.id.tv_calendar_timings)!!
        // One Calendar is shared with the date listener; each pick overwrites its date before
        // loading.
        val calendar = Calendar.getInstance()
        findViewById<CalendarView>(R.id.calendar_batch_timings)!!.setOnDateChangeListener { _, year, month, day ->
            calendar.set(year, month, day)
            loadTimings(calendar)
        }
        loadTimings(calendar)
    }

    /**
     * For example, Sunday (1) gives (1+5)%7+1 = 7, Monday (2) gives 1, and Saturday (7) gives 6.
     */
    private fun loadTimings(date: Calendar) {
        // Calendar counts Sunday as 1; the server counts Monday as 1.
        val day = (date.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        // Cancels the previous date's fetch so a slow reply cannot overwrite a newer pick.
        request?.dispose()
        showProgress()
        // A missing batch id is sent as -1.
        request = dataManager.fetchBatchTimings(intent.getIntExtra("PARAM_BATCH_ID", -1), day)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                hideProgress()
                // A missing timings list reads as empty and shows the no-classes message.
                val timings = it.timings.orEmpty()
                timingsText.text = if (timings.isEmpty()) getString(R.string.no_classes_on_this_day)
                else timings.joinToString("\n") { t -> "${t.subjectName} ${t.start} - ${t.end}" }
            }, {
                hideProgress()
                showError(it.message)
            })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
