/*
 * Callbacks the homework detail presenter makes on the ui thread. showAssignmentDetails gets
 * resetList, so the screen can replace the list for the first page and append later pages.
 */
package homeworkdetail

import co.valmera.app.data.model.homework.AssignmentDetail
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel
import s5.MvpView

/** The tutor's homework screen: the homework, its students page by page, and the delete's result. */
interface HomeworkDetailView : MvpView {
    fun onAssignmentDetailFetched(assignmentDetail: AssignmentDetail)
    fun showAssignmentDetails(resetList: Boolean, assignmentStudentDetails: AssignmentStudentDetailsModel)
    fun onAssignmentDeleted()
    fun onAssignmentUpdated(refresh: Boolean)
    fun closeScreen()
}
