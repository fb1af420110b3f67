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
    btnNegativeText: String? = "",
    isCancellable: Boolean = true
) : AlertDialog(context) {

    interface ConfirmDialogListener {
        fun onConfirm(requestCode: Int)
        fun onCancel(requestCode: Int)
    }

    /** The same two buttons under the names the settings screen uses. */
    interface OnButtonClickListener {
        fun onPositiveClick(from: Int)
        fun onNegativeClick(from: Int)
    }

    constructor(
        context: Context, requestCode: Int, imageResId: Int, titleText: String?, subTitle: String?, btnPositiveText: String?,
        listener: OnButtonClickListener?, showNegativeButton: Boolean, btnNegativeText: String?, cancelable: Boolean = true
    ) : this(context, requestCode, imageResId, titleText, subTitle, btnPositiveText, listener?.let { l ->
        object : ConfirmDialogListener {
            override fun onConfirm(requestCode: Int) = l.onPositiveClick(requestCode)
            override fun onCancel(requestCode: Int) = l.onNegativeClick(requestCode)
        }
    }, showNegativeButton, btnNegativeText) {
        setCancelable(cancelable)
    }

    init {
        setCancelable(isCancellable)
        setIcon(imageResId)
        setTitle(titleText)
        setMessage(subTitle)
        setButton(DialogInterface.BUTTON_POSITIVE, btnPositiveText) { _, _ -> listener?.onConfirm(requestCode) }
        if (showNegativeButton) {
            setButton(DialogInterface.BUTTON_NEGATIVE, btnNegativeText) { _, _ -> listener?.onCancel(requestCode) }
        }
    }
}
