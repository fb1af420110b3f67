/*
 * Both callbacks receive the typed text, including the negative one.
 */
package listener

/** The two buttons of a text-entry dialog, with the text typed. */
interface EditTextDialogListener {
    fun onNegativeClick(text: String)
    fun onPositiveClick(text: String)
}
