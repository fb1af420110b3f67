/*
 * Checks a landing link as it is typed and reflects the result on the activity. Trimmed text that
 * passes both URLUtil.isValidUrl and Patterns.WEB_URL hides the error view and enables Done;
 * anything else shows the error view and disables Done.
 */
package co.valmera.app.ui.common.notifications.landing

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView

import co.valmera.app.data.model.base.NameId

import kotlinx.android.synthetic.main.activity_landing_screen.*

class UrlTextWatcher(private val invalidUrlView: TextView, private val activity: LandingActivity, private val nameId: NameId) : TextWatcher{
    override fun afterTextChanged(s: Editable?) {
        if (URLUtil.isValidUrl(s.toString().trim()) && Patterns.WEB_URL.matcher(
                s.toString().trim()
            ).matches()
        ) {
            invalidUrlView.visibility = View.GONE
            activity.btnDone.apply {
                isEnabled = true
                isFocusable = true
            }
        } else {
            invalidUrlView.visibility = View.VISIBLE
            activity.btnDone.apply {
                isEnabled = false
                isFocusable = false
            }
        }
        // Runs for valid and invalid text alike, so paramOne always holds the latest trimmed text,
        // stored in the NameId given to this watcher.
        nameId.name = s.toString().trim()
        activity.landingModel.paramOne = nameId
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
