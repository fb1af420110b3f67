/*
 * Shows a sheet with a start row and an end row. Tapping a row opens a date dialog and then a time
 * dialog. The chosen moment goes to that row's text, and to the callbacks as formatted text plus
 * epoch milliseconds. The argument constructor must build the sheet, because onCreate reads both
 * times back through requireArguments before onCreateView fills the rows. Done only closes the
 * sheet.
 */
package bottomsheets

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import helpers.DateUtils2
import java.util.Calendar

/**
 * Picks the window a free test is open in: a start and an optional end (date, then time). The
 * times are kept in the arguments; a sheet the system re-creates reports to its host activity.
 */
class FreeTestTimeBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Null after the system re-creates the sheet through the empty constructor, which is why
     * onCreate falls back to the activity.
     */
    private var callbacks: FreeTestSheetCallbacks? = null
    private var startTime = ""
    private var endTime = ""

    constructor(callbacks: FreeTestSheetCallbacks, startTime: String, endTime: String) : this() {
        this.callbacks = callbacks
        arguments = Bundle().apply {
            putString("startTime", startTime)
            putString("endTime", endTime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key becomes an empty string, so row() shows the label instead.
        startTime = requireArguments().getString("startTime").orEmpty()
        endTime = requireArguments().getString("endTime").orEmpty()
        if (callbacks == null) callbacks = activity as? FreeTestSheetCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_free_test, container, false)
        view.findViewById<TextView>(R.id.tv_sheet_title)!!.setText(R.string.set_timeline)
        val content = view.findViewById<LinearLayout>(R.id.ll_sheet_content)!!
        val start = row(content, getString(R.string.start_time), startTime)
        val end = row(content, getString(R.string.end_time), endTime)
        start.setOnClickListener { pick { text, epoch -> start.text = text; callbacks?.setStartTime(text, epoch) } }
        end.setOnClickListener { pick { text, epoch -> end.text = text; callbacks?.setEndTime(text, epoch) } }
        view.findViewById<Button>(R.id.btn_sheet_done)!!.setOnClickListener { dismiss() }
        return view
    }

    private fun row(content: LinearLayout, label: String, value: String) = TextView(requireContext()).apply {
        // An empty value shows the label, such as the start-time text; otherwise the row shows the
        // saved time string.
        text = if (value.isEmpty()) label else value
        setPadding(0, 24, 0, 24)
        content.addView(this)
    }

    /**
     * Both dialogs open at the current date and time, and the time dialog uses 12-hour mode.
     */
    private fun pick(onPicked: (String, Long) -> Unit) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            TimePickerDialog(requireContext(), { _, hour, minute ->
                calendar.set(year, month, day, hour, minute, 0)
                // Seconds are set to zero, and the epoch is in milliseconds for the device's
                // default time zone.
                val epoch = calendar.timeInMillis
                // A null formatted string is passed as empty, but the epoch is still sent.
                onPicked(DateUtils2.getFormattedTime(epoch) ?: "", epoch)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
