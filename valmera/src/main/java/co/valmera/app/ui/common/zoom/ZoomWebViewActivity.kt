/*
 * Shows a page in a WebView whose screen contents are blocked from screenshots, takes its start
 * URL from the launching intent, lets the page's script control the screen through a bridge, and
 * saves a pasted meeting link through the view model. onCreate sets things up in a fixed order:
 * layout and toolbar, injection, view model and observers, bridge, WebViewClient, settings and
 * cookies, and finally the first load. Script calls reach ZoomJsBridge off the main thread, so the
 * listener moves view work onto the UI thread. Every back path (toolbar, hardware button, page
 * script) ends in destroyWebView, which tears the WebView down and finishes.
 */
package co.valmera.app.ui.common.zoom

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import d9.ViewUtils
import javax.inject.Inject
import lg.Logger
import lg.NetworkUtils
import repository.ApiRepository
import sg.PreferenceHelper
import wa.ZoomViewModelFactory
import wa.ZoomWebViewModel
import xt.AppExecutors

class ZoomWebViewActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key holding the start URL; if the extra is missing, onCreate loads an empty
         * string.
         */
        const val PARAM_ZOOM_URL = "PARAM_ZOOM_URL"
    }

    /**
     * Stays null until onCreate builds it after injection; callers use safe calls.
     */
    private var viewModel: ZoomWebViewModel? = null

    /**
     * This field and the two below are filled by injectDependencies and passed unchanged to
     * ZoomViewModelFactory, so they must be set before the view model is built.
     */
    @Inject
    lateinit var dataManager: ApiRepository

    @Inject
    lateinit var compositeDisposable: AppExecutors

    @Inject
    lateinit var schedulerProvider: PreferenceHelper

    /**
     * Exposed to page script under the name "mobile". WebView calls these methods on a background
     * thread, so the listener must switch threads before touching views.
     */
    class ZoomJsBridge(private val listener: ZoomWebListener) {

        @JavascriptInterface
        fun clickBackPressed() {
            listener.onBackClicked()
        }

        @JavascriptInterface
        fun openZoomLink(urlToLoad: String) {
            listener.onOpenZoomLink(urlToLoad)
        }

        @JavascriptInterface
        fun showFabButton(isEnable: String) {
            // Only "0" after trimming hides the button; any other value, including an empty
            // string, shows it. For example " 0 " hides it and "false" shows it.
            if (isEnable.trim().equals("0", ignoreCase = true)) {
                listener.onFabVisibilityChanged(false)
            } else {
                listener.onFabVisibilityChanged(true)
            }
        }
    }

    interface ZoomWebListener {
        fun onBackClicked()
        fun onOpenZoomLink(url: String)
        fun onFabVisibilityChanged(isVisible: Boolean)
    }


    /**
     * Clears history and memory cache (false keeps disk files), blanks the page to stop its
     * content, pauses, and destroys the view before finishing. Nothing may call the WebView after
     * destroy.
     */
    private fun destroyWebView() {
        with(findViewById<WebView>(R.id.web_zoom)!!) {
            clearHistory()
            clearCache(false)
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroyDrawingCache()
            destroy()
        }
        finish()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Skips the override configuration only on API 21 and 22; every other version passes it to
        // super.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    private fun showPasteLinkDialog() {
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        input.gravity = Gravity.CENTER
        input.hint = getString(R.string.paste_url_here)
        input.setTextColor(ContextCompat.getColor(this, R.color.black))
        builder.apply {
            setTitle(getString(R.string.zoom_live_link))
            setView(input)
            setCancelable(false)
            setPositiveButton(getString(R.string.save)) { _, _ ->
                val link = input.text.toString().trim()

                // Links that ViewUtils.isValidLink rejects, or that contain an asterisk, only
                // raise a toast; the dialog still closes because the button dismisses it by
                // default.
                if (ViewUtils.isValidLink(link).not() || link.contains("*")) {
                    showToast(getString(R.string.please_enter_valid_link))
                } else {
                    // The outcome arrives later through saveResponseLiveData, which is observed in
                    // onCreate.
                    viewModel?.saveLink(link.trim())
                }
            }
            setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        }
        builder.show()
    }

    private fun injectDependencies() {
        component.inject(this)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.zoom_live)
            it.setHomeButtonEnabled(true)
        }
    }

    /**
     * super runs the default back handling first; destroyWebView then releases the WebView and
     * calls finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        destroyWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_zoom_web_view)
        setupToolbar()
        // Must run before the factory below reads the lateinit fields, or Kotlin throws
        // UninitializedPropertyAccessException.
        injectDependencies()
        viewModel = ViewModelProvider(
            this,
            ZoomViewModelFactory(
                dataManager,
                compositeDisposable,
                schedulerProvider
            )
        ).get(ZoomWebViewModel::class.java)


        // The server message is always shown; only a status equal to "success", ignoring case,
        // also closes the screen.
        viewModel?.saveResponseLiveData()?.observe(this@ZoomWebViewActivity, Observer<BaseResponseModel> { res ->
            showToast(res.message)
            if (res.status.equals("success", ignoreCase = true)) {
                finish()
            }
        })

        viewModel?.errorMessageLiveData()?.observe(this@ZoomWebViewActivity, Observer { error ->
            showToast(error)
        })


        // The layout must contain web_zoom, or the non-null assertion throws.
        val webView = findViewById<WebView>(R.id.web_zoom)!!

        // Bridge exposed to the page's JavaScript as "mobile"
        webView.addJavascriptInterface(
            ZoomJsBridge(object : ZoomWebListener {
                override fun onBackClicked() {
                    runOnUiThread {
                        onBackPressed()
                    }
                }

                override fun onOpenZoomLink(url: String) {
                    runOnUiThread {
                        // The page's link loads inside this WebView only when the package check
                        // succeeds; otherwise the user is told to install the app and the screen
                        // goes back.
                        val zoomPackage = "us.zoom.videomeetings"
                        val isZoomAppInstalled =
                            Logger.isPackageInstalled(
                                zoomPackage,
                                packageManager
                            )
                        if (isZoomAppInstalled) {
                            with(findViewById<WebView>(R.id.web_zoom)!!) {
                                loadUrl(url)
                            }
                        } else {
                            showToast(webView.context.getString(R.string.please_install_zoom_app_to_go_live))
                            onBackPressed()
                        }
                    }
                }

                // Both branches post their view changes with runOnUiThread because bridge calls
                // arrive off the main thread. The click listener is set again each time the button
                // is shown.
                override fun onFabVisibilityChanged(isVisible: Boolean) {
                    if (isVisible) {
                        runOnUiThread {
                            val fabPasteZoomUrl =
                                findViewById<FloatingActionButton>(R.id.fab_paste_zoom_url)!!
                            fabPasteZoomUrl.visibility = View.VISIBLE
                            fabPasteZoomUrl.setOnClickListener {
                                showPasteLinkDialog()
                            }
                        }
                    } else {
                        runOnUiThread {
                            val fabPasteZoomUrl =
                                findViewById<FloatingActionButton>(R.id.fab_paste_zoom_url)!!
                            fabPasteZoomUrl.visibility = View.GONE
                        }
                    }
                }
            }), "mobile"
        )

        webView.webViewClient = object : WebViewClient() {

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // When offline, the WebView is made invisible (it keeps its layout space) and a
                // generic toast appears. When online, API 23+ shows the error's own description,
                // which WebResourceError provides from that level, and older versions show a
                // generic message. Nothing here makes the view visible again.
                if (!NetworkUtils.isNetworkAvailable(view.context)) {
                    view.visibility = View.INVISIBLE
                    Toast.makeText(view.context, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            Toast.makeText(
                                view.context,
                                error.description.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            Toast.makeText(view.context, R.string.error_loading, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }

            // http and https URLs load in this same WebView. Any other URL, such as mailto, is
            // handed to an outside activity if one resolves, or else dropped. Returning true
            // always tells WebView that the app handled the navigation.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null && URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url)
                } else {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (browserIntent.resolveActivity(packageManager) != null) {
                        startActivity(browserIntent)
                    }
                }
                return true
            }
        }

        webView.settings.apply {
            // No cache means every resource is fetched from the network. JavaScript and DOM
            // storage are on so the page script and the bridge can run.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            setSupportZoom(true)
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }
        CookieManager.allowFileSchemeCookies()
        // Third-party cookies are enabled for this WebView only, and only from API 21, where the
        // method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
        // The two branches cover API 11 and above; below API 11 the default layer type is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.HONEYCOMB until Build.VERSION_CODES.KITKAT) {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // The first load comes last so that the client, the bridge and the settings above already
        // apply to the first page.
        findViewById<WebView>(R.id.web_zoom)!!.loadUrl(intent.getStringExtra(PARAM_ZOOM_URL) ?: "")
    }


    /**
     * The toolbar's home arrow runs the same teardown as the hardware back button; the method then
     * returns super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
