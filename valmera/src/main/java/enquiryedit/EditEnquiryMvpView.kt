/*
 * Implemented by the screen for which enquiryedit.MvpPresenter saves.
 */
package enquiryedit

import co.valmera.app.data.model.enquiry.Enquiry

/** The edit-enquiry screen: told when the edited enquiry is saved. */
interface EditEnquiryMvpView : s5.MvpView {
    fun onEnquirySaved(enquiry: Enquiry?)
}
