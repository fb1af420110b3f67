/*
 * Handles the end-session confirmation dialog. Confirming ends the session and then closes it
 * through the activity before dismissing the dialog. Cancelling only dismisses it.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import g9.ConfirmationDialog
import listeners.ConfirmDialogListener

class EndSessionDialogListener(private val dialog: ConfirmationDialog, private val activity: LiveSessionActivity) :
    ConfirmDialogListener {
    override fun onRightOptionClicked() {
        LiveSessionActivity.endSession(activity)
        LiveSessionActivity.closeSession(activity)
        dialog.dismiss()
    }
    override fun onCancel() {
        dialog.dismiss()
    }
}
