/*
 * Callbacks a presenter uses to report back to the enquiry details screen: the loaded activities,
 * an added student, a changed status, the picked batches, and the signal to finish with a result.
 */
package ie

import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.enquiry.EnquiryStatus

/** The enquiry details screen as its presenter sees it. */
interface EnquiryActivitiesPresenter : s5.MvpView {
    fun onActivitiesLoaded(enquiryListActivityModel: EnquiryListActivityModel?)
    fun onStudentAdded()
    fun onStatusUpdated(enquiryStatus: EnquiryStatus?)
    fun onBatchesSelected(batchDetailList: ArrayList<BatchBaseModel>?)
    fun finishWithResult()
}
