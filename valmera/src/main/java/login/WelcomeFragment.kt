/*
 * Inflates the welcome page, fills in the app name and forwards the continue tap to the host
 * activity, which must implement Listener to react.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import co.valmera.app.R

/** The sheet's first page: a welcome and the way on to the credentials page. */
class WelcomeFragment : LoginStepFragment() {
    interface Listener {
        fun showPrefilledLogin(cred: String?)

        fun onPrefilledLoginRequested(num: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.tv_welcome).text = getString(R.string.welcome_to, getString(R.string.app_name))
        // null means no prefilled credential. If the host is not a Listener, the tap does nothing.
        view.requireViewById<Button>(R.id.btn_continue).setOnClickListener {
            (activity as? Listener)?.showPrefilledLogin(null)
        }
    }

    fun setPrimaryVisible(visible: Boolean) {
        // view is null before the view exists and after it is destroyed, and the call is then
        // ignored. GONE also frees the button's space.
        view?.findViewById<Button>(R.id.btn_continue)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
