/*
 * The caller fills contentsList, replacing it without any notify, so it must refresh the adapter
 * itself. A tap only reports the row's current position to positionView and then closes the dialog
 * if it is still showing; the record itself is not passed on.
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
import listeners.VideoPositionView

/**
 * The contents offered in the OTT home's pick list, one row an item (its title); the item picked
 * is told to the screen (its position) and the pick dialog closes.
 */
class CourseContentsDialogAdapter(
    private val clickListener: ContentsClickListener,
    private val dialog: Dialog,
    private val context: Context?,
    private val positionView: VideoPositionView,
    private val selectionListener: ContentsSelectionListener,
    private val activity: FragmentActivity,
) : RecyclerView.Adapter<CourseContentsDialogAdapter.ViewHolder>() {

    var contentsList: MutableList<AllRecordModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = contentsList[position].title
        holder.itemView.setOnClickListener {
            // Read at tap time, so the position matches the row even after the list has changed.
            positionView.setVideoPosition(holder.bindingAdapterPosition)
            // Closed only if showing, so a tap after the dialog has gone still reports the
            // position without a second dismiss.
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    override fun getItemCount(): Int = contentsList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
