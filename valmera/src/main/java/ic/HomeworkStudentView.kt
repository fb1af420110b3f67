/*
 * Callbacks from the student presenter. Each list arrives with a refresh flag to say replace or
 * append, the assignment model may be null, and finishWithResult follows a successful approval.
 */
package ic

import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel
import s5.MvpView

/** The homework student picker: a batch's students, or a homework's students to approve. */
interface HomeworkStudentView : MvpView {
    fun showStudents(isRefresh: Boolean, studentBaseModelList: ArrayList<StudentBaseModel>)
    fun showAssignmentDetails(isRefresh: Boolean, model: AssignmentStudentDetailsModel?)
    fun finishWithResult()
}
