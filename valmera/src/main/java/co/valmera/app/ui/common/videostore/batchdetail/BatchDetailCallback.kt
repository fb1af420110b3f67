/*
 * Implements the confirm-dialog listener with empty handlers, so selecting or deselecting a
 * position has no effect.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import dialogs.ConfirmDialog

class BatchDetailCallback : ConfirmDialog.ConfirmDialogListener {
    override fun onSelected(position: Int) {
    }

    override fun onDeselected(position: Int) {
    }
}
