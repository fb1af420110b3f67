/*
 * Shows the picker's students and tracks the checked ids in a set kept apart from the list, so
 * selection survives setStudents and appendStudents. Box changes go to the listener one id at a
 * time, while selectAll and deselectAll change the set without telling it. The info tap remembers
 * its student for the getters that read its name, courses and batches.
 */
package nd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

/**
 * The students in the coupon's student picker: a box each (when selectable; checks and unchecks
 * told to the listener) and an info tap that shows the student's courses and batches.
 */
class StudentSelectionAdapter(
    private val listener: StudentListener,
    private val onInfoClicked: () -> Unit
) : RecyclerView.Adapter<StudentSelectionAdapter.ViewHolder>() {
    private val students = ArrayList<CouponSelectionModel.Student>()
    /**
     * Holds ids, so a duplicate counts once; loading a new list never clears it.
     */
    private val selected = HashSet<Int>()
    private var selectable = true
    /**
     * Set from outside and kept apart from selected; nothing here reads it back.
     */
    private var selectionCount = 0
    private var infoStudent: CouponSelectionModel.Student? = null

    interface StudentListener {
        fun onStudentChecked(id: String)
        fun onStudentUnchecked(id: String)
        fun onCountUpdated(count: Int)
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    fun setStudents(list: ArrayList<CouponSelectionModel.Student>?) {
        students.clear()
        list?.let { students.addAll(it) }
        notifyDataSetChanged()
    }

    fun appendStudents(list: ArrayList<CouponSelectionModel.Student>?) {
        val start = students.size
        list?.let { students.addAll(it) }
        // A null list inserts a range of 0 items.
        notifyItemRangeInserted(start, students.size - start)
    }

    fun selectAll() {
        // Covers only the students loaded so far.
        students.forEach { selected.add(it.id) }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        selected.clear()
        notifyDataSetChanged()
    }

    /** The count the screen shows as picked; the listener hears of it. */
    fun setSelectionCount(count: Int) {
        selectionCount = count
        listener.onCountUpdated(count)
    }

    /**
     * Counts checked ids, including any from students no longer in the list.
     */
    fun getSelectedCount(): Int = selected.size

    /** The student whose info was last tapped. */
    fun getStudentName(): String? = infoStudent?.name

    fun getCourseNames(): List<String>? = infoStudent?.courses

    fun getBatchNames(): List<String>? = infoStudent?.batches

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_student, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = students[position]
        holder.name.text = student.name
        holder.mobile.text = student.mobile
        // When not selectable the box is hidden, but the selected ids are kept.
        holder.check.visibility = if (selectable) View.VISIBLE else View.GONE
        // Removing the old listener first stops the isChecked assignment on a recycled row from
        // reporting a check or uncheck for this student.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = selected.contains(student.id)
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selected.add(student.id)
                // Ids go to the listener as strings, so 42 is sent as "42".
                listener.onStudentChecked(student.id.toString())
            } else {
                selected.remove(student.id)
                listener.onStudentUnchecked(student.id.toString())
            }
        }
        holder.info.setOnClickListener {
            // Remembered for getStudentName and the other info getters before the callback runs.
            infoStudent = student
            onInfoClicked()
        }
    }

    override fun getItemCount() = students.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_student_name)!!
        val mobile: TextView = view.findViewById<TextView>(R.id.tv_student_mobile)!!
        val check: CheckBox = view.findViewById<CheckBox>(R.id.cb_student)!!
        val info: View = view.findViewById<View>(R.id.iv_student_info)!!
    }
}
