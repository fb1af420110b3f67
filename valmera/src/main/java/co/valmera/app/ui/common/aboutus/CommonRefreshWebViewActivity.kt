/*
 * Hosts a full-screen WebView that loads a URL passed by the caller, taken either from the
 * PARAM_URL extra or from a Base64 path segment of a VIEW intent, and links the page with native
 * features. WebChromeHelper handles fullscreen video, file choosing and camera or microphone
 * requests. Its listeners call back into the activity, which asks for runtime permissions and
 * answers the stored PermissionRequest in handlePermissionResult. JsBridge lets page scripts
 * trigger deeplinks, pickers and exit results, and native events from the app's chatStore are
 * passed back into the page through onMobileUpdate. The pendingReload flag makes onResume reload
 * the page after a plain pause, but not after returning from a picker or a permission dialog.
 */
package co.valmera.app.ui.common.aboutus

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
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

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.utils.AppConstants

import com.google.gson.Gson
import com.google.gson.JsonObject

import d9.ViewUtils

import javax.inject.Inject

import lg.DeeplinkNavigator
import helpers.FileOpener
import lg.NetworkUtils
import lg.PermissionUseCase

import m4.BroadcastCreatedEvent
import m4.CouponCreatedEvent
import m4.CreatePosterEvent
import m4.NotificationSentEvent

import web.Presenter
import web.WebChromeHelper

/**
 * The layout views must be bound in configureAppLayout before WebChromeHelper is built, because
 * the helper receives them in its constructor.
 */
class CommonRefreshWebViewActivity : BaseActivity() {

    companion object {
        private val TAG = CommonRefreshWebViewActivity::class.java.simpleName
    }

    /**
     * Injected in injectDependencies and attached to this view right away; it supplies the hash,
     * the permission lists and the current user type used throughout.
     */
    @Inject
    lateinit var presenter: Presenter<Any>

    /**
     * video_view and non_video_view are handed to WebChromeHelper, which swaps between them when a
     * video enters or leaves fullscreen.
     */
    lateinit var video_view: ViewGroup
    lateinit var non_video_view: View
    /**
     * Nullable because clearWebView sets it to null in onDestroy; every later use goes through ?.
     * and becomes a no-op.
     */
    var webView: VideoEnabledWebView? = null
    var progressBar: ProgressBar? = null
    /**
     * Holds the page's last camera or microphone request while the system permission dialog is
     * open, so handlePermissionResult can grant or deny it afterwards.
     */
    private var permissionRequest: PermissionRequest? = null
    lateinit var webChromeClient: WebChromeHelper
    /**
     * Created only at the end of onCreate, so onDestroy checks isInitialized for the case where
     * onCreate returned early.
     */
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable
    /**
     * 1 after onPause; onResume reloads the page only when it is still 1, and activity or
     * permission results reset it to 0 first.
     */
    private var pendingReload = 0

    /**
     * Answers the stored WebView request with the request codes used by the permission listener
     * (1021, 1022, 1023); any other code is ignored.
     */
    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        super.handlePermissionResult(permissionUseCase)

        if (permissionUseCase is PermissionUseCase.PermissionRequestCase) {
            val request = permissionRequest

            when (permissionUseCase.getRequestCode()) {

                // camera and microphone
                1021 -> {

                    // PermissionRequest only exists from Lollipop on, and request stays null when
                    // the page never asked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {

                        // A partial grant is possible, e.g. camera allowed but audio refused
                        // grants only RESOURCE_VIDEO_CAPTURE, so the page still receives video.
                        if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            request.grant(request.resources)
                        } else if (hasPermission(Manifest.permission.CAMERA)) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                        } else if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                        } else {
                            request.deny()
                        }

                    }
                }

                // microphone only
                1022 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {

                        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }
                }

                // camera only
                1023 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {

                        if (hasPermission(Manifest.permission.CAMERA)) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 21 and 22 the override configuration is dropped by not calling super; every other
        // level applies it normally.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // When the extra is absent, the default is YesNo.YES, so the window is marked secure (no
        // screenshots or screen recording) unless the caller passes a different value.
        if (ViewUtils.isYes(intent.getIntExtra("PARAM_ENABLE_SECURE", AppConstants.YesNo.YES.value))) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Must come before WebChromeHelper is built below, since that reads the lateinit views set
        // here.
        configureAppLayout()

        // For VIEW intents the target URL is the Base64-decoded third path segment, e.g. segments
        // [x, y, enc] decode enc, and it is stored as PARAM_URL so the rest of onCreate reads one
        // source.
        if (intent.action == Intent.ACTION_VIEW) {
            try {
                if (intent != null && intent.data != null) {
                    val uri = intent.data
                    if (uri?.pathSegments != null) {
                        val segments = intent.data?.pathSegments
                        // Fewer than three segments leaves PARAM_URL unset, and
                        // replaceHashPlaceholder then receives null.
                        if (segments != null && segments.size > 2) {
                            val url = String(Base64.decode(segments[2], Base64.DEFAULT))
                            intent.putExtra("PARAM_URL", url)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

        } else {
            // Non-VIEW launches without a URL finish at once; returning here skips the toolbar,
            // the WebView setup and the creation of disposable.
            if (intent == null || intent.getStringExtra("PARAM_URL") == null) {
                finish()
                showToast(getString(R.string.error_displaying_details))
                return
            }
        }

        setupToolbar()

        // Video chrome client to play videos in fullscreen
        webChromeClient = WebChromeHelper(non_video_view, video_view, progressBar, webView)
        webChromeClient.setFullscreenListener(object : WebChromeHelper.FullscreenListener {
            override fun onFullscreenChanged(fullscreen: Boolean) {
                // Entering fullscreen sets FULLSCREEN and KEEP_SCREEN_ON, forces landscape and
                // hides the system bars in sticky immersive mode.
                if (fullscreen) {
                    val attrs = window.attributes
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    window.attributes = attrs
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
                    flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    window.decorView.systemUiVisibility = flags
                } else {
                    // Leaving fullscreen clears only the two flags set above, restores visible
                    // system UI and gives orientation back to the user's setting.
                    val attrs = window.attributes
                    attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                    attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                    window.attributes = attrs
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                }
            }
        })

        webChromeClient.setFileChooserListener(object : WebChromeHelper.FileChooserListener {
            override fun onShowFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?) {
                // Builds the page's own chooser intent and allows multiple selection only for
                // MODE_OPEN_MULTIPLE; request code 101 is matched in onActivityResult.
                val i = fileChooserParams?.createIntent()
                i?.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_file)), 101)
            }
        })

        webChromeClient.setPermissionListener(object : WebChromeHelper.PermissionListener {
            // If both permissions are already held, the request is granted at once; otherwise the
            // system dialog opens with code 1021. The request is stored either way, and
            // handlePermissionResult reads it once the dialog returns.
            override fun onAudioVideoPermissionRequest(request: PermissionRequest?) {
                if (hasPermission(Manifest.permission.RECORD_AUDIO) && hasPermission(Manifest.permission.CAMERA)) {
                    request?.grant(request.resources)
                } else {
                    requestPermissions(PermissionUseCase.PermissionRequestCase(1021, presenter.getRequiredPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)))
                }

                permissionRequest = request
            }

            // Same pattern for audio alone, with code 1022.
            override fun onAudioPermissionRequest(request: PermissionRequest?) {
                if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    request?.grant(request.resources)
                } else {
                    requestPermissions(PermissionUseCase.PermissionRequestCase(1022, presenter.getRequiredPermissions(Manifest.permission.RECORD_AUDIO)))
                }

                permissionRequest = request
            }

            // Same pattern for camera alone, with code 1023.
            override fun onVideoPermissionRequest(request: PermissionRequest?) {
                if (hasPermission(Manifest.permission.CAMERA)) {
                    request?.grant(request.resources)
                } else {
                    requestPermissions(PermissionUseCase.PermissionRequestCase(1023, presenter.getRequiredPermissions(Manifest.permission.CAMERA)))
                }

                permissionRequest = request
            }
        })

        webView?.webChromeClient = webChromeClient

        // Configure related browser settings
        val settings: WebSettings? = webView?.settings
        settings?.loadsImagesAutomatically = true
        settings?.javaScriptEnabled = true
        settings?.domStorageEnabled = true
        settings?.useWideViewPort = true


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources instead of
            // blocking all of them.
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }


        settings?.pluginState = WebSettings.PluginState.ON


        // Hook up custom WebViewClient
        webView?.webViewClient = CustomWebViewClient()

        val url = intent.getStringExtra("PARAM_URL")

        // The {hash} placeholder is filled in before loading; a null URL becomes an empty string
        // rather than a null argument.
        webView?.loadUrl(replaceHashPlaceholder(url))
        webView?.isLongClickable = false

        // Inject objects to javascript
        webView?.addJavascriptInterface(JsBridge(), "mobile")


        // Created after the page load starts; subscribeToEvents needs it, and onDestroy disposes
        // it.
        disposable = io.reactivex.disposables.CompositeDisposable()


        subscribeToEvents()


    }

    /**
     * Replaces every "{hash}" with the presenter's hash, e.g. "page?h={hash}" with hash "abc"
     * gives "page?h=abc". When the hash is null, the URL is returned with the placeholder still in
     * it.
     */
    private fun replaceHashPlaceholder(url: String?): String {
        if (url == null) {
            return ""
        }
        if (url.contains("{hash}") && presenter.getHash() != null) {
            return url.replace("{hash}", presenter.getHash()!!)
        }
        return url
    }

    /**
     * Listens to the application's chatStore off the main thread and handles events on the main
     * thread, since evaluateJavascript must run on the UI thread; errors are only logged.
     */
    private fun subscribeToEvents() {
        disposable.add(
                (applicationContext as ValmeraApplication)
                        .chatStore
                        .toObservable()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ event -> notifyWebViewOfEvent(event) }, { error -> logError(error) })
        )
    }

    /**
     * Maps the four known event types to fixed names for the page; every other event is ignored.
     */
    private fun notifyWebViewOfEvent(event: Any) {
        when (event) {
            is NotificationSentEvent -> sendEventToWeb("NOTIFICATION_SENT")
            is BroadcastCreatedEvent -> sendEventToWeb("CHAT_BROADCAST_SENT")
            is CreatePosterEvent -> sendEventToWeb("CREATE_POSTER")
            is CouponCreatedEvent -> sendEventToWeb("COUPON_CREATED")
        }
    }

    /**
     * Injection must come first, because presenter is lateinit and attachView needs the injected
     * instance.
     */
    private fun injectDependencies() {
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    private fun logError(error: Throwable?) {
        error?.message?.let { Log.d(TAG, it) }
    }

    /**
     * Calls the page's global onMobileUpdate with a fixed event name; the result callback is null,
     * so the return value is discarded.
     */
    private fun sendEventToWeb(event: String) {
        webView?.evaluateJavascript("javascript:onMobileUpdate('$event')", null)
    }

    /**
     * The !! turns a missing view id into an immediate crash here, instead of a later lateinit
     * error.
     */
    private fun configureAppLayout() {
        setContentView(R.layout.activity_common_web_view)
        non_video_view = findViewById(R.id.non_video_view)!!
        video_view = findViewById(R.id.video_view)!!
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progress_bar)
    }

    /**
     * Only handles code 101 while the Lollipop-style callback is pending. Multiple picks come in
     * clipData, e.g. 3 items give an array of 3 URIs, and a single pick comes in dataString. A
     * cancel or empty result passes null, which tells the page nothing was chosen.
     */
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 101 || webChromeClient.filePathCallback == null) {
            return
        }

        var results: Array<Uri>? = null

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData

                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                } else if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }

        webChromeClient.filePathCallback?.onReceiveValue(results)
        // Cleared after use, because the WebView accepts only one answer per chooser request, and
        // the null check above depends on it.
        webChromeClient.filePathCallback = null
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // back from the file chooser or the contact picker: the page keeps what was picked
        if (requestCode == 101 || requestCode == 671) pendingReload = 0
        if (requestCode == 101) {
            // The single-URI value is only used by the older uploadMessage path below.
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data

            if (webChromeClient.filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent)
            } else if (webChromeClient.uploadMessage != null) {
                webChromeClient.uploadMessage?.onReceiveValue(result)
                webChromeClient.uploadMessage = null
            }
        }

        // Contact picker result (code 671 from openDeeplinkForResult): the first selected contact
        // is sent to the page as JSON with name and, when available, mobileNumber.
        if ((requestCode == 671) && (intent != null) && (resultCode == Activity.RESULT_OK)) {
            try {
                // A missing extra or an empty list throws here and is caught below, so nothing is
                // sent to the page.
                val contactList: ArrayList<ContactModel> = intent.getParcelableArrayListExtra("param_selected_contacts")!!
                val contact = contactList[0]
                val obj = JsonObject()
                obj.addProperty("name", contact.name)
                // Spaces, dashes and parentheses are removed, e.g. "+1 (555) 123-4567" becomes
                // "+15551234567" (length 12), and the last 10 digits "5551234567" are sent.
                // Numbers shorter than 10 characters get no mobileNumber field.
                var mobile = contact.mobile
                if (mobile != null) {
                    mobile = mobile.replace(" ".toRegex(), "")
                    mobile = mobile.replace("-".toRegex(), "")
                    mobile = mobile.replace("\\(".toRegex(), "")
                    mobile = mobile.replace("\\)".toRegex(), "")
                    mobile = mobile.trim { it <= ' ' }
                    // The cleaned full number is written back to the contact, so the 10-character
                    // branch sends the same value as mobile.
                    contact.mobile = mobile
                    if (mobile.length > 10) {
                        mobile = mobile.substring(mobile.length - 10)
                        obj.addProperty("mobileNumber", mobile)
                    } else {
                        if (mobile.length == 10) {
                            obj.addProperty("mobileNumber", contact.mobile)
                        }
                    }
                }

                // escape for the single-quoted JavaScript string literal
                val payload = obj.toString().replace("\\", "\\\\").replace("'", "\\'")
                // Uses the same onMobileUpdate entry point as the event names, with the escaped
                // JSON text as its single argument.
                webView?.evaluateJavascript("javascript:onMobileUpdate('$payload')", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * When exitFullscreen returns true, the press only leaves fullscreen. Otherwise it steps back
     * in the WebView history, and only closes the screen with RESULT_OK when no history is left.
     */
    override fun onBackPressed() {
        if (!webChromeClient.exitFullscreen()) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finishWithResultOk()
            }
        }
    }

    /**
     * result starts as true, so super is still called after Home has already started finishing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true

        when (item.itemId) {
            android.R.id.home -> finishWithResultOk()
        }

        if (result) {
            result = super.onOptionsItemSelected(item)
        }

        return result
    }

    /**
     * On success the downloaded file is opened right away, provided a path and a reference id are
     * present; other statuses besides FAILED show nothing.
     */
    override fun onDownloadComplete(referenceId: Long?, status: Int, filePath: String?, uri: Uri?) {
        super.onDownloadComplete(referenceId, status, filePath, uri)

        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                showToast(getString(R.string.downloaded_successfully))
                if (filePath != null && referenceId != null) {
                    FileOpener.openFile(filePath, this, referenceId)
                }
            }

            DownloadManager.STATUS_FAILED -> showToast(getString(R.string.error_download_failed))
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the page for reload; the result callbacks below clear this when the pause was only
        // for a picker or a dialog.
        pendingReload = 1
    }

    /**
     * Delivered before onResume, so clearing the flag here stops the permission dialog from
     * causing a reload.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // back from the permission dialog: the page keeps its state
        pendingReload = 0
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when nothing cleared the flag since onPause, e.g. after the user switched
        // apps and came back.
        if (pendingReload == 1) {
            webView?.reload()
        }
    }

    override fun onDestroy() {
        // Stops chatStore delivery before the WebView is torn down, so no event tries to run
        // JavaScript on a destroyed view.
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
        clearWebView()
        super.onDestroy()
    }

    /**
     * The page is blanked and paused before destroy so it stops running; webView is then set to
     * null, so later callbacks using webView?. do nothing.
     */
    private fun clearWebView() {
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.loadUrl("about:blank")
        webView?.onPause()
        webView?.removeAllViews()
        webView?.destroyDrawingCache()
        webView?.destroy()
        webView = null
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * The Home button, back with no history and the QUIT page event all close through here with
     * RESULT_OK.
     */
    private fun finishWithResultOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Main class to manage url load
    internal inner class CustomWebViewClient : WebViewClient() {
        /**
         * Hides the spinner and shows the WebView, which onReceivedError may have made invisible.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
            webView?.let { ViewUtils.show(it) }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar?.visibility = View.VISIBLE
        }

        /**
         * http and https links load in this WebView; any other scheme goes to an external app when
         * one can handle it and is otherwise ignored. Returning true means the WebView never
         * handles the navigation itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }

            return true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Errors only hide the page when the device is offline; while online, the WebView
            // keeps showing its own error content.
            if (!NetworkUtils.isNetworkAvailable(view.context)) {
                view.visibility = View.INVISIBLE
                Toast.makeText(view.context, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Methods called by page scripts through window.mobile; they run off the UI thread, which is
     * why UI work is posted with runOnUiThread.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun onDeeplinkExecutedV2(deeplinkModel: String?) {
            try {
                // Parses a JSON deeplink; malformed JSON throws and is only logged, with no
                // navigation.
                val model = Gson().fromJson(deeplinkModel, DeeplinkModel::class.java)
                DeeplinkNavigator.navigate(this@CommonRefreshWebViewActivity, model, presenter.currentUser.type)
            } catch (e: Exception) {
                Log.e(TAG, "onDeeplinkExecutedV2: ${e.message}")
            }
        }

        @JavascriptInterface
        fun setTestState(state: String) {
            Log.d("TAG21", "setTestState: $state")
            // QUIT closes the screen. When this activity is the task root, LoginLandingActivity is
            // started first so the task still has a screen after finishing.
            if (state == AppConstants.ExitEvent.QUIT.value) {
                if (isTaskRoot) {
                    val intent = Intent(this@CommonRefreshWebViewActivity, LoginLandingActivity::class.java)
                    startActivity(intent)
                }
                this@CommonRefreshWebViewActivity.finishWithResultOk()
            } else if (state ==  "INSTALLMENT_PAYMENT_SUCCESS") {
                // Both installment outcomes finish with RESULT_OK and report the real outcome in
                // the WEB_VIEW_CALLBACK extra.
                this@CommonRefreshWebViewActivity.setResult(Activity.RESULT_OK, Intent().putExtra("WEB_VIEW_CALLBACK", "INSTALLMENT_PAYMENT_SUCCESS"))
                this@CommonRefreshWebViewActivity.finish()
            } else if (state ==  "INSTALLMENT_PAYMENT_FAILURE") {
                this@CommonRefreshWebViewActivity.setResult(Activity.RESULT_OK, Intent().putExtra("WEB_VIEW_CALLBACK", "INSTALLMENT_PAYMENT_FAILURE"))
                this@CommonRefreshWebViewActivity.finish()
            }
        }

        @JavascriptInterface
        fun onDeeplinkExecuted(deeplinkModel: String) {
            try {
                val deeplinkModelReal = DeeplinkModel()
                // Comma-separated form screen[,paramOne[,paramTwo]], e.g. "S,a%20b" gives paramOne
                // "a b". Only the two-part form is URI-decoded, and four or more parts are
                // ignored.
                val deeplinkArray: Array<String> = deeplinkModel.split(",".toRegex()).toTypedArray()
                when (deeplinkArray.size) {
                    1 -> deeplinkModelReal.screen = deeplinkArray[0]
                    2 -> {
                        deeplinkModelReal.screen = deeplinkArray[0]
                        deeplinkModelReal.paramOne = Uri.decode(deeplinkArray[1])
                    }
                    3 -> {
                        deeplinkModelReal.screen = deeplinkArray[0]
                        deeplinkModelReal.paramOne = deeplinkArray[1]
                        deeplinkModelReal.paramTwo = deeplinkArray[2]
                    }
                    else -> return
                }

                // The contact picker and the image-saving or sharing screens are handled here on
                // the UI thread; every other screen goes to DeeplinkNavigator with the fixed user
                // type 3.
                when (deeplinkModelReal.screen) {
                    "UTIL_CONTACTS" -> {
                        this@CommonRefreshWebViewActivity.runOnUiThread {
                            openDeeplinkForResult(deeplinkModelReal)
                        }
                    }
                    "UTIL_IMAGE_PICK" -> {
                        // Sends the image title and URL back to the caller in a "data" bundle and
                        // closes the screen.
                        val b = Bundle().apply {
                            putString("imgTitle", deeplinkModelReal.paramOne)
                            putString("imgUrl", deeplinkModelReal.paramTwo)
                        }
                        this@CommonRefreshWebViewActivity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", b) })
                        this@CommonRefreshWebViewActivity.finish()
                    }
                    "UTIL_SHARE_IMAGE_BASE64", "UTIL_DOWNLOAD_IMAGE", "UTIL_BASE64_TO_IMAGE", "UTIL_SHARE_IMAGE" -> {
                        this@CommonRefreshWebViewActivity.runOnUiThread {
                            openDeeplinkWithPermission(deeplinkModelReal)
                        }
                    }
                    else -> DeeplinkNavigator.navigate(this@CommonRefreshWebViewActivity, deeplinkModelReal, 3)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Starts the target with code 671, so the contact result comes back to onActivityResult;
         * if no intent is built, nothing happens.
         */
        private fun openDeeplinkForResult(deeplinkModelReal: DeeplinkModel) {
            DeeplinkNavigator.buildIntent(this@CommonRefreshWebViewActivity, deeplinkModelReal, presenter.currentUser.type)?.let {
                this@CommonRefreshWebViewActivity.startActivityForResult(it, 671)
            }
        }

        private fun openDeeplinkWithPermission(deeplinkModelReal: DeeplinkModel) {
            // On Android 10 and later, or when storage write access is already held, the image
            // deeplink runs immediately; otherwise only the permission request with code 2585 is
            // made.
            if ((this@CommonRefreshWebViewActivity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DeeplinkNavigator.navigate(this@CommonRefreshWebViewActivity, deeplinkModelReal, presenter.currentUser.type)
            } else {
                this@CommonRefreshWebViewActivity.requestPermissionsDeprecated(2585, *presenter.getPermissionRequests(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        }
    }
}
