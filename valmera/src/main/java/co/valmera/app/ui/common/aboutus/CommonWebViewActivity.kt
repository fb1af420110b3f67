/*
 * Hosts a WebView that loads a URL from the launching intent or from a deep link, and lets the
 * page call into native features. onCreate first resolves any deep link into the PARAM_URL extra.
 * It then builds a WebChromeHelper for video fullscreen, file choosing and camera or microphone
 * prompts, installs PageEventClient for link routing and exposes JsBridge to the page as "mobile".
 * Native flows started by the page return through onActivityResult, keyed by request code, and
 * their results go either to the chrome helper's callbacks or to the page's onMobileUpdate
 * function. chromeHelper and pendingPermission carry state from a request to its later result.
 */
package co.valmera.app.ui.common.aboutus

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import com.google.gson.JsonObject

import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.utils.AppConstants
import config.AppConfig

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import extensions.hide
import extensions.isYes
import extensions.show

import java.net.URISyntaxException

import javax.inject.Inject

import lg.DeeplinkNavigator
import helpers.FileOpener
import helpers.JsonUtils
import lg.NetworkUtils
import lg.PermissionUseCase

import org.json.JSONException
import org.json.JSONObject

import web.Presenter
import web.WebChromeHelper

class CommonWebViewActivity : BaseActivity() {

    companion object {
        private val TAG = CommonWebViewActivity::class.java.simpleName

        /**
         * The URL goes into PARAM_URL, which onCreate reads only after handleDeeplinkIntent has
         * had a chance to overwrite it; a null url with no deep link makes handleDeeplinkIntent
         * finish the activity.
         */
        fun createIntent(context: Context?, url: String?): Intent {
            return Intent(context, CommonWebViewActivity::class.java).apply {
                putExtra("PARAM_URL", url)
            }
        }
    }

    /**
     * Filled by injectDependencies; supplies permission lists, the current user type and the hash
     * substituted into URLs.
     */
    @Inject
    lateinit var presenter: Presenter<Any>

    /**
     * Handed to WebChromeHelper together with videoContainer, progressBar and webView when the
     * helper is created in onCreate.
     */
    private var nonVideoView: View? = null
    private var videoContainer: ViewGroup? = null
    /**
     * Set to null by releaseWebView, so later safe calls on it do nothing once the activity is
     * being destroyed.
     */
    private var webView: VideoEnabledWebView? = null
    private var progressBar: ProgressBar? = null
    private var appBarLayout: AppBarLayout? = null
    /**
     * Holds the most recent WebView media request until handlePermissionResult grants or denies
     * it; only one is kept, so a second request arriving first replaces the earlier one.
     */
    private var pendingPermission: PermissionRequest? = null

    /**
     * Must run before anything reads presenter; onCreate calls it first.
     */
    private fun injectDependencies() {
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(co.valmera.app.R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true) // for back arrow
            title = getString(R.string.app_name)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Routes results by request code: 101 comes from the file chooser, 671 from the contact picker
     * and 6009 from the payment flow, all started elsewhere in this class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // A single Uri for the older uploadMessage callback; cancel or missing data gives
            // null, which is still delivered so the page's pending upload completes.
            val selectedFileUris: Uri? = if (data != null && resultCode == Activity.RESULT_OK) {
                data.data
            } else {
                null
            }
            when {
                // The newer filePathCallback takes priority; handleFileChooserResult can hand back
                // several Uris at once.
                chromeHelper?.filePathCallback != null -> handleFileChooserResult(requestCode, resultCode, data)
                chromeHelper?.uploadMessage != null -> {
                    chromeHelper?.uploadMessage?.onReceiveValue(selectedFileUris)
                    // Cleared after delivery so a later result cannot reach an already answered
                    // callback.
                    chromeHelper?.uploadMessage = null
                }
            }
        } else if (requestCode == 671) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                try {
                    // Only the first selected contact is used; an empty list makes get(0) throw,
                    // which the catch below absorbs.
                    val contacts = data.getParcelableArrayListExtra<ContactModel>("param_selected_contacts")
                    val contact = contacts?.get(0)
                    val contactJson = JsonObject().apply {
                        addProperty("name", contact?.name)
                        // Spaces, hyphens and parentheses are removed and the cleaned value is
                        // written back into the contact, e.g. "+91 (98765) 43210" becomes
                        // "+919876543210".
                        contact?.mobile = contact?.mobile?.replace(" ".toRegex(), "")
                                ?.replace("-".toRegex(), "")
                                ?.replace("\\(".toRegex(), "")
                                ?.replace("\\)".toRegex(), "")
                                ?.trim { it <= ' ' } ?: ""
                        // Longer numbers keep their last ten characters: "+919876543210" has
                        // length 13, so substring(3) gives "9876543210"; exactly ten is sent as
                        // is, and anything shorter omits mobileNumber, leaving only the name.
                        if ((contact?.mobile?.length ?: 0) > 10) {
                            addProperty("mobileNumber", contact?.mobile?.substring(contact?.mobile?.length?.minus(10) ?: 0))
                        } else {
                            if (contact?.mobile?.length == 10) {
                                addProperty("mobileNumber", contact?.mobile)
                            }
                        }
                    }
                    // The JSON is escaped so it survives inside the single-quoted argument; the
                    // page must define onMobileUpdate to receive it.
                    webView?.evaluateJavascript("javascript:onMobileUpdate('${escapeForJsString(contactJson.toString())}')", null)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        } else if (requestCode == 6009) {
            // On RESULT_OK with data the status is 1 plus transactionId; on any other result code
            // it is 0, with errorCode and, when PARAM_ERROR_JSON is a JSON object, its description
            // as message. RESULT_OK with null data adds no status at all.
            val resultStatus = JsonObject()
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    val razorPayId = it.getStringExtra("PARAM_RAZORPAY_ID")

                    resultStatus.apply {
                        addProperty("status", 1)
                        addProperty("transactionId", razorPayId)
                    }
                }
            } else {
                try {
                    data?.apply {
                        resultStatus.addProperty("errorCode", getStringExtra("PARAM_ERROR_CODE"))
                        val errorJson = getStringExtra("PARAM_ERROR_JSON")
                        if (!errorJson.isNullOrEmpty()) {
                            if (JsonUtils.isStringJsonObject(errorJson)) {
                                resultStatus.addProperty("message", JSONObject(errorJson).optString("description"))
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Status 0 is added after the try, so it is present even when parsing the error
                // JSON throws.
                resultStatus.addProperty("status", 0)
            }
            resultStatus.addProperty("timestamp", System.currentTimeMillis().toString())
            // Uses the same page callback as the contact result, so the page tells them apart by
            // the fields present.
            webView?.evaluateJavascript("javascript:onMobileUpdate('${escapeForJsString(resultStatus.toString())}')", null)
        }
    }

    /**
     * Order matters: the deep link is resolved before the secure, full-screen and URL extras are
     * read, and FLAG_SECURE is set before the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()
        handleDeeplinkIntent()
        // Secure mode defaults to yes; only a caller's extra or the "duo" and "sc" deep link types
        // turn it off. FLAG_SECURE keeps the window out of screenshots and recents previews.
        if (intent.getIntExtra("PARAM_ENABLE_SECURE", AppConstants.YesNo.YES.value).isYes()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(R.layout.activity_common_web_view)

        nonVideoView = findViewById(R.id.non_video_view)
        videoContainer = findViewById(R.id.video_view)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progress_bar)
        appBarLayout = findViewById(co.valmera.app.R.id.app_bar_layout)

        // Enable Built-in Zoom Controls
        webView?.settings?.setBuiltInZoomControls(true)

        // hide top bar for some flows
        if (intent.getIntExtra("PARAM_FULL_SCREEN_WEBVIEW", AppConstants.YesNo.NO.value).isYes())
            // The app bar is hidden only when the full-screen extra is yes, which the "duo" and
            // "hnav" deep link types set.
            appBarLayout?.hide()

        // Runs after setContentView because it looks up the toolbar in the inflated layout.
        setupToolbar()

        // The helper is built before it is assigned as webChromeClient below, and its three
        // listeners call back into this activity.
        chromeHelper = WebChromeHelper(nonVideoView, videoContainer, progressBar, webView).apply {
            setFullscreenListener(object : WebChromeHelper.FullscreenListener {
                override fun onFullscreenChanged(fullscreen: Boolean) {
                    if (fullscreen) {
                        val layoutParams = window.attributes
                        // Entering video fullscreen adds FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON,
                        // locks landscape and hides the system bars in sticky immersive mode.
                        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        window.attributes = layoutParams

                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                    } else {

                        val layoutParams = window.attributes
                        // Each flag is cleared with and/inv() so other window flags, such as
                        // FLAG_SECURE, stay as they were.
                        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                        window.attributes = layoutParams

                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                        // Hands orientation back to the user's setting rather than the orientation
                        // held before fullscreen.
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            })
            setFileChooserListener(object : WebChromeHelper.FileChooserListener {
                override fun onShowFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?) {
                    // The chooser intent comes from the page's file input; multiple selection is
                    // allowed only for MODE_OPEN_MULTIPLE, and the result returns under request
                    // code 101.
                    val chooserIntent = fileChooserParams?.createIntent()

                    chooserIntent?.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
                    startActivityForResult(Intent.createChooser(chooserIntent, getString(R.string.select_file)), 101)
                }
            })
            setPermissionListener(object : WebChromeHelper.PermissionListener {
                override fun onAudioPermissionRequest(request: PermissionRequest?) {
                    // Grants immediately if the permission is already held; otherwise asks under
                    // request code 1022 and waits. The request is stored in both branches.
                    if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        request?.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                    } else {
                        requestPermissions(PermissionUseCase.PermissionRequestCase(1022, presenter.getRequiredPermissions(Manifest.permission.RECORD_AUDIO)))
                    }
                    pendingPermission = request
                }

                override fun onAudioVideoPermissionRequest(request: PermissionRequest?) {
                    if (hasPermission(Manifest.permission.RECORD_AUDIO)
                            && hasPermission(Manifest.permission.CAMERA)) {
                        request?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                    } else {
                        // Code 1021 asks for microphone and camera together;
                        // handlePermissionResult can then grant only the part that was allowed.
                        requestPermissions(PermissionUseCase.PermissionRequestCase(1021, presenter.getRequiredPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)))
                    }
                    pendingPermission = request
                }

                override fun onVideoPermissionRequest(request: PermissionRequest?) {
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        request?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    } else {
                        // Code 1023 is matched in handlePermissionResult against the camera
                        // permission.
                        requestPermissions(PermissionUseCase.PermissionRequestCase(1023, presenter.getRequiredPermissions(Manifest.permission.CAMERA)))
                    }
                    pendingPermission = request
                }
            })
        }
        webView?.apply {
            webChromeClient = chromeHelper
            // JavaScript and DOM storage are on because the page talks to JsBridge and runs its
            // own scripts.
            settings.apply {
                useWideViewPort = true
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                pluginState = WebSettings.PluginState.ON
                textSize = WebSettings.TextSize.NORMAL
            }
            // PageEventClient decides where each navigation goes; see shouldOverrideUrlLoading.
            webViewClient = PageEventClient()
        }

        val url = intent.getStringExtra("PARAM_URL")
        // A null URL loads as an empty string; any "{hash}" placeholder is filled in first.
        webView?.loadUrl(replaceHashPlaceholder(url))

        // Turns off long-click handling on the WebView itself.
        webView?.isLongClickable = false

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Third-party cookies are accepted for this WebView only, alongside first-party
            // cookies for the whole app.
            setAcceptThirdPartyCookies(webView, true)
        }

        // The page reaches JsBridge's annotated methods through the global name "mobile".
        webView?.addJavascriptInterface(JsBridge(), "mobile")

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes with RESULT_OK at once, while back first walks the page history.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // Back first leaves video fullscreen, then steps back in page history, and only finishes
        // with RESULT_OK when there is no history left.
        if (chromeHelper?.exitFullscreen() == true) {
            return
        } else if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finishWithResult()
        }
    }

    override fun onDownloadComplete(downloadId: Long, status: Int, absolutePath: String, uri: Uri) {
        // Delegates to handleDownloadResult, which also runs the base implementation before its
        // own handling.
        handleDownloadResult(downloadId, status, absolutePath, uri)
    }

    private fun handleDownloadResult(downloadId: Long, status: Int, absolutePath: String, uri: Uri) {
        super.onDownloadComplete(downloadId, status, absolutePath, uri)
        // Only success and failure give feedback; any other status passes silently.
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                showToast(getString(R.string.downloaded_successfully))
                // Opens the downloaded file right after the success toast, using its path and
                // download id.
                FileOpener.openFile(absolutePath, this, downloadId)
            }

            DownloadManager.STATUS_FAILED -> {
                showToast(getString(R.string.download_failed))
            }
        }
    }

    /**
     * Matches the codes used by the permission listener. When permission is now held, the
     * originally requested resources are granted; otherwise the request is denied.
     */
    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        super.handlePermissionResult(permissionUseCase)
        if (permissionUseCase is PermissionUseCase.PermissionRequestCase) {
            when (permissionUseCase.requestCode) {
                1022 -> pendingPermission?.apply {
                    if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        grant(resources)
                    } else {
                        deny()
                    }
                }

                1023 -> pendingPermission?.apply {
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        grant(resources)
                    } else {
                        deny()
                    }
                }

                // For the combined request a partial grant is possible, e.g. camera allowed and
                // microphone refused grants video capture only.
                1021 -> pendingPermission?.apply {
                    if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        grant(resources)
                    } else if (hasPermission(Manifest.permission.CAMERA)) {
                        grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    } else if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                    } else {
                        deny()
                    }
                }
            }
        }
    }

    /**
     * The WebView is released before the base class tears down the activity.
     */
    override fun onDestroy() {
        releaseWebView()
        super.onDestroy()
    }

    /**
     * Clears history and cache (true includes the disk cache), parks on a blank page, pauses,
     * removes child views and destroys the view before dropping the reference.
     */
    private fun releaseWebView() {
        webView?.clearHistory()
        // Passing true also clears the disk cache.
        webView?.clearCache(true)
        // Loading a blank page ensures the WebView isn't doing anything when it is destroyed.
        webView?.loadUrl("about:blank")
        webView?.onPause()
        webView?.removeAllViews()
        webView?.destroyDrawingCache()
        webView?.destroy()
        webView = null
    }

    /**
     * Clip data carries multiple selections; otherwise the single dataString is used. Cancel or no
     * data gives null, which is still delivered, because the WebView expects its file callback to
     * be answered once.
     */
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101 && chromeHelper?.filePathCallback != null) {
            val selectedFileUris: Array<Uri>? = if (resultCode == Activity.RESULT_OK && data != null) {
                val dataString = data.dataString
                val clipData = data.clipData

                if (clipData != null)
                    (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }.toTypedArray()
                else
                    if (dataString != null) arrayOf(Uri.parse(dataString)) else null
            } else {
                null
            }
            chromeHelper?.filePathCallback?.onReceiveValue(selectedFileUris)
            chromeHelper?.filePathCallback = null
        }
    }

    /**
     * Set in onCreate and kept for the activity's life so onActivityResult and onBackPressed can
     * reach the helper's callbacks and fullscreen state.
     */
    private var chromeHelper: WebChromeHelper? = null

    @Suppress("DEPRECATION")
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The override configuration is skipped only on API 21 and 22; every other version passes
        // it to the base class.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) super.applyOverrideConfiguration(overrideConfiguration)
    }

    // Escapes a value so it can be placed inside a single-quoted JavaScript string.
    private fun escapeForJsString(value: String): String {
        // Backslashes are escaped first so the ones added for quotes are not doubled; e.g. it's
        // becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * Its annotated methods are called from the page's script on a WebView background thread,
     * which is why UI work in onDeeplinkExecuted is wrapped in runOnUiThread.
     */
    private inner class JsBridge {

        @JavascriptInterface
        fun onDeeplinkExecuted(deeplinkModel: String) {
            try {
                val screen = DeeplinkModel()
                val tokens = deeplinkModel.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                when (tokens.size) {
                    1 -> screen.screen = tokens[0]
                    2 -> {
                        screen.screen = tokens[0]
                        screen.paramOne = Uri.decode(tokens[1])
                    }
                    3 -> {
                        screen.screen = tokens[0]
                        screen.paramOne = tokens[1]
                        screen.paramTwo = tokens[2]
                    }
                    else -> return
                }
                // Contacts open the picker under code 671, answered in onActivityResult.
                if ("UTIL_CONTACTS" == screen.screen) {
                    runOnUiThread { startActivityForResult(DeeplinkNavigator.buildIntent(this@CommonWebViewActivity, screen, presenter.currentUser.type)!!, 671) }
                } else if ("UTIL_SHARE_IMAGE" == screen.screen
                        || "UTIL_DOWNLOAD_IMAGE" == screen.screen
                        || "UTIL_SHARE_IMAGE_BASE64" == screen.screen
                        || "UTIL_BASE64_TO_IMAGE" == screen.screen
                ) {
                    runOnUiThread {
                        // Image sharing and downloading need write storage below Android Q;
                        // without it the permission is requested under code 2585 and the
                        // navigation is not performed.
                        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            DeeplinkNavigator.navigate(this@CommonWebViewActivity, screen, presenter.currentUser.type)
                        } else {
                            requestPermissionsDeprecated(
                                    2585, *presenter.getPermissionRequests(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            )
                        }
                    }
                } else if ("UTIL_IMAGE_PICK" == screen.screen){

                    // Image pick returns the title and URL to the caller in a bundle under "data"
                    // and closes the page.
                    val bundle = Bundle()
                    bundle.putString("imgTitle", screen.paramOne)
                    bundle.putString("imgUrl", screen.paramTwo)
                    val intent = Intent().putExtra("data", bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                else {
                    // Any other screen navigates with user type 3 rather than the current user's
                    // type.
                    DeeplinkNavigator.navigate(this@CommonWebViewActivity, screen, 3)
                }
            } catch (ignored: Exception) {
            }
        }

        @JavascriptInterface
        fun onDeeplinkExecutedV2(deeplinkModelString: String?) {
            try {
                // A null string makes Gson return null, so reading screen throws and the catch
                // below logs it.
                val deeplinkModel = Gson().fromJson<DeeplinkModel>(deeplinkModelString, DeeplinkModel::class.java)
                if ("UTIL_PAYMENTS" == deeplinkModel.screen || "UTIL_PAYMENTS_V2" == deeplinkModel.screen) {
                    // Both payment screens return under code 6009, whose result onActivityResult
                    // reports back to the page.
                    startActivityForResult(DeeplinkNavigator.buildIntent(this@CommonWebViewActivity, deeplinkModel, null)!!, 6009)
                } else if ("INTERNATIONAL_RELOAD_SCREEN" == deeplinkModel.screen) {
                    // Hands paramOne back to the caller, tagged with INTERNATIONAL_RELOAD_SCREEN,
                    // and closes.
                    setResult(Activity.RESULT_OK, Intent()
                            .putExtra("WEB_VIEW_CALLBACK", "INTERNATIONAL_RELOAD_SCREEN")
                            .putExtra("PARAM_WEB_VIEW_CALLBACK_DATA", deeplinkModel.paramOne))
                    finish()

                } else {
                    DeeplinkNavigator.navigate(this@CommonWebViewActivity, deeplinkModel, presenter.currentUser.type)
                }
            } catch (ignore: Exception) {
                Log.e(TAG, "onDeeplinkExecutedV2: ${ignore.message}")
            }
        }

        @JavascriptInterface
        fun setTestState(state: String) {
            // On QUIT or RELOAD_NATIVE_SCREEN, if this activity is its task's root, the login
            // landing screen is started first so the task is not left empty, and then the page
            // finishes.
            if (AppConstants.ExitEvent.QUIT.value == state || AppConstants.ExitEvent.RELOAD_NATIVE_SCREEN.value == state) {
                if (isTaskRoot) {
                    startActivity(Intent(this@CommonWebViewActivity, LoginLandingActivity::class.java))
                }
                finishWithResult()
            }

            // Both installment outcomes finish with RESULT_OK; the caller tells them apart by the
            // WEB_VIEW_CALLBACK value.
            if ("INSTALLMENT_PAYMENT_SUCCESS" == state) {
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("WEB_VIEW_CALLBACK", "INSTALLMENT_PAYMENT_SUCCESS"))
                finish()
            } else if ("INSTALLMENT_PAYMENT_FAILURE" == state) {
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("WEB_VIEW_CALLBACK", "INSTALLMENT_PAYMENT_FAILURE"))
                finish()
            }
        }

    }

    /**
     * Only ACTION_VIEW links are read. Path segment 1 picks the format: "webview" keeps the Base64
     * URL in segment 2, while "wv" keeps a type in segment 2 and the Base64 URL in segment 3.
     */
    private fun handleDeeplinkIntent() {
        if (intent.action != null) {
            if (intent.action == Intent.ACTION_VIEW) {
                try {
                    if (intent != null && intent.data != null && intent.data?.pathSegments != null && (intent.data?.pathSegments?.size ?: 0) > 1) {
                        val scheme = intent.data?.pathSegments?.get(1)
                        if ("webview" == scheme) {
                            if ((intent.data?.pathSegments?.size ?: 0) > 2) {
                                val url = intent.data?.pathSegments?.get(2)
                                // Invalid Base64 makes decode throw, which the outer catch logs,
                                // leaving PARAM_URL unchanged.
                                val decodedUrl = String(Base64.decode(url, Base64.DEFAULT))
                                // The decoded URL replaces PARAM_URL only when isAppHost accepts
                                // it.
                                if (isAppHost(decodedUrl)) intent.putExtra("PARAM_URL", decodedUrl)
                            }
                        } else if ("wv" == scheme) {
                            if ((intent.data?.pathSegments?.size ?: 0) > 3) {
                                val url = intent.data?.pathSegments?.get(3)
                                val decodedUrl = String(Base64.decode(url, Base64.DEFAULT))
                                if (isAppHost(decodedUrl)) intent.putExtra("PARAM_URL", decodedUrl)

                                //handling additional parameters below
                                val type = intent.data?.pathSegments?.get(2)
                                if(type != null){
                                    when(type){
                                        "duo" ->{
                                            intent.putExtra("PARAM_ENABLE_SECURE", AppConstants.YesNo.NO.value)
                                            intent.putExtra("PARAM_FULL_SCREEN_WEBVIEW", AppConstants.YesNo.YES.value)
                                        }
                                        "hnav" -> {
                                            intent.putExtra("PARAM_FULL_SCREEN_WEBVIEW", AppConstants.YesNo.YES.value)
                                        }
                                        "sc" -> {
                                            intent.putExtra("PARAM_ENABLE_SECURE", AppConstants.YesNo.NO.value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // With no URL after resolution the activity finishes and shows an error toast.
        if (intent == null || intent.getStringExtra("PARAM_URL") == null) {
            finish()
            showToast(getString(R.string.error_displaying_details))
        }
    }

    // A link's page opens only on the app's own server or link host; any other page is not loaded.
    private fun isAppHost(url: String): Boolean {
        // Needs a parsable host, an http or https URL and a host that equals the base URL's host
        // or the link host, or ends in "." plus the link host; that dot keeps look-alikes such as
        // "x" plus the link host out while "m." plus the link host passes.
        val host = Uri.parse(url).host ?: return false
        val linkHost = getString(R.string.deeplink_base_url_org)
        return URLUtil.isNetworkUrl(url) && (host.equals(Uri.parse(AppConfig.getBaseUrl()).host, true)
                || host.equals(linkHost, true) || host.endsWith(".$linkHost", true))
    }

    /**
     * Null becomes an empty string; every "{hash}" is replaced with the presenter's hash, or
     * removed when the hash is null.
     */
    private fun replaceHashPlaceholder(url: String?): String {
        return if(url == null){
            ""
        } else{
            if(url.contains("{hash}", false)){
                url.replace("{hash}", presenter.getHash() ?: "")
            } else{
                url
            }
        }
    }



    private inner class PageEventClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url)
            } else if (url.startsWith("intent://")) {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME) ?: run {
                        view.loadUrl(url)
                        return true
                    }
                    // Stops the current load before handing the link to another app.
                    view.stopLoading()
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector and adding BROWSABLE leave the intent to
                    // resolve only through browsable intent filters;
                    // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the launch fail rather than open a
                    // browser.
                    intent.component = null
                    intent.selector = null
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                    startActivity(intent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    Log.e(TAG, "Can't resolve intent://", e)
                    /**
                     * user doesn't have the app for this custom scheme but it might be
                     * handling a http url. We should try opening the url.
                     */
                    view.loadUrl(url)
                } catch (e: URISyntaxException) {
                    /**
                     * An invalid intent was specified. Let's just log the exception
                     * and then try to open the url in case it's a valid web scheme.
                     */
                    Log.e(TAG, "Can't resolve intent://", e)
                    // A malformed intent URI is still tried as an ordinary load in the WebView.
                    view.loadUrl(url)
                }

            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Links with no handling app are dropped, since true is still returned.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The progress bar shows for each page start and hides in onPageFinished.
            progressBar?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
            // Runs on every finished page, after onReceivedError may have set the view INVISIBLE.
            webView.show()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Runs for any failed resource, not only the main page, but the view is hidden and the
            // toast shown only while no network is available.
            if (!NetworkUtils.isNetworkAvailable(view.context)) {
                view.visibility = View.INVISIBLE
                Toast.makeText(view.context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
