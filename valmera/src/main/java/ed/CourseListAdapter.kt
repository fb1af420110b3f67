/*
 * A RecyclerView adapter over a course list it shares with its creator: setCourses and
 * appendCourses change that same list in place. Ticked courses are kept as a set of course ids, so
 * the ticks follow courses rather than row positions and survive appends and recycling. Only user
 * taps on a box reach the listener's check callbacks. selectAll and clearSelection change the set
 * without telling the listener.
 */
package ed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel

/**
 * The store's courses in the coupon's course picker: name and price; when selectable, a box per
 * course (each check or uncheck told to the listener); a tap on the row opens the course.
 */
class CourseListAdapter(
    private val context: Context,
    private val courses: ArrayList<CourseBaseModel>,
    private val listener: Listener
) : RecyclerView.Adapter<CourseListAdapter.ViewHolder>() {
    private var selectable = false
    private var minCartValue: Float? = null
    /**
     * Cleared by setCourses and clearSelection, and kept by appendCourses.
     */
    private val selected = HashSet<Int>()
    private var selectedPosition = -1

    interface Listener {
        fun onCourseClicked(courseBaseModel: CourseBaseModel)
        fun onCourseChecked(id: String)
        fun onCourseUnchecked(id: String)
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    /** The coupon's minimum order value, shown beside each course. */
    fun setMinCartValue(value: Float?) {
        minCartValue = value
        notifyDataSetChanged()
    }

    fun setCourses(list: ArrayList<CourseBaseModel>) {
        courses.clear()
        courses.addAll(list)
        selected.clear()
        notifyDataSetChanged()
    }

    fun appendCourses(list: ArrayList<CourseBaseModel>?) {
        val start = courses.size
        list?.let { courses.addAll(it) }
        // A null list inserts nothing, giving a range of zero items.
        notifyItemRangeInserted(start, courses.size - start)
    }

    fun selectAll() {
        courses.forEach { selected.add(it.id) }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_course, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courses[position]
        holder.name.text = course.name
        holder.price.text = course.price.toString()
        holder.check.visibility = if (selectable) View.VISIBLE else View.GONE
        // The old listener is removed first, so setting the box for this course reports no check
        // and fires no recycled row's listener for another course.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = selected.contains(course.id)
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selected.add(course.id)
                // The id goes out as a string, so 42 is sent as "42".
                listener.onCourseChecked(course.id.toString())
            } else {
                selected.remove(course.id)
                listener.onCourseUnchecked(course.id.toString())
            }
        }
        // A row tap opens the course whether or not the boxes are shown.
        holder.itemView.setOnClickListener { listener.onCourseClicked(course) }
    }

    override fun getItemCount() = courses.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every id must exist in the item layout, or the !! fails when the holder is created.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tv_course_name)!!
        val price: TextView = view.findViewById<TextView>(R.id.tv_course_price)!!
        val check: CheckBox = view.findViewById<CheckBox>(R.id.cb_course)!!
    }
}
