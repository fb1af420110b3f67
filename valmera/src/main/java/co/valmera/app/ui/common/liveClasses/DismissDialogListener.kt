/*
 * Dismisses the given confirm dialog whether the user confirms or cancels, and takes no other
 * action in either case.
 */
package co.valmera.app.ui.common.liveClasses

import dialogs.ConfirmDialogFragment
import listeners.ConfirmDialogListener

class DismissDialogListener(
    private val dialog: ConfirmDialogFragment
) : ConfirmDialogListener {

    override fun onConfirm() {
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
