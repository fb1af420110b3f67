/*
 * Only afterTextChanged does anything: it logs the field's view id and the new text length, never
 * the text itself; the other two callbacks are left empty.
 */
package app.notifications

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText

/** Watches the text of a form field and logs each change at verbose level. */
class FormLogger(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is logged as 0 chars.
        Log.v("FormLogger", "field ${editText.id} now ${s?.length ?: 0} chars")
    }
}
