/*
 * On confirmation, removes the given validity plan through the activity's presenter and refreshes
 * the plan adapter; a negative click does nothing.
 */
package co.valmera.app.ui.common.videostore.editCourse

import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import dialogs.ConfirmDialog

class ModelCallback(private val activity: EditCourseActivity, private val model: MultipleValidityModel): ConfirmDialog.ConfirmDialogListener {
    override fun onNegativeButtonClick(num: Int) {
    }

    override fun onPositiveButtonClick(num: Int) {
        activity.presenter.removeValidityPlan(model)
        // The refresh is skipped while the adapter is null.
        activity.multipleValidityAdapter?.updatePlans(activity.presenter.getValidityPlans())
    }

}
