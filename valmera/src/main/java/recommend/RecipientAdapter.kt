/*
 * Lists recommendation recipients as plain text rows, changing the caller's list in place.
 * setSelectedRecipients replaces the list's contents, and a tap removes a name only when
 * removable.
 */
package recommend

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser

/** The picked recipients of a recommendation, one name each; a tap removes one when [removable]. */
class RecipientAdapter(
    private val context: Context,
    private val recipients: ArrayList<RecommendUser>,
    private val removable: Boolean,
    private val listener: Listener
) : RecyclerView.Adapter<RecipientAdapter.ViewHolder>() {

    /** The screen that shows the recipients. */
    interface Listener

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The same list object, not a copy, so it reflects removals made by taps.
     */
    fun getRecipients() = recipients

    fun setSelectedRecipients(selected: ArrayList<RecommendUser>) {
        recipients.clear()
        recipients.addAll(selected)
        notifyDataSetChanged()
    }

    /**
     * setPadding takes pixels, so these are 16 and 8 px, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context).apply { setPadding(16, 8, 16, 8) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = recipients[position].name
        holder.name.setOnClickListener {
            // Taken at tap time, because earlier removals shift the rows; NO_POSITION is skipped.
            val at = holder.adapterPosition
            if (removable && at != RecyclerView.NO_POSITION) {
                recipients.removeAt(at)
                notifyItemRemoved(at)
            }
        }
    }

    override fun getItemCount() = recipients.size
}
