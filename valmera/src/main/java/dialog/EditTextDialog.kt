/*
 * Builds an AlertDialog around a single EditText from the arguments newInstance stores, and hands
 * the text to EditTextDialogListener on either button. The listener comes only through
 * setListener, not through the arguments. setInputText reaches the field only after onCreateDialog
 * has created it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import listener.EditTextDialogListener

/** A dialog asking for one line of text (a title, a hint, an optional prefilled text) with two buttons. */
class EditTextDialog : DialogFragment() {
    private var listener: EditTextDialogListener? = null
    /**
     * Null until onCreateDialog runs; setInputText does nothing before then.
     */
    private var input: EditText? = null

    fun setListener(listener: EditTextDialogListener) {
        this.listener = listener
    }

    fun setInputText(text: String) {
        input?.setText(text)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val edit = EditText(requireContext()).apply {
            hint = args.getString("hint")
            // A null prefilled text leaves the field empty.
            setText(args.getString("text"))
        }
        input = edit
        // The null click listeners here only create the two buttons; their real handlers are set
        // once the dialog is shown.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setView(edit)
            .setNegativeButton(args.getString("negative"), null)
            .setPositiveButton(args.getString("positive"), null)
            .create()
        // Set on the fragment, so back press and outside touches follow the caller's cancelable
        // choice.
        isCancelable = args.getBoolean("cancelable")
        // The buttons hand the text over and leave closing to the listener (an empty text may keep it open).
        dialog.setOnShowListener {
            // getButton returns the buttons only after show, which is why the handlers are set
            // here. They replace the builder's handlers, which would dismiss the dialog.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { listener?.onNegativeClick(edit.text.toString()) }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { listener?.onPositiveClick(edit.text.toString()) }
        }
        return dialog
    }

    companion object {
        const val TAG = "EditTextDialog"

        @JvmStatic
        fun newInstance(title: String, negative: String, positive: String, hint: String, cancelable: Boolean, text: String?) =
            EditTextDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("negative", negative)
                    putString("positive", positive)
                    putString("hint", hint)
                    putBoolean("cancelable", cancelable)
                    putString("text", text)
                }
            }
    }
}
