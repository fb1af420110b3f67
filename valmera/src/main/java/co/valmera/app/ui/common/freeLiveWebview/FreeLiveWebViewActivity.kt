/*
 * Shows a caller-supplied http or https page in a WebView, wiping web storage and cookies both
 * when it opens and when it is destroyed, with FLAG_SECURE set on the window. createIntent packs
 * the URL and tutor flag; onCreate rejects a missing, empty or non-web URL with a toast and
 * finish, and otherwise calls setupWebView to configure the view and load the page. A page's
 * camera or microphone request is granted at once when both permissions are held; otherwise it is
 * kept in pendingPermissionRequest until onPermissionResultSingle answers, and a denial opens the
 * exit dialog. Back presses never close the screen directly but go through a confirm dialog whose
 * text depends on the tutor flag.
 */
package co.valmera.app.ui.common.freeLiveWebview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import lg.Logger
import java.net.URISyntaxException

class FreeLiveWebViewActivity : BaseActivity() {

    /**
     * Stays empty until onCreate picks the tutor or student text, so it must be set before any
     * back press can show the dialog.
     */
    private var exitMessage: String = ""
    /**
     * Set only by onPermissionRequest; onPermissionResultSingle reads it when request code 1 is
     * granted, so that callback relies on a page request having come first.
     */
    private lateinit var pendingPermissionRequest: PermissionRequest
    private lateinit var webView: WebView
    private var isTutor: Boolean = false

    companion object {

        const val PARAM_URL = "PARAM_URL"
        const val PARAM_IS_TUTOR = "PARAM_IS_TUTOR"

        fun createIntent(context: Context, url: String, isTutor: Boolean): Intent {
            val intent = Intent(context, FreeLiveWebViewActivity::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(PARAM_IS_TUTOR, isTutor)
            return intent
        }

        private fun isWebUrl(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val scheme = Uri.parse(url).scheme ?: return false
            return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
        }
    }

    @JavascriptInterface
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_webview_v2)

        // Clearing before any page loads means the page starts with no storage or cookies from an
        // earlier session; the cookie calls are gated on Lollipop because removeAllCookies and
        // flush need API 21.
        WebStorage.getInstance().deleteAllData()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        if (isAdbEnabled()) showDevSettingsDialog() else dismissDevSettingsDialog()

        // The !! throws if the intent carries no extras at all; createIntent always puts both, and
        // a missing boolean reads as false, which selects the student message.
        isTutor = intent.extras!!.getBoolean(PARAM_IS_TUTOR)
        exitMessage = if (isTutor) resources.getString(R.string.tutor_exit_message) else resources.getString(R.string.student_exit_message)

        // URL checks run before setupWebView, so on failure webView stays uninitialized, which the
        // isInitialized guard in clearWebViewAndDestroy depends on.
        if (!intent.hasExtra(PARAM_URL) || TextUtils.isEmpty(intent.getStringExtra(PARAM_URL)) || !isWebUrl(intent.getStringExtra(PARAM_URL))) {
            showToastRes(R.string.error_loading_please_try_again)
            finish()
        } else {
            setupWebView()
        }
    }

    override fun onDestroy() {
        clearWebViewAndDestroy()
        super.onDestroy()
    }

    fun clearWebViewAndDestroy() {
        WebStorage.getInstance().deleteAllData()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        // The WebView is only set up when a URL was passed in
        if (!::webView.isInitialized) return
        // Loading a blank page first swaps out the live page before cache, form data, history and
        // SSL choices are cleared; destroy comes last because the WebView cannot be used
        // afterwards.
        webView.loadUrl("about:blank")
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
        webView.onPause()
        webView.removeAllViews()
        webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (isAdbEnabled()) showDevSettingsDialog() else dismissDevSettingsDialog()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        // Throws if the layout has no view with this id.
        webView = findViewById<WebView>(R.id.webView)!!

        webView.webViewClient = IntentFallbackWebViewClient()

        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            databaseEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            userAgentString = "Android WebView"
            builtInZoomControls = true
            setSupportZoom(false)
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            allowContentAccess = true
            // With LOAD_NO_CACHE every resource is fetched from the network rather than the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Both permissions must be held; then every resource the page asked for is
                    // granted, not just camera or audio.
                    if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        request.grant(request.resources)
                    } else {
                        requestPermissionsDeprecated(1, *Logger.getPermissionEnums(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
                    }
                    // Stored in both branches so the runtime permission result, which arrives
                    // later, can still grant this request.
                    pendingPermissionRequest = request
                }
            }
        }

        val url = intent.getStringExtra(PARAM_URL) ?: ""
        webView.loadUrl(url)
    }

    // Handles intent:// links by loading their browser fallback URL
    class IntentFallbackWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("intent://")) {
                val intent: Intent? = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                }

                intent?.getStringExtra("browser_fallback_url")?.let {
                    if (isWebUrl(it)) {
                        view.loadUrl(it) // Load fallback web page
                    }
                    return true
                }
            }
            return false // Let WebView handle normal URLs
        }

        override fun onPageFinished(view: WebView?, url: String?) {
        }
    }

    /**
     * Code 1 matches the request made in onPermissionRequest; any denial goes to onBackPressed,
     * which opens the exit dialog instead of finishing.
     */
    override fun onPermissionResultSingle(PermsRequestCode: Int, permGranted: Boolean) {
        super.onPermissionResultSingle(PermsRequestCode, permGranted)
        if (permGranted) {
            if (PermsRequestCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    pendingPermissionRequest.grant(pendingPermissionRequest.resources)
                }
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Not calling super means the system back action never finishes the activity on its own; only
     * the dialog's OK button does.
     */
    override fun onBackPressed() {
        showExitDialog(exitMessage)
    }

    fun showExitDialog(message: String) {
        // Skipped while finishing so no dialog opens on a closing window; setCancelable(false)
        // leaves the two buttons as the only way to close it.
        if (!isFinishing) {
            AlertDialog.Builder(this).apply {
                setCancelable(false)
                setMessage(message)
                setPositiveButton(R.string.ok) { _, _ -> finish() }
                setNegativeButton(R.string.cancel_caps) { dialog, _ -> dialog.dismiss() }
                create().show()
            }
        }
    }
}
