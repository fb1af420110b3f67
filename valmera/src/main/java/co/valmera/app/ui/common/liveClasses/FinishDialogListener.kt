/*
 * On confirm, finishes the given activity and then dismisses the dialog; on cancel, it only
 * dismisses the dialog.
 */
package co.valmera.app.ui.common.liveClasses

import dialogs.ConfirmDialogFragment
import listeners.ConfirmDialogListener

class FinishDialogListener(
    private val dialog: ConfirmDialogFragment,
    private val activity: AgoraLiveClassesActivity
) : ConfirmDialogListener {

    override fun onConfirm() {
        activity.finish()
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
