/*
 * Only afterTextChanged acts, so the listener runs once per edit, after the field already holds
 * the new text.
 */
package s9

import android.text.Editable
import android.text.TextWatcher

/** Tells the address form to check its Save button after each edit of a field. */
class AddressTextWatcher(private val listener: AddressTextChangeListener) : TextWatcher {
    interface AddressTextChangeListener {
        fun updateSaveButtonState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = listener.updateSaveButtonState()
}
