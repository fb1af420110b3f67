/*
 * On confirmation, adds the activity's current imageUrl to the overview JSON.
 */
package co.valmera.app.ui.common.videostore.editCourse

import com.google.gson.JsonObject
import dialogs.ConfirmDialog

class OverviewCallback(private val jsonObject: JsonObject, private val activity: EditCourseActivity): ConfirmDialog.ConfirmDialogListener {
    override fun onNegativeButtonClick(num: Int) {

    }

    override fun onPositiveButtonClick(num: Int) {
        jsonObject.addProperty("imageUrl", activity.imageUrl)
        // The update is sent only while presenterField is set, passing the course id and the
        // active installment id, which may be null.
        if (activity.presenterField != null)
            activity.presenter.updateCourseOverview(jsonObject, activity.courseId, activity.overviewModel?.overViewCourseModel?.installments?.activeInstallmentId)
    }
}
