/*
 * A check-box list of users that keeps page data and selection apart. The selection is keyed by
 * user id, so it survives list refreshes and paging. In single mode, ticking one user clears the
 * rest and redraws every row.
 */
package recipient

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser

/** The users a course can be recommended to, each with a check box; [multiple]: more than one may be picked. */
class RecipientAdapter(private val context: Context, private val multiple: Boolean) : RecyclerView.Adapter<RecipientAdapter.ViewHolder>() {

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    private val users = ArrayList<RecommendUser>()
    /**
     * Keyed by id, so ticking a user again after a reload adds no duplicate. LinkedHashMap keeps
     * pick order for getSelectedRecipients.
     */
    private val selected = LinkedHashMap<Int, RecommendUser>()

    /** [append]: the page is added after the list; otherwise it replaces it. */
    fun updateRecipients(append: Boolean, list: ArrayList<RecommendUser>) {
        if (!append) users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedRecipients(list: ArrayList<RecommendUser>) {
        selected.clear()
        list.forEach { selected[it.id] = it }
        notifyDataSetChanged()
    }

    /**
     * A new list on each call; changing it leaves the selection alone.
     */
    fun getSelectedRecipients() = ArrayList(selected.values)

    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        // Cleared before isChecked is set, so binding a recycled box does not fire the old row's
        // listener and change that user's selection.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = user.name
        holder.box.isChecked = selected.containsKey(user.id)
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                if (!multiple) selected.clear()
                selected[user.id] = user
            } else {
                selected.remove(user.id)
            }
            // Single mode redraws all rows so that the previously ticked box shows as unticked.
            if (!multiple) notifyDataSetChanged()
        }
    }

    override fun getItemCount() = users.size
}
