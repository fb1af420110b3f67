/*
 * Both shouldOverrideUrlLoading overloads route to handleUrl, whose return value tells the WebView
 * whether to load the URL itself. Page start, page finish and main-frame errors drive the
 * Callbacks.
 */
package ka

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The store web view's client: web links load in the view; other schemes (tel:, mailto:, upi:, intent: ...)
 * go to the app that handles them. The screen hears when a page starts and ends loading, and when the page
 * itself failed to load.
 */
class StoreWebViewClient(private val callbacks: Callbacks) : WebViewClient() {

    interface Callbacks {
        fun setProgressVisible(isVisible: Boolean)
        fun showRetryLayout()
        fun openExternalUrl(url: String)
        fun postInitEvent()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        handleUrl(request?.url?.toString())

    /**
     * Older WebView versions call only this string form, so both overloads must give the same
     * answer.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handleUrl(url)

    private fun handleUrl(url: String?): Boolean {
        // Returning false lets the view load the URL. For example, "mailto:" matches none of these
        // prefixes, so it goes to openExternalUrl and returns true, and the view does not try it.
        // A null URL also stays in the view.
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) return false
        callbacks.openExternalUrl(url)
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callbacks.setProgressVisible(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        callbacks.setProgressVisible(false)
        callbacks.postInitEvent()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed sub-resources such as images are ignored. Only a main-frame failure hides the
        // progress and shows the retry layout.
        if (request?.isForMainFrame == true) {
            callbacks.setProgressVisible(false)
            callbacks.showRetryLayout()
        }
    }
}
