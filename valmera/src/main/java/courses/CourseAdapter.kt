/*
 * Binds course cards inflated from a layout into courses, which is the caller's own ArrayList and
 * is public. clear and addCourses change that list and redraw every row. Each bind fills the name,
 * the price and the Glide-loaded picture, and routes taps to the listener.
 */
package courses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import com.bumptech.glide.Glide

/** The store's course cards: picture, name and price; a tap goes to the listener. */
open class CourseAdapter(
    private val context: Context,
    val courses: ArrayList<CourseBaseModel>,
    private val listener: CourseClickListener
) : RecyclerView.Adapter<CourseAdapter.ViewHolder>() {

    private var tabListing = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without these ids fail as soon as a holder is made.
         */
        val image: ImageView = view.findViewById(R.id.iv_course)!!
        val name: TextView = view.findViewById(R.id.tv_course_name)!!
        val price: TextView = view.findViewById(R.id.tv_course_price)!!
    }

    fun setTabListing(tabListing: Boolean) {
        this.tabListing = tabListing
    }

    fun clear() {
        courses.clear()
        notifyDataSetChanged()
    }

    fun addCourses(list: List<CourseBaseModel>) {
        courses.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_course, parent, false))

    override fun getItemCount() = courses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courses[position]
        holder.name.text = course.name
        // amounts are kept in paise
        holder.price.text = context.getString(R.string.course_price_format, course.totalPayableAmount / 100f)
        // Glide binds the load to the ImageView, cancelling a load left over from an earlier bind
        // of this row.
        Glide.with(context).load(course.imageUrl).into(holder.image)
        holder.itemView.setOnClickListener { listener.onCourseClicked(course) }
    }
}
