/*
 * Shows one filter group's options as checkable rows and keeps each option's isSelected flag as
 * the only record of what is ticked. Rows are redrawn from those flags after every change. Type 18
 * acts like a radio group that a tap cannot clear. Every other type toggles its option and reports
 * the change through a listener method chosen by type. Collapsing only shortens the visible count,
 * and the items keep their state.
 */
package co.valmera.app.ui.tutor.enquiry.list.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.enquiry.EnquiryDate
import co.valmera.app.ui.base.Selectable

/**
 * One group of the enquiry filter, each option ticked on a tap. The date group (type 18) holds one
 * pick at a time and hands it to the screen; a collapsed group shows its first five options.
 */
class EnquiryFilterAdapter(
    private val context: Context,
    private var items: ArrayList<out Selectable>,
    private val type: Int,
    private val listener: OnFilterChangeListener
) : RecyclerView.Adapter<EnquiryFilterAdapter.FilterViewHolder>() {

    private var collapsed = false

    fun getItems(): ArrayList<out Selectable> = items

    fun setItems(items: ArrayList<out Selectable>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        notifyDataSetChanged()
    }

    fun clearSelection() {
        items.forEach { it.setIsSelected(false) }
        notifyDataSetChanged()
    }

    /**
     * When collapsed, at most five rows are shown: 12 items give 5 rows and 3 items give 3.
     */
    override fun getItemCount() = if (collapsed) Math.min(items.size, 5) else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]
        holder.view.text = item.itemName
        holder.view.isChecked = item.isSelected
        holder.view.setOnClickListener { onPicked(item) }
    }

    /**
     * selected is the state the tap asks for, which is the opposite of the current one.
     */
    private fun onPicked(item: Selectable) {
        val selected = !item.isSelected
        if (type == 18) {
            // Tapping the date that is already picked does nothing, so one date always stays
            // picked once chosen.
            if (!selected) return
            items.forEach { it.setIsSelected(false) }
            item.setIsSelected(true)
            // The cast holds only if this group was given EnquiryDate items; any other item type
            // here would throw.
            listener.applyDatePreset(item as EnquiryDate)
        } else {
            item.setIsSelected(selected)
            when (type) {
                // Type 22 reports the option's name, and type 23 reports its id together with the
                // type. All other types report just the id.
                22 -> listener.onClassSubjectChanged(selected, item.itemName)
                23 -> listener.onTypedSelectionChanged(selected, type, item.itemId)
                else -> listener.onOptionChanged(selected, item.itemId)
            }
        }
        // The whole list is redrawn because a date pick can untick any other row.
        notifyDataSetChanged()
    }

    class FilterViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    interface OnFilterChangeListener {
        fun onTypedSelectionChanged(selected: Boolean, filterType: Int, value: String)
        fun onOptionChanged(selected: Boolean, value: String)
        fun onClassSubjectChanged(selected: Boolean, value: String)
        fun applyDatePreset(selected: EnquiryDate)
    }
}
