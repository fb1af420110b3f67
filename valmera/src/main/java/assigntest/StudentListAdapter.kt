/*
 * The tick state lives in allSelected plus one exception set: selectedIds while not all are
 * selected, unselectedIds while all are. The screen reads the flag and both sets to learn who was
 * picked. shown is either the full list or a filtered one. Binding uses shown, so positions count
 * within shown, not within students.
 */
package assigntest

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel

/**
 * The students of a batch with a tick each. With all selected, a student is ticked unless his id
 * is in the unselected set; otherwise he is ticked when his id is in the selected set. A filter
 * narrows the rows shown by name.
 */
class StudentListAdapter(
    private var students: ArrayList<StudentBaseModel>,
    private val listener: OnSelectAllChangeListener
) : RecyclerView.Adapter<StudentListAdapter.ViewHolder>() {

    interface OnSelectAllChangeListener {
        fun onSelectAllChanged(allSelected: Boolean)
    }

    private val selectedIds = mutableSetOf<Int>()
    private val unselectedIds = mutableSetOf<Int>()
    private var allSelected = false
    private var searching = false
    /**
     * Starts as the same list object as students.
     */
    private var shown: List<StudentBaseModel> = students

    fun getSelectedIds(): MutableSet<Int> = selectedIds

    fun getUnselectedIds(): MutableSet<Int> = unselectedIds

    fun getStudents(): List<StudentBaseModel> = students

    fun isSearching(): Boolean = searching

    fun setSearching(searching: Boolean) {
        this.searching = searching
    }

    fun setAllSelected(allSelected: Boolean) {
        // Unlike selectAll, this keeps both sets and does not redraw.
        this.allSelected = allSelected
        listener.onSelectAllChanged(allSelected)
    }

    fun updateStudents(list: List<StudentBaseModel>) {
        // The list is copied, so later changes to the caller's list do not move rows. Any filter
        // is dropped, but searching stays as it was, and nothing is redrawn here.
        students = ArrayList(list)
        shown = students
    }

    /** A null query shows every student again and ends the search. */
    fun filter(query: String?) {
        if (query == null) searching = false
        // Matching ignores case. An empty query shows everyone but keeps searching on, and a
        // student with a null name never matches a non-empty query.
        shown = if (query.isNullOrEmpty()) students else students.filter { it.name?.contains(query, true) == true }
        notifyDataSetChanged()
    }

    /** While searching only the rows shown change; else every student, through the all-selected flag. */
    fun selectAll(select: Boolean) {
        if (searching) {
            // Only the visible rows change. With allSelected false, a search showing two students
            // adds both ids to selectedIds when select is true.
            shown.forEach { setChecked(it.studentId, select) }
        } else {
            // Both sets are emptied, so the flag alone decides every tick.
            allSelected = select
            selectedIds.clear()
            unselectedIds.clear()
        }
        // Reports the value passed in both branches, even when only the searched rows changed.
        listener.onSelectAllChanged(select)
        notifyDataSetChanged()
    }

    private fun isChecked(id: Int) = if (allSelected) !unselectedIds.contains(id) else selectedIds.contains(id)

    private fun setChecked(id: Int, checked: Boolean) {
        val ids = if (allSelected) unselectedIds else selectedIds
        // The id goes into the exception set when its tick differs from the flag. With allSelected
        // true, unticking 7 adds 7 to unselectedIds and ticking it again removes it. With the flag
        // false, ticking 7 adds it to selectedIds.
        if (checked == !allSelected) ids.add(id) else ids.remove(id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_multiple_selection, parent, false) as CheckBox)

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = shown[position]
        // The listener is removed first, so setting isChecked on a reused row does not record a
        // change for the student that row showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = student.name
        holder.checkBox.isChecked = isChecked(student.studentId)
        holder.checkBox.setOnCheckedChangeListener { _, checked -> setChecked(student.studentId, checked) }
    }

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
