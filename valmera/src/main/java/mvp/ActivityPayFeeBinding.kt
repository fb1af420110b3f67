/*
 * Only showDetails carries data, and that data may be null; onSaveSuccess and finishFromDialog are
 * bare signals to the screen.
 */
package mvp

import co.valmera.app.data.model.homework.AssignmentStudentDetail
import s5.MvpView

/** The tutor's view of one student's homework (StudentHwActivity): the submission, and the status saved. */
interface ActivityPayFeeBinding : MvpView {
    fun showDetails(detail: AssignmentStudentDetail?)
    fun onSaveSuccess()
    fun finishFromDialog()
}
