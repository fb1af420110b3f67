/*
 * Shows each day as a row built in code: the day's name, then a start label and an end label for
 * every timing. The adapter edits the list it was given in place, so the caller's list changes
 * too. setDays replaces its contents wholly, and updateTiming swaps in one day after a time is
 * picked. A tap reports the day, the timing's index, the row's current position and whether the
 * start label was tapped.
 */
package wd

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.utils.StringUtils

/** The create-class screen's chosen days, each with its class times; a tap on a time asks the listener for a new one. */
class DayAdapter(private val days: ArrayList<DayV2>, private val listener: Listener) : RecyclerView.Adapter<DayAdapter.Holder>() {

    interface Listener {
        fun onDayToggled(day: Int, dayName: String?)
        fun onTimingClicked(day: DayV2, timingIndex: Int, position: Int, isStartTime: Boolean)
    }

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * Returns a new list holding the same day objects, so adding to or removing from it leaves the
     * adapter's list alone.
     */
    fun getSelectedDays(): ArrayList<DayV2> = ArrayList(days)

    fun setDays(selected: Collection<DayV2>) {
        days.clear()
        days.addAll(selected)
        notifyDataSetChanged()
    }

    fun updateTiming(day: DayV2, position: Int) {
        days[position] = day
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context))

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = days[position]
        // Rows are recycled, so the old labels are removed before this day's labels are added.
        holder.row.removeAllViews()
        holder.row.addView(TextView(holder.row.context).apply { text = day.dayText })
        day.timingList.forEachIndexed { index, timing ->
            holder.row.addView(TextView(holder.row.context).apply {
                text = StringUtils.formatToDisplay(timing.dayStartTime)
                // adapterPosition is read at tap time, so the reported position stays right after
                // rows move.
                setOnClickListener { listener.onTimingClicked(day, index, holder.adapterPosition, true) }
            })
            holder.row.addView(TextView(holder.row.context).apply {
                text = StringUtils.formatToDisplay(timing.dayEndTime)
                setOnClickListener { listener.onTimingClicked(day, index, holder.adapterPosition, false) }
            })
        }
    }
}
