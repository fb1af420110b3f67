/*
 * Text views that all show one process-wide watermark text, visible only while a shared flag is
 * on. The companion's setters store the values, and each view copies them when it is attached to a
 * window, so the values must be set before the views attach.
 */
package co.valmera.app.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The watermark over the app's videos: the user's name and contact, shown while the org turns the
 * revolving watermark on. The drawer sets the text and the state for every such view.
 */
class RevolveTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        text = revolveData
        // The values are applied only on attach: views already on screen keep the old text and
        // visibility until they are detached and attached again.
        visibility = if (revolveStatus) VISIBLE else GONE
    }

    companion object {
        private var revolveData: String = ""
        private var revolveStatus = false

        @JvmStatic
        fun setRevolveData(data: String) {
            revolveData = data
        }

        @JvmStatic
        fun setRevolveStatus(status: Boolean) {
            revolveStatus = status
        }
    }
}
