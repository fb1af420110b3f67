/*
 * Builds a two-button AlertDialog. The negative button and any cancel, such as a back press, both
 * report onCancel, while the positive button reports onRightOptionClicked.
 */
package g9

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import listeners.ConfirmDialogListener

/** A question with two options: the left one cancels, the right one confirms; the listener is told which. */
class ConfirmationDialog(
    context: Context,
    title: String?,
    message: String?,
    leftOption: String?,
    rightOption: String?
) : AlertDialog(context) {

    /**
     * May stay null or be set after construction, because each click reads it at that moment.
     */
    var listener: ConfirmDialogListener? = null

    init {
        setTitle(title)
        setMessage(message)
        setButton(DialogInterface.BUTTON_NEGATIVE, leftOption) { _, _ -> listener?.onCancel() }
        setButton(DialogInterface.BUTTON_POSITIVE, rightOption) { _, _ -> listener?.onRightOptionClicked() }
        setOnCancelListener { listener?.onCancel() }
    }
}
