/*
 * Builds a dark popup in code that holds the text and a tappable call-to-action that dismisses it.
 * The popup is shown below the anchor once the anchor has been laid out.
 */
package tooltip

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import repository.ApiRepository
import javax.inject.Inject

/** Shows a coach mark next to a view: its text and a button that closes it. */
class TooltipHelper @Inject constructor() {
    fun showTooltip(anchor: View, text: String, ctaText: String, gravity: Int, repository: ApiRepository, visibilityCount: Int, activity: Activity) {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF263238.toInt())
            setPadding(24, 24, 24, 24)
        }
        // Created focusable, so the window takes input focus while it is shown.
        val popup = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        content.addView(TextView(activity).apply { this.text = text; setTextColor(0xFFFFFFFF.toInt()) })
        content.addView(TextView(activity).apply {
            this.text = ctaText
            setTextColor(0xFF80D8FF.toInt())
            setOnClickListener { popup.dismiss() }
        })
        // Posting waits until the anchor has been attached and measured, and the popup is skipped
        // if the activity is finishing by then.
        anchor.post {
            // Gravity.BOTTOM is turned into START because showAsDropDown already places the popup
            // below the anchor; other gravities are passed on as they are.
            if (!activity.isFinishing) popup.showAsDropDown(anchor, 0, 0, if (gravity == Gravity.BOTTOM) Gravity.START else gravity)
        }
    }
}
