/*
 * Callbacks EnquiriesPresenter makes with a loaded page or the tutor list, plus a query about the
 * progress indicator.
 */
package enquiries

import co.valmera.app.data.model.caretaker.GetTutorsModel
import co.valmera.app.data.model.enquiry.EnquiryListModel

/** The enquiry list as its presenter sees it. */
interface EnquiriesView : s5.MvpView {
    fun onEnquiriesLoaded(enquiryListModel: EnquiryListModel)
    fun onTutorsLoaded(getTutorsModel: GetTutorsModel)
    fun isProgressShowing(): Boolean
}
