/*
 * Gathers the students of every batch passed in, drops repeats by student id, and shows them as a
 * multiple-choice list with the earlier picks ticked. Leaving the screen returns the ticked ones
 * as the result. The students list is the only record of row order: row i of the ListView and
 * students[i] are the same student, so ticks are read back by index.
 */
package co.valmera.app.ui.tutor.composemessage.selectstudents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Selectable

/**
 * Picks students out of the batches handed in ("param_batches_with_students"), each student once,
 * the ones in "param_selected_students" ticked; "Done" (back) returns the ticked ones.
 */
class SelectStudentFromBatchesActivity : BaseActivity() {
    private val students = ArrayList<StudentBaseModel>()
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val batches = intent.getParcelableArrayListExtra<BatchList>("param_batches_with_students") ?: ArrayList()
        val selected = intent.getParcelableArrayListExtra<Selectable>("param_selected_students") ?: ArrayList()
        // A student found in two batches appears once, and distinctBy keeps the first copy. For
        // example, ids [3, 5] and [5, 7] give 3, 5, 7. A batch whose students are null adds
        // nothing.
        batches.flatMap { it.students ?: ArrayList() }.distinctBy { it.studentId }.forEach { students.add(it) }
        list = ListView(this).apply {
            id = android.R.id.list
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            adapter = ArrayAdapter(this@SelectStudentFromBatchesActivity, android.R.layout.simple_list_item_multiple_choice,
                students.map { it.itemName })
        }
        // Ticks are matched by itemId rather than by object, because the selected list arrives as
        // separate unparcelled objects.
        students.forEachIndexed { i, s -> list.setItemChecked(i, selected.any { it.itemId == s.itemId }) }
        setContentView(list)
        title = getString(co.valmera.app.R.string.select_atleast_one_student)
    }

    @Deprecated("The picked students go back when the screen is left")
    override fun onBackPressed() {
        // Row index maps straight to students because the adapter was built from students in the
        // same order. With nothing ticked, an empty list still goes back with RESULT_OK.
        val picked = ArrayList<Selectable>(students.filterIndexed { i, _ -> list.isItemChecked(i) })
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("param_selected_students", picked))
        super.onBackPressed()
    }
}
