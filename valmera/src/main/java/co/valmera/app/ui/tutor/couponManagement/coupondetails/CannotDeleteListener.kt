/*
 * Implements ConfirmDialog's button listener with two empty handlers, so neither button click runs
 * any code here.
 */
package co.valmera.app.ui.tutor.couponManagement.coupondetails

import dialogs.ConfirmDialog

class CannotDeleteListener : ConfirmDialog.OnButtonClickListener {
    override fun onPositiveClick(from: Int) {

    }

    override fun onNegativeClick(from: Int) {

    }

}
