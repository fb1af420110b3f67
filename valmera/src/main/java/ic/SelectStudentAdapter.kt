/*
 * Keeps check state outside the rows, so it survives recycling and paging. In all-selected mode a
 * row is checked unless its id is in unselectedIds; otherwise it is checked only when its id is in
 * selectedIds. Items are untyped: a StudentBaseModel gives its studentId and name, and any other
 * item is cast to AssignmentStudentInfoModel.
 */
package ic

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.homework.AssignmentStudentInfoModel

/**
 * The picker's rows, a check box each: a batch's students (by student id) or a homework's
 * students (by their homework id). With all selected, the unselected ids are the exclusions;
 * otherwise the selected ids are the picks.
 */
class SelectStudentAdapter(private val items: ArrayList<Any>) : RecyclerView.Adapter<SelectStudentAdapter.ViewHolder>() {

    interface OnSelectAllChangedListener {
        fun onSelectAllChanged(selectAll: Boolean)
    }

    private val selectedIds = ArrayList<Int>()
    private val unselectedIds = ArrayList<Int>()
    private var allSelected = false
    private var searchActive = false
    private var listener: OnSelectAllChangedListener? = null

    fun setOnSelectAllChangedListener(listener: OnSelectAllChangedListener) {
        this.listener = listener
    }

    fun getSelectedIds() = selectedIds

    fun getUnselectedIds() = unselectedIds

    /**
     * Changes the mode and tells the listener but keeps both lists. setSelectAll is the variant
     * that also empties them and redraws.
     */
    fun setSelectionMode(allSelected: Boolean) {
        this.allSelected = allSelected
        listener?.onSelectAllChanged(allSelected)
    }

    fun hasSelection() = if (allSelected) unselectedIds.isNotEmpty() else selectedIds.isNotEmpty()

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    fun setSelectAll(selectAll: Boolean) {
        selectedIds.clear()
        unselectedIds.clear()
        setSelectionMode(selectAll)
        notifyDataSetChanged()
    }

    /**
     * Replaces the items without any notify call, so a redraw needs refresh().
     */
    fun setStudents(students: List<Any>) {
        items.clear()
        items.addAll(students)
    }

    fun addStudents(students: List<Any>) {
        items.addAll(students)
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    /**
     * An item that is neither type throws ClassCastException when it is bound.
     */
    private fun idOf(item: Any) = if (item is StudentBaseModel) item.studentId else (item as AssignmentStudentInfoModel).id

    private fun nameOf(item: Any) = if (item is StudentBaseModel) item.name else (item as AssignmentStudentInfoModel).name

    private fun isChecked(id: Int) = if (allSelected) id !in unselectedIds else id in selectedIds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val box = holder.itemView as CheckBox
        val id = idOf(items[position])
        // The old listener is removed first. Otherwise setting isChecked on a recycled box would
        // fire it and change the lists for the previous row's id.
        box.setOnCheckedChangeListener(null)
        box.text = nameOf(items[position])
        box.isChecked = isChecked(id)
        box.setOnCheckedChangeListener { _, checked ->
            val list = if (allSelected) unselectedIds else selectedIds
            // Moving back to the mode's default removes the id; moving away adds it once. E.g.
            // with all selected, unchecking 7 adds 7 to unselectedIds, and checking it again
            // removes it.
            if (checked == allSelected) list.remove(id) else if (id !in list) list.add(id)
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: CheckBox) : RecyclerView.ViewHolder(view)
}
