/*
 * Shows check boxes through filtered, a view of items that filterList rebuilds by case-insensitive
 * name match or resets to every item when the query is null. Selection lives on each
 * RecipientModel's isSelected, and every change is reported to the listener item by item.
 * Select-all works on every item, not only the filtered ones.
 */
package recipientadapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.notifications.RecipientModel

/**
 * The batches or courses of the recipient details screen: one check box a row, filtered by name.
 * Rows typed "radio" are one choice: ticking one unticks the others.
 */
class RecipientsAdapter(
    private val context: Context,
    private val items: ArrayList<RecipientModel>,
    private val listener: RecipientSelectionListener
) : RecyclerView.Adapter<RecipientsAdapter.Row>() {

    interface RecipientSelectionListener {
        /** isListSelected: the change comes from select-all, not from a tap on the row. */
        fun onRecipientSelected(recipient: RecipientModel, isListSelected: Boolean)
    }

    class Row(val box: CheckBox) : RecyclerView.ViewHolder(box)

    /**
     * Starts as the items list itself, and is replaced by a new filtered list whenever filterList
     * gets a query.
     */
    private var filtered: List<RecipientModel> = items
    private var editable = true

    fun getFilteredList() = filtered

    fun filterList(query: String?) {
        // An empty query matches every non-null name, since any string contains the empty string.
        // A null name never matches.
        filtered = if (query == null) items else items.filter { it.name?.contains(query, true) == true }
        notifyDataSetChanged()
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    /**
     * True for an empty list, since all holds over no items.
     */
    fun areAllSelected() = items.all { it.isSelected }

    fun setAllSelected(allSelected: Int) {
        items.forEach {
            // Only 1 selects; any other value deselects every item.
            it.isSelected = allSelected == 1
            listener.onRecipientSelected(it, true)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = filtered.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(CheckBox(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val recipient = filtered[position]
        // Detached before isChecked is set, so binding a recycled box fires no listener for the
        // new row.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = recipient.name
        holder.box.isChecked = recipient.isSelected
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked && recipient.type == "radio") {
                // Compared by identity, so another item with equal data is still unticked. Each
                // item cleared here is reported before the tapped one.
                items.filter { it !== recipient && it.isSelected }.forEach {
                    it.isSelected = false
                    listener.onRecipientSelected(it, false)
                }
            }
            recipient.isSelected = checked
            listener.onRecipientSelected(recipient, false)
            // Deferred with post onto the box's message queue. The full redraw then shows the rows
            // unticked above.
            if (recipient.type == "radio") holder.box.post { notifyDataSetChanged() }
        }
    }
}
