/*
 * Loads a game page from the EXT_GAME_URL extra in a WebView. The WebView is set up for
 * JavaScript, DOM and database storage, cookies including third-party ones, autoplay media and
 * mixed content. A missing or empty URL shows a toast and finishes before any WebView setup. The
 * nested client intercepts every navigation. Hosts in the listed domains, or their subdomains,
 * load in the same WebView, and other links go to an app that handles ACTION_VIEW. onDestroy
 * clears the cache and destroys the WebView.
 */
package co.valmera.app.ui.common.game

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_game_zop_webview.*
import java.net.MalformedURLException
import java.net.URL

class GameZopWebViewActivity : BaseActivity() {

    /**
     * Assigned only after onCreate has checked that the extra is present and non-empty.
     */
    private var gameUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_zop_webview)

        if (!intent.hasExtra("EXT_GAME_URL") || TextUtils.isEmpty(intent.getStringExtra("EXT_GAME_URL"))) {
            showToast(getString(R.string.invalid_link))
            finish()
            return
        }

        gameUrl = intent.getStringExtra("EXT_GAME_URL")

        webViewGameZop.isSoundEffectsEnabled = true
        with(webViewGameZop.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            allowContentAccess = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            CookieManager.getInstance().setAcceptCookie(true)
            // Color.argb with alpha 1 of 255 gives a nearly transparent black background.
            webViewGameZop.setBackgroundColor(Color.argb(1, 0, 0, 0))
            domStorageEnabled = true
            databaseEnabled = true
            // Third-party cookies and mixed-content mode exist only from API 21, so these calls
            // are guarded by the SDK version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webViewGameZop, true)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mediaPlaybackRequiresUserGesture = false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false)
            }

            // The hardware layer is used from KitKat on, and a software layer on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webViewGameZop.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else {
                webViewGameZop.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            allowFileAccess = true
        }
        // The client is installed before the first load, so every later navigation passes through
        // its host check.
        webViewGameZop.webViewClient = GameZopWebViewClient()

        webViewGameZop.loadUrl(gameUrl ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The true argument also removes disk cache files before the WebView is released.
        webViewGameZop.clearCache(true)
        webViewGameZop.destroy()
    }

    class GameZopWebViewClient : WebViewClient() {
        /**
         * Always returns true, so the WebView never navigates on its own. Each URL is either
         * loaded explicitly through view.loadUrl or handed to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            // A URL that fails to parse gets an empty host, which matches no domain, so a non-null
            // URL takes the external-app path.
            val host = try {
                URL(url).host
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                ""
            }
            if (view != null) {
                // Known game and payment hosts stay in the WebView, other links go to an external app
                if (isHostOf(host, "gamezop.com") || isHostOf(host, "securegw.paytm.in") || isHostOf(host, "hdfcbank.com")) {
                    view.loadUrl(url ?: "")
                } else if (url != null) {
                    openExternalIntent(view, url)
                }
            }
            return true
        }

        private fun isHostOf(host: String?, domain: String): Boolean {
            // Matches the domain itself or any dotted subdomain, ignoring case. For domain
            // "example.com", "games.example.com" matches, but "badexample.com" does not, because
            // the suffix must start with a dot.
            if (host == null) return false
            return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
        }

        private fun openExternalIntent(view: WebView, url: String) {
            val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Checks for an activity that resolves the intent first, because startActivity throws
            // ActivityNotFoundException when nothing can handle it.
            if (view.context.packageManager.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                view.context.startActivity(mIntent)
            } else {
                Toast.makeText(view.context, ValmeraApplication.appContext.getString(R.string.no_application_found), Toast.LENGTH_LONG).show()
            }
        }
    }
}
