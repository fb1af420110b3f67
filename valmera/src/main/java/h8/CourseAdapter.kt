/*
 * Keeps the course list and the ticked ids side by side. setBundleData loads both from the server
 * model, a tap on a row toggles that row's id, and every tap hands the listener a fresh copy of
 * the ticked set. resetSelection clears the ticks but does not tell the listener.
 */
package h8

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverViewCourseModel

/** The courses recommended with [course]: each can be ticked into the bundle; the listener hears the ticked ones. */
class CourseAdapter(private val listener: CourseListener, private val course: OverViewCourseModel?) :
    RecyclerView.Adapter<CourseAdapter.Holder>() {

    interface CourseListener {
        fun onCoursesSelected(selectedCourses: HashSet<Int>)
    }

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    private val courses = ArrayList<BaseBundleModel.BundleCourse>()
    /**
     * A set, so a course id listed twice is ticked or unticked as one.
     */
    private val selected = HashSet<Int>()

    fun setBundleData(model: BaseBundleModel?) {
        courses.clear()
        selected.clear()
        model?.data?.courses?.let { list ->
            courses.addAll(list)
            // Only a server flag of exactly 1 starts a course ticked; null or any other value
            // leaves it unticked.
            list.filter { it.isSelected == 1 }.forEach { selected.add(it.id) }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so neither callers nor the listener can change the adapter's ticks.
     */
    fun getSelectedCourseIds(): HashSet<Int> = HashSet(selected)

    fun resetSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

    override fun getItemCount() = courses.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = courses[position]
        // Leaves out a null part, so a name "Maths" with a null price shows just "Maths".
        holder.row.text = listOfNotNull(item.name, item.price).joinToString("  ")
        holder.row.isChecked = item.id in selected
        holder.row.setOnClickListener {
            // remove returns false when the id was not ticked, so this one call unticks a ticked
            // course or ticks an unticked one; for example, id 7 missing gives false, so 7 is
            // added.
            if (!selected.remove(item.id)) selected.add(item.id)
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onCoursesSelected(getSelectedCourseIds())
        }
    }
}
