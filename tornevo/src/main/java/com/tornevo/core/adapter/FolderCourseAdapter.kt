/*
 * Builds each row in code as a vertical LinearLayout holding the name, the price and a Buy button.
 * setItems replaces the whole list with a full refresh, and addItems appends with a range insert.
 * setCourses, updateCourses, addCourses and setCourseList only route to those two. A row tap goes
 * to CourseActionListener.viewCourse and Buy goes to CourseCallbacks.paymentOptions.
 */
package com.tornevo.core.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.model.CourseModel

/**
 * The folder courses of a home section or folder screen: a row a course with its name and price;
 * a tap opens the course, and Buy (where shown) asks for its payment options. On the dashboard
 * the rows sit side by side.
 */
class FolderCourseAdapter(
    private val listener: CourseActionListener,
    private val showBuy: Boolean,
    private val isDashboard: Boolean,
    private val callbacks: CourseCallbacks
) : RecyclerView.Adapter<FolderCourseAdapter.ViewHolder>() {

    /**
     * The backing list; items hands out this same list, not a copy.
     */
    private val courses = ArrayList<CourseModel?>()

    /** The rows; a null one is the loading row at the end while the next page is asked for. */
    val items: ArrayList<CourseModel?> get() = courses

    fun addItems(items: List<CourseModel>) {
        // start is read before appending so the insert range begins at the first new row: with 10
        // rows and 5 new ones, positions 10 to 14 are announced.
        val start = courses.size
        courses.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun setItems(items: List<CourseModel>) {
        courses.clear()
        courses.addAll(items)
        notifyDataSetChanged()
    }

    fun setCourses(items: List<CourseModel>) = setItems(items)

    fun updateCourses(items: List<CourseModel>) = setItems(items)

    fun addCourses(items: List<CourseModel>) = addItems(items)
    /**
     * Nulls are dropped before the list is replaced, so a list passed here never leaves a null row
     * behind.
     */
    fun setCourseList(items: List<CourseModel?>) = setItems(items.filterNotNull())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        // On the dashboard each row wraps its content's width; everywhere else it fills the list's
        // width.
        row.layoutParams = RecyclerView.LayoutParams(
            if (isDashboard) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val name = TextView(parent.context)
        val price = TextView(parent.context)
        val buy = Button(parent.context)
        buy.setText(R.string.home_buy)
        row.addView(name)
        row.addView(price)
        row.addView(buy)
        return ViewHolder(row, name, price, buy)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courses[position]
        // A null entry blanks both texts, hides Buy and removes the tap listener, so a recycled
        // holder cannot still open the course it showed before.
        if (course == null) {
            holder.name.text = ""
            holder.price.text = ""
            holder.buy.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.name.text = course.courseName
        holder.price.text = course.price
        // showBuy decides only whether Buy is visible; its listener is set either way.
        holder.buy.visibility = if (showBuy) View.VISIBLE else View.GONE
        holder.buy.setOnClickListener { callbacks.paymentOptions(course) }
        holder.itemView.setOnClickListener { listener.viewCourse(course) }
    }

    override fun getItemCount(): Int = courses.size

    class ViewHolder(view: View, val name: TextView, val price: TextView, val buy: Button) :
        RecyclerView.ViewHolder(view)
}
