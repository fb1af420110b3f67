/*
 * Lists recommended faculties as one-line text rows from the platform's simple_list_item_1 layout,
 * each showing the faculty's name. A tap hands the whole model to the listener. Rows come from the
 * list passed in, which updateList refills in place.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.overview.faculty.RecommendedFacultyModel

/** The tutors recommended as faculties, in the add-faculty sheet; a tap picks one. */
class RecommendedFacultiesAdapter(private val faculties: ArrayList<RecommendedFacultyModel>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecommendedFacultiesAdapter.Holder>() {

    interface OnItemClickListener {
        fun onRecommendedFacultyClick(recommendedFacultyModel: RecommendedFacultyModel)
    }

    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    fun updateList(list: List<RecommendedFacultyModel>) {
        /**
         * If the caller passes the adapter's own list, clearing it first would empty the source
         * before addAll copied from it. In that case the rows are only redrawn.
         */
        if (list !== faculties) {
            faculties.clear()
            faculties.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = faculties.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val faculty = faculties[position]
        holder.row.text = faculty.name
        // The click captures the model bound here, so the click handler is replaced each time the
        // row is reused.
        holder.row.setOnClickListener { listener.onRecommendedFacultyClick(faculty) }
    }
}
