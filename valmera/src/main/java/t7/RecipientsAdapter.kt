/*
 * Binds a list of recipient models to plain check boxes, one per row, built in code rather than
 * inflated. Each check box writes its state back into its recipient's isSelected and reports the
 * change to the listener, so the list itself holds the current selection. setItems swaps in a
 * whole new list and redraws every row.
 */
package t7

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.notifications.RecipientModel

/** A section of the recipients picker: one check box per recipient. */
class RecipientsAdapter(
    private val context: Context,
    private var items: ArrayList<RecipientModel>,
    private val listener: RecipientSelectionListener
) : RecyclerView.Adapter<RecipientsAdapter.Row>() {

    interface RecipientSelectionListener {
        fun onSelectionChanged(recipient: RecipientModel, isSelected: Boolean)
    }

    class Row(val box: CheckBox) : RecyclerView.ViewHolder(box)

    fun setItems(items: ArrayList<RecipientModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(CheckBox(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val recipient = items[position]
        // The old listener is removed before the box is set from the model; otherwise a recycled
        // row's listener would fire for its previous recipient when isChecked changes.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = recipient.name
        holder.box.isChecked = recipient.isSelected
        holder.box.setOnCheckedChangeListener { _, checked ->
            recipient.isSelected = checked
            listener.onSelectionChanged(recipient, checked)
        }
    }
}
