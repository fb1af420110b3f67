package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A confirmation with an icon, a title, a message, a positive and (when asked) a negative button. */
class ConfirmDialog(
    context: Context,
    requestCode: Int,
    imageResId: Int,
    titleText: String?,
    subTitle: String?,
    btnPositiveText: String?,
    listener: ConfirmDialogListener?,
    showNegativeButton: Boolean = false,
    btnNegativeText: String? = ""
) : AlertDialog(context) {

    interface ConfirmDialogListener {
        fun onConfirm(requestCode: Int)
        fun onCancel(requestCode: Int)
    }

    init {
        setIcon(imageResId)
        setTitle(titleText)
        setMessage(subTitle)
        setButton(DialogInterface.BUTTON_POSITIVE, btnPositiveText) { _, _ -> listener?.onConfirm(requestCode) }
        if (showNegativeButton) {
            setButton(DialogInterface.BUTTON_NEGATIVE, btnNegativeText) { _, _ -> listener?.onCancel(requestCode) }
        }
    }
}
