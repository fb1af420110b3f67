/*
 * Keeps a private list of CourseModel that only helper.setItems replaces, and binds each course's
 * name into a platform single-line row. A tap passes that row's course to the
 * SubCourseAdapterListener given at construction.
 */
package com.tornevo.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.model.CourseModel

/** A combo course's sub-courses: a row a course with its name; a tap opens that course's contents. */
class SubCourseAdapter(private val listener: SubCourseAdapterListener) :
    RecyclerView.Adapter<SubCourseAdapter.ViewHolder>() {

    private val courses = ArrayList<CourseModel>()

    /** Fills the list: the items given replace the rows, then done (when given) runs. */
    inner class Helper {
        fun setItems(items: List<CourseModel>?, done: Runnable?) {
            // Clearing and then adding copies the items, so later changes to the caller's list do
            // not reach the rows. A null argument leaves the list empty.
            courses.clear()
            if (items != null) courses.addAll(items)
            notifyDataSetChanged()
            // done runs after notifyDataSetChanged on the same thread, so it already sees the new
            // count.
            done?.run()
        }
    }

    val helper = Helper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courses[position]
        holder.title.text = course.courseName
        holder.itemView.setOnClickListener { listener.subCourseOnClick(course) }
    }

    override fun getItemCount(): Int = courses.size

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
