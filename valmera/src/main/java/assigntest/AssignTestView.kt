/*
 * Callbacks the assign-test presenter makes: the loaded students, their count, and an error
 * message to show as a toast.
 */
package assigntest

import co.valmera.app.data.model.base.StudentBaseModel

/** The screen that picks the students a test is assigned to. */
interface AssignTestView {
    fun showStudents(studentList: List<StudentBaseModel>)

    fun setTotalStudents(totalStudents: Int)

    fun showToast(message: String?)

}
