/*
 * Connects the confirm dialog to the batch settings screen. Confirming asks the screen's presenter
 * to delete its batch, and either choice dismisses the dialog.
 */
package co.valmera.app.ui.common.videostore.batchdetail.settings

import listeners.ConfirmDialogListener
import dialogs.ConfirmDialogFragment

class DeleteConfirmListener(private val dialog: ConfirmDialogFragment, private var activity: OnlineBatchSettingsActivity) : ConfirmDialogListener {
    override fun onConfirm() {
        activity.presenter.deleteBatch(activity.batchCode)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
