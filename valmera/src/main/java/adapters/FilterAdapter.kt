/*
 * Shows one list of filter options, each row a single RadioButton or CheckBox built in code, with
 * selectionType choosing which. The checked state is not kept here: each bind reads it from the
 * selectedIds map that the screen hands in through setSelectedIds, keyed by NameId id. A user
 * toggle is only reported to the listener, so the screen must update that map for the tick to
 * survive a rebind.
 */
package adapters

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.base.NameId
import co.valmera.app.utils.AppConstants

/** One filter type's options, each a check box (or a radio button), the selected ones marked. */
class FilterAdapter(
    private val filterId: Int,
    private val showOperators: Boolean,
    private val selectionType: AppConstants.SelectionType,
    private val items: ArrayList<NameId>,
    private val listener: FilterAdapterListener
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    interface FilterAdapterListener {
        fun onItemSelected(pos: Int, selectedItem: NameId, isChecked: Boolean)
        fun onOperatorValueChanged(selectedIds: Int, selectedOperatorPosition: Int, position: Int, value: Int, valueMin: Int)
    }

    /**
     * The button is the whole row, so no layout is inflated.
     */
    class ViewHolder(val button: CompoundButton) : RecyclerView.ViewHolder(button)

    private var selectedIds: Map<Int, NameId> = HashMap()

    /** The map the screen keeps its selection in; rows read it when drawn. */
    fun setSelectedIds(selectedIds: Map<Int, NameId>) {
        this.selectedIds = selectedIds
        notifyDataSetChanged()
    }

    /** [refresh]: the list is replaced; otherwise the items are added after it. */
    fun updateItems(refresh: Boolean, list: ArrayList<NameId>) {
        // items is the list given to the constructor, not a copy, so clearing and adding here
        // change the caller's list too.
        if (refresh) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        if (selectionType == AppConstants.SelectionType.RADIO) RadioButton(parent.context) else CheckBox(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The old listener comes off first, so setting isChecked for the newly bound item does not
        // report a change for the item this recycled row showed before.
        holder.button.setOnCheckedChangeListener(null)
        holder.button.text = item.name
        holder.button.isChecked = selectedIds.containsKey(item.id)
        // adapterPosition is read at toggle time, so it matches where the row is now, even if rows
        // moved after the bind.
        holder.button.setOnCheckedChangeListener { _, checked -> listener.onItemSelected(holder.adapterPosition, item, checked) }
    }

    override fun getItemCount() = items.size
}
