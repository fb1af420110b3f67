/*
 * Lets a confirm dialog's yes button dismiss the dialog and then ask the player activity to exit;
 * the no button does nothing here.
 */
package co.valmera.app.ui.common.offline.player

import dialogs.ConfirmDialogFragment

import listeners.ConfirmDialogListener

class DialogActionListener(
    private val dialog: ConfirmDialogFragment,
    private val activity: OnlineExoPlayerActivity
) : ConfirmDialogListener {
    override fun onPositiveClick() {
        dialog.dismiss()
        activity.exitFromCallback()
    }

    override fun onNegativeClick() {}
}
