/*
 * A single callback that receives the chosen StudentBaseModel.
 */
package studentselect

import co.valmera.app.data.model.base.StudentBaseModel

/** Told which student of a list was picked. */
interface StudentSelectListener {
    fun onStudentSelected(model: StudentBaseModel)
}
