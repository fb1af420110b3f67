/*
 * Lists a coupon's students as text rows built in code, the name above the mobile number.
 * setStudents replaces everything and redraws all rows; appendStudents adds a page at the end and
 * announces only the new range.
 */
package couponstudents

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ui.tutor.couponManagement.couponModels.UsersModel

/** A coupon's students, one a row: name and number. */
class StudentDetailsAdapter(private val context: Context) : RecyclerView.Adapter<StudentDetailsAdapter.ViewHolder>() {
    private val students = ArrayList<UsersModel>()

    fun setStudents(list: List<UsersModel>?) {
        students.clear()
        // A null list leaves the adapter empty.
        list?.let { students.addAll(it) }
        notifyDataSetChanged()
    }

    fun appendStudents(list: List<UsersModel>?) {
        val start = students.size
        list?.let { students.addAll(it) }
        // For example, 20 rows plus a page of 7 announces positions 20 to 26; a null or empty page
        // announces a range of 0.
        notifyItemRangeInserted(start, students.size - start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(24, 24, 24, 24)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = students[position]
        // A missing name or number is dropped, so the row shows one line with no stray break.
        holder.name.text = listOfNotNull(student.userName, student.mobileNumber).joinToString("\n")
    }

    override fun getItemCount() = students.size

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
