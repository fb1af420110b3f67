/*
 * Keeps the full text a caller sets and displays either all of it or a cut prefix, switching
 * between the two with toggle.
 */
package co.valmera.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that shows the first [trimLength] characters of its text until toggled open. */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var original: CharSequence? = null
    private var trimmed = true
    var trimLength = 200

    val originalLength: Int get() = original?.length ?: 0

    fun isTrimmed() = trimmed

    /**
     * setText calls land here, so original holds the full text and only the display is cut.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        original = text
        super.setText(shown(), type)
    }

    fun toggle() {
        trimmed = !trimmed
        super.setText(shown(), BufferType.NORMAL)
    }

    private fun shown(): CharSequence? {
        val text = original ?: return null
        // With trimLength 200, a 250-character text shows its first 200 characters plus an
        // ellipsis, as a plain String. Text of 200 characters or fewer shows whole. A changed
        // trimLength shows on the next setText or toggle.
        return if (trimmed && text.length > trimLength) text.subSequence(0, trimLength).toString() + "…" else text
    }
}
