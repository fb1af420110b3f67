/*
 * Callbacks from MultipleValidityAdapter: the add row calls onAddClick, and each plan row's edit
 * and delete icons pass that plan.
 */
package editcourse

import co.valmera.app.data.model.videostore.course.MultipleValidityModel

/** The course editor's price plans: add one, edit or delete a plan. */
interface MultipleValidityListener {
    fun onAddClick()
    fun onEditClick(model: MultipleValidityModel)
    fun onDeleteClick(model: MultipleValidityModel)
}
