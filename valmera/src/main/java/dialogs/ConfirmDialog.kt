/*
 * Sets up an AlertDialog in its init block and reports each button to ConfirmDialogListener with
 * the request code. Three constructors feed that block. The primary one takes the listener
 * directly, one wraps an OnButtonClickListener and may hide the icon, and one always shows the
 * negative button. The listener's default methods chain onConfirm down to onPositiveClick and
 * onCancel down to onNegativeClick. An implementer overriding any one name in a chain therefore
 * receives the click.
 */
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
        /**
         * Example: a listener overriding only onPositiveClick gets a confirm through onConfirm,
         * onPositiveButtonClicked and onPositiveButtonClick in turn; overriding a higher name ends
         * the chain there.
         */
        fun onConfirm(requestCode: Int) = onPositiveButtonClicked(requestCode)
        fun onCancel(requestCode: Int) = onNegativeButtonClicked(requestCode)

        /** The same two buttons under the names the student's homework screen implements. */
        fun onPositiveButtonClicked(requestCode: Int) = onPositiveButtonClick(requestCode)
        fun onNegativeButtonClicked(requestCode: Int) = onNegativeButtonClick(requestCode)

        /** And under the names the profile editor implements. */
        fun onPositiveButtonClick(which: Int) = onPositiveClick(which)
        fun onNegativeButtonClick(which: Int) = onNegativeClick(which)

        /** And under the names the answer sheet screen implements. */
        fun onPositiveClick(from: Int) {}
        /**
         * End of both chains: a listener overriding no name in a chain ignores that click.
         */
        fun onNegativeClick(from: Int) {}

        /** An item of the dialog's list picked or dropped (the batch details' listener); this dialog shows no list. */
        fun onSelected(position: Int) {}
        fun onDeselected(position: Int) {}
    }

    /** An item of a list picked or dropped (the offline player's listener). */
    interface SelectionListener {
        fun onSelected(position: Int)
        fun onDeselected(position: Int)
    }

    /** The same two buttons under the names the settings screen uses. */
    interface OnButtonClickListener {
        fun onPositiveClick(from: Int)
        fun onNegativeClick(from: Int)
    }

    @JvmOverloads constructor(
        context: Context, requestCode: Int, imageResId: Int, titleText: String?, subTitle: String?, btnPositiveText: String?,
        listener: OnButtonClickListener?, showNegativeButton: Boolean, btnNegativeText: String? = "", cancelable: Boolean = true,
        showIcon: Boolean = true
    ) : this(context, requestCode, imageResId, titleText, subTitle, btnPositiveText, listener?.let { l ->
        object : ConfirmDialogListener {
            // Maps the settings listener straight onto the two names the init block calls,
            // bypassing the default chain.
            override fun onConfirm(requestCode: Int) = l.onPositiveClick(requestCode)
            override fun onCancel(requestCode: Int) = l.onNegativeClick(requestCode)
        }
    }, showNegativeButton, btnNegativeText) {
        // Runs after the init block, so this value replaces the isCancellable of true that the
        // primary constructor was given by default.
        setCancelable(cancelable)
        // With showIcon false, the icon set from imageResId is cleared again.
        if (!showIcon) setIcon(null)
    }

    /** The same dialog under the names the store's faculties screen uses (screenType is handed back to the listener). */
    constructor(
        context: Context, screenType: Int, drawableResId: Int, headerText: String?, bodyText: String?, confirm: String?,
        confirmClickListener: ConfirmDialogListener?, isCancelable: Boolean, cancelText: String?
    ) : this(context, screenType, drawableResId, headerText, bodyText, confirm, confirmClickListener, true, cancelText, isCancelable)

    init {
        setCancelable(isCancellable)
        setIcon(imageResId)
        setTitle(titleText)
        setMessage(subTitle)
        // AlertDialog closes itself after this handler runs.
        setButton(DialogInterface.BUTTON_POSITIVE, btnPositiveText) { _, _ -> listener?.onConfirm(requestCode) }
        // Without showNegativeButton the dialog has only the positive button, and onCancel is
        // never called.
        if (showNegativeButton) {
            setButton(DialogInterface.BUTTON_NEGATIVE, btnNegativeText) { _, _ -> listener?.onCancel(requestCode) }
        }
    }
}
