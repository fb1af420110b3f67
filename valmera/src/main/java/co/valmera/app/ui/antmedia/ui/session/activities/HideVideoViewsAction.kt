/*
 * A callable action that shows the player view, hides the placeholder and clears the status text.
 * It then asks the activity to refresh its state.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import d9.ViewUtils

class HideVideoViewsAction(
    private val activity: LiveSessionActivity
) : () -> Unit {
    override fun invoke() {
        // Each step fetches the binding again and skips silently when the binding or the view is
        // null.
        LiveSessionActivity.getBinding(activity)?.player?.let { ViewUtils.show(it) }
        LiveSessionActivity.getBinding(activity)?.controls?.placeholder?.let { ViewUtils.hide(it) }
        LiveSessionActivity.getBinding(activity)?.controls?.statusText?.let { ViewUtils.clear(it) }
        LiveSessionActivity.onStateRefresh(activity)
    }
}
