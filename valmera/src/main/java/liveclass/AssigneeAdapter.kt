/*
 * Binds each assignee to a single-choice checked row and keeps the chosen row's index. A tap moves
 * the selection, rebinds every row so only one stays checked, and then tells the listener.
 * getSelectedAssignee and getPositionOf let the caller read the current choice or restore one by
 * user id.
 */
package liveclass

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.liveClasses.AssigneeData

/** The people a live class can be assigned to, one of them picked; a tap picks a row and reports it. */
class AssigneeAdapter(
    private val assignees: ArrayList<AssigneeData>,
    private val listener: AssigneeSelectionListener
) : RecyclerView.Adapter<AssigneeAdapter.ViewHolder>() {

    interface AssigneeSelectionListener {
        fun onAssigneeSelected(assignee: AssigneeData)
    }

    /**
     * Starts at 0, so the first assignee counts as chosen until another row is set; with an empty
     * list getSelectedAssignee returns null.
     */
    private var selectedPosition = 0

    class ViewHolder(val name: CheckedTextView) : RecyclerView.ViewHolder(name)

    fun getSelectedAssignee(): AssigneeData? = assignees.getOrNull(selectedPosition)

    /** The row of the person with [userId]; the first row when no one has it. */
    fun getPositionOf(userId: Int?): Int = assignees.indexOfFirst { it.userId == userId }.coerceAtLeast(0)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val assignee = assignees[position]
        holder.name.text = assignee.name
        holder.name.isChecked = position == selectedPosition
        holder.name.setOnClickListener {
            // The holder's position is read when the tap happens, so a row that has moved since it
            // was bound still selects itself.
            setSelectedPosition(holder.bindingAdapterPosition)
            listener.onAssigneeSelected(assignee)
        }
    }

    override fun getItemCount() = assignees.size
}
