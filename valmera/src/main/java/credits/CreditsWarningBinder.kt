/*
 * Makes the warning visible with the message's text and, when one is present, its background
 * colour.
 */
package credits

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage

/** Shows the live-class credits warning: its text on its background colour. */
object CreditsWarningBinder {
    @JvmStatic
    fun bind(view: TextView, message: CreditsExhaustedMessage, context: Context) {
        view.visibility = View.VISIBLE
        view.text = message.text
        try {
            // A colour string parseColor cannot read throws, and the exception is logged. The view
            // then keeps its old background, while its text and visibility are already set.
            message.background?.let { view.setBackgroundColor(Color.parseColor(it)) }
        } catch (e: IllegalArgumentException) {
            lg.Logger.logException(e)
        }
    }
}
