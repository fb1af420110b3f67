/*
 * Shows course folders with their download counts. courses is the full list, and shown is the
 * filtered view the grid binds. updateCourses resets both. The Filter computes matches in
 * performFiltering and swaps them in through show, which also reports the count to the listener.
 */
package offlinedownload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import models.CourseFolder

/** The downloaded courses in a grid, filtered by name. */
class OfflineCourseAdapter(
    private val context: Context,
    private var courses: ArrayList<CourseFolder>,
    private var shown: ArrayList<CourseFolder>,
    private val listener: Listener
) : RecyclerView.Adapter<OfflineCourseAdapter.Holder>(), Filterable {

    interface Listener {
        fun onCourseClicked(courseData: CourseFolder)
        fun onCourseCountChanged(count: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_course_name)!!
        val count: TextView = view.findViewById(R.id.tv_download_count)!!
    }

    fun updateCourses(courseList: ArrayList<CourseFolder>) {
        // Both lists get their own copies, so later changes to the caller's list don't reach the
        // grid.
        courses = ArrayList(courseList)
        show(ArrayList(courseList))
    }

    private fun show(list: ArrayList<CourseFolder>) {
        shown = list
        notifyDataSetChanged()
        // Reports the count after every update and every filter, so the listener can show an empty
        // state for zero.
        listener.onCourseCountChanged(shown.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_offline_course, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val course = shown[position]
        holder.name.text = course.courseName
        holder.count.text = course.downloadCount.toString()
        holder.itemView.setOnClickListener { listener.onCourseClicked(course) }
    }

    override fun getItemCount() = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults = FilterResults().apply {
            // Matches names ignoring case. A null query matches every course, and null names count
            // as empty.
            values = ArrayList(courses.filter { it.courseName.orEmpty().contains(query ?: "", true) })
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            // The cast holds because performFiltering always puts an ArrayList of CourseFolder in
            // values.
            show(results.values as ArrayList<CourseFolder>)
        }
    }
}
