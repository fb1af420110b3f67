/*
 * Callbacks EditProfilePresenter makes on its screen: the bank details once loaded, success after
 * a save, and the hosting BaseActivity.
 */
package editprofile

import co.valmera.app.data.model.payments.TutorBankDetailsModel
import co.valmera.app.ui.base.BaseActivity
import s5.MvpView

/** The edit-profile screen, as its presenter reaches it. */
interface EditProfileView : MvpView {
    fun showBankDetails(tutorBankDetails: TutorBankDetailsModel.TutorBankDetails)
    fun onUpdateSuccess()
    fun getBaseActivity(): BaseActivity
}
