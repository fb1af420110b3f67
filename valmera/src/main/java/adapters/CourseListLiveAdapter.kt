/*
 * Lists live courses as check boxes and writes each change back to the course's isSelected field
 * (1 or 0) before telling the listener. The course whose courseId equals entityId is forced to
 * selected and disabled, so it cannot be unchecked. updateCourses either replaces or extends
 * items.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.courseList.LiveCourseModel

/**
 * The go-live courses, each a check box (name and subscribers). The course the live class is
 * started from (entityId) stays picked.
 */
class CourseListLiveAdapter(val items: ArrayList<LiveCourseModel>, private val listener: CourseSelectionListener,
                            private val entityId: Int) : RecyclerView.Adapter<CourseListLiveAdapter.Holder>() {

    interface CourseSelectionListener {
        fun onCourseSelectionChanged(liveCourse: LiveCourseModel, position: Int, isSelected: Boolean)
    }

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun updateCourses(isRefresh: Boolean, courses: ArrayList<LiveCourseModel>) {
        /**
         * With isRefresh false, the courses are appended to those already listed.
         */
        if (isRefresh) items.clear()
        items.addAll(courses)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_course, parent, false) as CheckBox)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val course = items[position]
        val fixed = course.courseId == entityId
        // Written into the model, not only the view, so the fixed course counts as selected for
        // anyone reading items.
        if (fixed) course.isSelected = 1
        // The old listener is removed before isChecked is set, so restoring a recycled row does
        // not report a change for the course it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        // A missing subscriber count shows as 0.
        holder.checkBox.text = holder.checkBox.context.getString(R.string.live_course_with_subscribers, course.name, course.subscribers ?: 0)
        holder.checkBox.isChecked = course.isSelected == 1
        holder.checkBox.isEnabled = !fixed
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            course.isSelected = if (checked) 1 else 0
            // adapterPosition is read at tap time, so it follows later inserts; it is NO_POSITION
            // (-1) while the row is being removed.
            listener.onCourseSelectionChanged(course, holder.adapterPosition, checked)
        }
    }
}
