/*
 * Shows recipient names as chips, with surrounding spaces trimmed. The remove icon shows only
 * while selectable. A tap reports the chip's position and leaves the removal to the listener,
 * which passes back a new list through updateItems.
 */
package recipients

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

/** The chosen recipients of a notification as chips; a selectable chip can be removed. */
class RecipientsAdapter(
    private val context: Context,
    private var items: ArrayList<String>,
    private var selectable: Boolean,
    private val listener: RecipientListener
) : RecyclerView.Adapter<RecipientsAdapter.ChipHolder>() {

    interface RecipientListener {
        fun onRecipientRemoved(position: Int)
    }

    /** A listener for chips that are only shown (the notification's details): nothing is removed there. */
    interface Listener : RecipientListener {
        override fun onRecipientRemoved(position: Int) {}
    }

    class ChipHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_recipient)!!
        val remove: ImageView = view.findViewById(R.id.iv_remove_recipient)!!
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    fun updateItems(items: ArrayList<String>) {
        // Copied, so later changes to the caller's list do not show until updateItems is called
        // again.
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        // Swapped for a fresh list rather than cleared, so the list the caller handed over is left
        // intact.
        items = ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(LayoutInflater.from(context).inflate(R.layout.item_recipient_chip, parent, false))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        holder.label.text = items[position].trim()
        // Set on every bind because recycled chips keep the visibility of the row they last
        // showed.
        holder.remove.visibility = if (selectable) View.VISIBLE else View.GONE
        holder.remove.setOnClickListener { listener.onRecipientRemoved(holder.bindingAdapterPosition) }
    }
}
