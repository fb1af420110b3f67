package co.valmera.app.ui.tutor.couponManagement.coupondetails

import g9.ConfirmDialog

/**
 * The cannot-delete dialog is informational only, so both click callbacks do nothing.
 */
class CannotDeleteListener : ConfirmDialog.ConfirmDialogListener {
    override fun onPositiveClick(from: Int) {

    }

    override fun onNegativeClick(from: Int) {

    }

}
