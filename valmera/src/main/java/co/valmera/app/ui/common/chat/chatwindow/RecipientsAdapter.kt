/*
 * Binds a list of UserType rows to checkboxes. onBindViewHolder ticks a box when the row's id is a
 * key of the map last passed to updateSelectedIds. A click hands the row's current position, the
 * fixed extra and the box's new state to the Listener, which owns the selection itself.
 */
package co.valmera.app.ui.common.chat.chatwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.filters.UserType

/**
 * Rows of batches or courses, each ticked when its id is in the selected map; a tap toggles the
 * tick (while the callback allows selecting) and reports the row to the listener with [extra].
 */
class RecipientsAdapter(
    private val context: Context,
    private val items: ArrayList<UserType>,
    private val extra: Int,
    private val selectable: Boolean,
    private val listener: Listener,
    private val callback: SelectableCallback
) : RecyclerView.Adapter<RecipientsAdapter.ViewHolder>() {

    /**
     * Only key presence is read, by UserType id, so the values never matter here. It starts empty,
     * so every row shows unticked until updateSelectedIds is called.
     */
    private var selectedIds: Map<Int, UserType> = HashMap()

    interface Listener {
        fun onRecipientSelectionChanged(position: Int, extra: Int, isSelected: Boolean)
    }

    interface SelectableCallback {
        fun isSelectable(): Boolean
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.cb_recipient)!!
    }

    /**
     * This swaps the reference without notifying the adapter. Rows already on screen keep their
     * old tick until the caller triggers a rebind.
     */
    fun updateSelectedIds(selectedIds: Map<Int, UserType>) {
        this.selectedIds = selectedIds
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_recipient, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.checkBox.text = item.name
        holder.checkBox.isChecked = selectedIds.containsKey(item.id)
        // selectable is fixed at construction and disables every row. callback.isSelectable is the
        // runtime gate, and it is checked again on each click.
        holder.checkBox.isEnabled = selectable
        holder.checkBox.setOnClickListener {
            // The position is read at click time rather than captured at bind, because the row may
            // have moved since then. NO_POSITION means the holder is no longer bound, so the click
            // is dropped.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (!callback.isSelectable()) {
                // A CheckBox toggles itself before its click listener runs. Flipping it back
                // restores the previous tick, and the listener is not told.
                holder.checkBox.isChecked = !holder.checkBox.isChecked
                return@setOnClickListener
            }
            listener.onRecipientSelectionChanged(pos, extra, holder.checkBox.isChecked)
        }
    }
}
