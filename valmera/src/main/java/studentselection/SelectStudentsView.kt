/*
 * Receives the batch's current students once, as StudentListModel's list, when loading succeeds.
 */
package studentselection

import co.valmera.app.data.model.studentlist.StudentListModel
import s5.MvpView

/** The screen picking which of a batch's students a new batch takes. */
interface SelectStudentsView : MvpView {
    fun onStudentsLoaded(studentList: StudentListModel.StudentList)
}
