/*
 * Keeps its own list of courses: setCourses replaces every row, and appendCourses adds more after
 * them. Each row is a plain TextView built in code.
 */
package couponcourses

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ui.tutor.couponManagement.couponModels.CoursesModel

/** A coupon's eligible courses, one name a row. */
class SelectedCoursesAdapter(private val context: Context) : RecyclerView.Adapter<SelectedCoursesAdapter.ViewHolder>() {
    private val courses = ArrayList<CoursesModel>()

    fun setCourses(list: List<CoursesModel>?) {
        courses.clear()
        // A null list leaves the adapter empty.
        list?.let { courses.addAll(it) }
        notifyDataSetChanged()
    }

    fun appendCourses(list: List<CoursesModel>?) {
        val start = courses.size
        list?.let { courses.addAll(it) }
        // The range counts only what was actually added: with 10 rows and 5 added, the insert
        // starts at 10 with a count of 5. A null list notifies an empty range.
        notifyItemRangeInserted(start, courses.size - start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The padding is in raw pixels, not dp.
        setPadding(24, 24, 24, 24)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = courses[position].name
    }

    override fun getItemCount() = courses.size

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
