/*
 * A StringCallbacks that takes no action on either a success or an error result.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import zw.StringCallbacks

internal class EmptyStringCallbacks : StringCallbacks {
    override fun onSuccess(error: String) {
        // no-op
    }
    override fun onError(error: String) {
        // no-op
    }
}
