/*
 * Tears a web view down.
 */
package co.valmera.app.ui.common.videostore.webview

import android.view.ViewGroup
import android.webkit.WebView

/** Stops the page, drops its bridge and frees the web view once its screen is gone. */
fun WebView.destroyWebView() {
    stopLoading()
    removeJavascriptInterface("mobile")
    (parent as? ViewGroup)?.removeView(this)
    destroy()
}
