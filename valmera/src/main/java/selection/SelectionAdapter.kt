/*
 * Shows items as checkboxes. The checked set lives in selectedItems, keyed by itemId and separate
 * from the shown list, so picks survive filtering. filter only swaps what is shown, and the host
 * reads the picks back through getSelectedItemsMap.
 */
package selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.base.Selectable

/**
 * A checkable list of [Selectable] items, narrowed by [filter]; the picked items are kept by id in
 * insertion order and each change reports the picked count.
 */
class SelectionAdapter(private val items: ArrayList<Selectable>) : RecyclerView.Adapter<SelectionAdapter.ViewHolder>() {

    interface OnSelectionChangedListener {
        fun onSelectionChanged(size: Int)
    }

    private val selectedItems = LinkedHashMap<String, Selectable>()
    private var shownItems: List<Selectable> = items
    private var listener: OnSelectionChangedListener? = null

    fun setSelectedItems(selected: List<Selectable>) {
        selectedItems.clear()
        selected.forEach { selectedItems[it.itemId] = it }
        notifyDataSetChanged()
    }

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        this.listener = listener
    }

    /**
     * Returns the adapter's own map, so later checks and unchecks appear in it.
     */
    fun getSelectedItemsMap(): Map<String, Selectable> = selectedItems

    fun filter(query: String) {
        // Case-insensitive substring match; items with a null name never match, and an empty query
        // restores the full list.
        shownItems = if (query.isEmpty()) items else items.filter { it.itemName?.contains(query, true) == true }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_multiple_selection, parent, false) as CheckBox)

    override fun getItemCount() = shownItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shownItems[position]
        // The old listener is detached before isChecked is set, so restoring a recycled box's
        // state neither records a pick nor fires onSelectionChanged.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.itemName
        holder.checkBox.isChecked = selectedItems.containsKey(item.itemId)
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedItems[item.itemId] = item else selectedItems.remove(item.itemId)
            listener?.onSelectionChanged(selectedItems.size)
        }
    }

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
