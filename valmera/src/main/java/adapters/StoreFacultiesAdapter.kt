/*
 * Lists a store course's faculties as one-line text rows showing name and mobile. Pages arrive
 * through updateFaculties. Removal is only requested: the long press hands the model and its
 * current position to the listener, and the adapter removes nothing itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.overview.faculty.FacultiesInfoModel

/** A store course's faculties: name and mobile; a long press asks to remove one. */
class StoreFacultiesAdapter(private val faculties: ArrayList<FacultiesInfoModel>, private val listener: OnFacultyActionListener) :
    RecyclerView.Adapter<StoreFacultiesAdapter.Holder>() {

    interface OnFacultyActionListener {
        fun onRemoveFacultyClick(facultiesInfoModel: FacultiesInfoModel, position: Int)
    }

    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    /** A fresh load ([isRemote]) replaces the rows; a next page adds to them. */
    fun updateFaculties(isRemote: Boolean, list: List<FacultiesInfoModel>) {
        if (isRemote) faculties.clear()
        faculties.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = faculties.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val faculty = faculties[position]
        // listOfNotNull drops a null part. A faculty with only a mobile shows just the mobile,
        // with no leading spaces, and one with neither shows empty text.
        holder.row.text = listOfNotNull(faculty.name, faculty.mobile).joinToString("  ")
        holder.row.setOnLongClickListener {
            // bindingAdapterPosition is read at press time; it is RecyclerView.NO_POSITION (-1)
            // while the row is not bound to a position.
            listener.onRemoveFacultyClick(faculty, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
