/*
 * Loads the intent's URL in a full-screen web view with JavaScript on.
 */
package co.valmera.app.ui.student.peerchallenge

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The peer challenge's page (PARAM_URL) for a test (PARAM_TEST_NAME), under the batch's name (PARAM_TITLE),
 * in a web view. The first commit does not hold it: its extras tell what it shows.
 */
class PeerChallengeWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title falls back to the test name when no batch title is passed.
        title = intent.getStringExtra("PARAM_TITLE") ?: intent.getStringExtra("PARAM_TEST_NAME")
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this view.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // With no URL the page stays blank.
        intent.getStringExtra("PARAM_URL")?.let { webView.loadUrl(it) }
    }
}
