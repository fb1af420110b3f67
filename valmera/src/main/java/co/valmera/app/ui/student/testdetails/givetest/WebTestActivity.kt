/*
 * Loads the intent's URL in a full-screen web view with JavaScript on, titled with the test's
 * name.
 */
package co.valmera.app.ui.student.testdetails.givetest

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import co.valmera.app.data.model.base.TestBaseModel

/**
 * A web test (a ProProfs test) taken at PARAM_URL for the test PARAM_TEST, in a web view. The first
 * commit does not hold it: its extras tell what it shows.
 */
class WebTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a test extra the title is null.
        title = intent.getParcelableExtra<TestBaseModel>("PARAM_TEST")?.testName
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this view.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // With no URL the page stays blank.
        intent.getStringExtra("PARAM_URL")?.let { webView.loadUrl(it) }
    }
}
