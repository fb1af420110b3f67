/*
 * Implements SignUpFragment.Callback for the hosting activity. Close and skip both finish it. A
 * submitted contact goes to the view model, whose contactResult drives progress, then either a
 * thanks toast and finish, or an error.
 */
package signup

import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import viewmodel.BottomSheetActivityViewModel

/** Sends the sign-up sheet's contact and closes the sheet once the server has it. */
class SignUpCallbackHandler(
    private val activity: BaseActivity,
    private val viewModel: BottomSheetActivityViewModel
) : SignUpFragment.Callback {

    override fun onContactSubmitted(contactNo: String, name: String?, time: Long) {
        // The observer is bound to the activity's lifecycle and registered before submitContact
        // runs; each submit registers one more observer.
        viewModel.contactResult.observe(activity) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> activity.showProgress()
                ResourceStatus.SUCCESS -> {
                    activity.hideProgress()
                    activity.showToastRes(R.string.thanks_we_will_contact_you)
                    activity.finish()
                }
                ResourceStatus.ERROR -> {
                    activity.hideProgress()
                    activity.showError(resource.message)
                }
            }
        }
        viewModel.submitContact(contactNo, name, time)
    }

    override fun onCloseClicked() {
        activity.finish()
    }

    override fun onSkip() {
        activity.finish()
    }
}
