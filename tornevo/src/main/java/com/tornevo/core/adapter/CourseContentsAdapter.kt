/*
 * Rows come from items, which contentsList also reads and replaces; replacing either does not
 * notify, so callers follow with refresh. A tap checks isPaidCourse and the item's free flag at
 * that moment, then either runs onCoverClick or passes the tapped position to positionView and,
 * with the item id, to detailsView.
 */
package com.tornevo.core.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.model.AllRecordModel
import listeners.CourseContentsView
import listeners.VideoDetailsView
import listeners.VideoPositionView

/**
 * A course folder's contents, one row an item (its title). An item the user may not open (the
 * course unpaid and the item not free) shows the course's cover page instead; an open item is
 * told to the screen (its position, and its view counted).
 */
class CourseContentsAdapter(
    private val contentsView: CourseContentsView,
    private val loadingDialog: Dialog,
    private val context: Context,
    @JvmField var isPaidCourse: Boolean,
    private val detailsView: VideoDetailsView,
    private val positionView: VideoPositionView,
    private val activity: FragmentActivity,
    private val onCoverClick: () -> Unit,
) : RecyclerView.Adapter<CourseContentsAdapter.ViewHolder>() {

    @JvmField
    var items: MutableList<AllRecordModel> = ArrayList()

    /** The same list as items. */
    var contentsList: MutableList<AllRecordModel>
        get() = items
        set(value) {
            items = value
        }

    /** Whether the items may be downloaded (a paid course). */
    var downloadCapability: Boolean = false

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.itemView.setOnClickListener {
            // isPaidCourse is read at tap time, so setting it after a purchase unlocks rows
            // without rebinding; a null freeFlag is not "1" and shows the cover.
            if (!isPaidCourse && item.freeFlag != "1") {
                onCoverClick()
            } else {
                // The position is read when tapped, so both calls get the row's current place and
                // the same value.
                positionView.setVideoPosition(holder.bindingAdapterPosition)
                detailsView.updateVideoView(item.id, holder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout inflated above has text1, so the non-null assertion holds for these rows.
         */
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
