/*
 * Keeps the full contents list and a derived shown list that the rows bind. refresh rebuilds shown
 * by filtering titles on the current query, then sorting by the current sort. It then notifies
 * both the adapter and the listener's count. The query arrives through the Filter and the sort
 * through applySort; each keeps the other's value, so the two combine. Taps route by download
 * state to the open, play or unavailable callbacks.
 */
package offlinedownload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import models.VideoContent
import java.io.File

/** The downloaded contents of a course: tap opens or plays, the action button removes or retries. */
class OfflineContentAdapter(
    private var contents: ArrayList<VideoContent>,
    private var shown: ArrayList<VideoContent>,
    private val listener: Listener
) : RecyclerView.Adapter<OfflineContentAdapter.Holder>(), Filterable {

    interface Listener {
        fun onEmptyChanged(count: Int)
        fun onContentClicked(content: VideoContent)
        fun onDownloadAction(content: VideoContent)
        fun onVideoUnavailable(videoContent: VideoContent)
        fun onPlayClicked(content: VideoContent)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)!!
        val action: TextView = view.findViewById(R.id.tv_action)!!
    }

    /**
     * Case-insensitive title filter; an empty query matches every item.
     */
    private var query = ""
    private var sort = 0
    /**
     * Maps content ids to paths; only the keys are read, to choose the action label.
     */
    private var selected: Map<String, String> = HashMap()

    fun setContents(selectedContents: HashMap<String, VideoContent>) {
        contents = ArrayList(selectedContents.values)
        refresh()
    }

    fun setSelectedContents(paths: HashMap<String, String>) {
        selected = HashMap(paths)
        notifyDataSetChanged()
    }

    fun updateStatus(id: Int, status: Int?) {
        // A null status keeps the current one. After a refresh, shown holds these same objects, so
        // the new status appears on rebind without filtering again.
        contents.filter { it.id == id.toString() }.forEach { it.status = status ?: it.status }
        notifyDataSetChanged()
    }

    /** 1: title A-Z, 2: title Z-A, 3: newest first; else as stored. */
    fun applySort(sortType: Int) {
        sort = sortType
        refresh()
    }

    private fun refresh() {
        // Null titles count as empty, so they match only an empty query.
        var list = contents.filter { it.title.orEmpty().contains(query, true) }
        list = when (sort) {
            1 -> list.sortedBy { it.title.orEmpty().lowercase() }
            2 -> list.sortedByDescending { it.title.orEmpty().lowercase() }
            // Items without a download sort as 0, so they go last; for example, start times 5 and
            // 9 show the 9 first.
            3 -> list.sortedByDescending { it.download?.startTimeMs ?: 0L }
            else -> list
        }
        // Takes a fresh copy, so later changes to contents don't alter what is shown until the
        // next refresh.
        shown = ArrayList(list)
        notifyDataSetChanged()
        listener.onEmptyChanged(shown.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_offline_content, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val content = shown[position]
        holder.title.text = content.title
        // Ids in selected get Sync and others get Remove; both labels lead to the same
        // onDownloadAction.
        holder.action.text = if (selected.containsKey(content.id)) "Sync" else "Remove"
        holder.action.setOnClickListener { listener.onDownloadAction(content) }
        holder.itemView.setOnClickListener {
            // The first matching case wins. No download opens the content, and a completed
            // download plays it. Otherwise an existing local file opens, and anything else is
            // reported unavailable.
            when {
                content.download == null -> listener.onContentClicked(content)
                content.download?.state == Download.STATE_COMPLETED -> listener.onPlayClicked(content)
                File(content.localPath).exists() -> listener.onContentClicked(content)
                else -> listener.onVideoUnavailable(content)
            }
        }
    }

    override fun getItemCount() = shown.size

    override fun getFilter(): Filter = object : Filter() {
        // No work happens in the background step; the filtering itself runs in refresh when
        // results are published.
        override fun performFiltering(constraint: CharSequence?) = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null constraint clears the query, so every item shows again.
            query = constraint?.toString().orEmpty()
            refresh()
        }
    }
}
