/*
 * Sets up an AlertDialog in its init block from the constructor values, keeping none of them in
 * fields. Each button reports requestCode, so one listener can tell which dialog answered.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A choice to confirm: an icon, a title, a message with a note under it, a positive and (when
 * asked) a negative button, each telling the listener with the request code.
 */
class OptionDialog(
    context: Context,
    requestCode: Int,
    imageResId: Int,
    titleText: String?,
    message: String?,
    btnPositiveText: String?,
    listener: OptionDialogListener?,
    showNegativeButton: Boolean,
    btnNegativeText: String?,
    isCancellable: Boolean,
    note: String?
) : AlertDialog(context) {

    interface OptionDialogListener {
        fun onPositiveButtonClick(which: Int)
        fun onNegativeButtonClick(which: Int)
    }

    init {
        setCancelable(isCancellable)
        setIcon(imageResId)
        setTitle(titleText)
        // The note goes below the message after a blank line: message "Delete?" with note "Cannot
        // undo" shows both lines. A null or empty note shows the message alone.
        setMessage(if (note.isNullOrEmpty()) message else message + "\n\n" + note)
        // AlertDialog closes itself after calling this click handler.
        setButton(DialogInterface.BUTTON_POSITIVE, btnPositiveText) { _, _ -> listener?.onPositiveButtonClick(requestCode) }
        if (showNegativeButton) {
            // Without showNegativeButton there is no negative button, and onNegativeButtonClick is
            // never called.
            setButton(DialogInterface.BUTTON_NEGATIVE, btnNegativeText) { _, _ -> listener?.onNegativeButtonClick(requestCode) }
        }
    }
}
