/*
 * Results and link success; progress and errors come through MvpView.
 */
package searchstudent

import co.valmera.app.data.model.base.StudentBaseModel
import s5.MvpView

/** The parent's student search: the students found, and the link made. */
interface SearchStudentView : MvpView {
    fun onSearchResults(students: ArrayList<StudentBaseModel>)
    fun onStudentLinked()
}
