/*
 * Lists tutor names and shows in bold the one whose tutorId equals selectedTutorId. A tap passes
 * that tutor to the listener. The adapter keeps the list it was given, so changes should go
 * through clearTutors and addTutor so the rows get refreshed.
 */
package co.valmera.app.ui.tutor.feemanagement

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.base.TutorBaseModel

/** The tutors a caretaker looks after ("view as"); the one being viewed is shown in bold. */
class CaretakerTutorsAdapter(
    private val context: Context,
    private val tutors: ArrayList<TutorBaseModel>,
    private var selectedTutorId: Int,
    private val listener: TutorSelectListener
) : RecyclerView.Adapter<CaretakerTutorsAdapter.TutorViewHolder>() {

    fun getTutors(): ArrayList<TutorBaseModel> = tutors

    fun clearTutors() {
        tutors.clear()
        notifyDataSetChanged()
    }

    fun addTutor(tutor: TutorBaseModel) {
        tutors.add(tutor)
        // Only the new last row is announced, so earlier rows are not redrawn.
        notifyItemInserted(tutors.size - 1)
    }

    fun setSelectedTutorId(tutorId: Int) {
        selectedTutorId = tutorId
        // Every row is redrawn because the old bold row and the new one can be anywhere in the
        // list.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tutors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TutorViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TutorViewHolder, position: Int) {
        val tutor = tutors[position]
        holder.view.text = tutor.name
        holder.view.setTypeface(null, if (tutor.tutorId == selectedTutorId) Typeface.BOLD else Typeface.NORMAL)
        holder.view.setOnClickListener { listener.onTutorSelected(tutor) }
    }

    class TutorViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    interface TutorSelectListener {
        fun onTutorSelected(tutorModel: TutorBaseModel)
    }
}
