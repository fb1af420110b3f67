/*
 * Runs a store page inside a WebView and serves as its native side. The page calls a
 * WebViewJSBridge registered as "mobile", and the callbacks at the end of the class route those
 * calls into activity launchers, downloads, permission requests and view-model calls. Results go
 * back to the page through loadOnWebView, which loads "javascript:" URLs carrying JSON text.
 * onCreate reads the arguments and gets the activity-scoped LiveSessionViewModel, and onCreateView
 * inflates the binding and calls setupUi to wire everything. WebView permission requests wait in
 * pendingPermissionRequest until onPermissionResult answers them by request code, and
 * viewDestroyed lets late download callbacks skip UI work.
 */
package co.valmera.app.ui.common.videostore.webview

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.google.gson.JsonArray as AttendanceIdList
import com.google.gson.JsonObject
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.event.EventModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.videostore.batchdetail.FileDownloadWorker
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import d9.ViewUtils
import e5.FragmentStoreCommonWebViewBinding
import e5.RetryLayoutBinding
import h9.DownloadListener
import java.io.File
import ka.LiveSessionViewModel
import ka.StoreWebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lg.AttachmentDownloader
import lg.DeeplinkNavigator
import lg.Logger
import lg.PermissionUseCase
import og.MobileUpdateContract
import og.PaymentContract
import og.PlayerContract
import analytics.AnalyticsTracker
import qg.HideProgressEvent
import qg.PostInitEvent
import s5.BaseFragment
import v5.WebChromeHelper
import xt.AppExecutors
import java.net.URISyntaxException

/**
 * Implements the bridge callbacks, the StoreWebViewClient callbacks and the three WebChromeHelper
 * listeners, so the page, the web view client and the chrome client all call back into this one
 * fragment.
 */
class StoreCommonWebViewFragment : BaseFragment(),
    WebViewJSBridge.WebViewJSBridgeCallbacks, StoreWebViewClient.Callbacks, WebChromeHelper.FileChooserListener,
    WebChromeHelper.FullscreenListener, WebChromeHelper.PermissionListener {


    /**
     * Set false in onCreateView and true in onDestroy. Download listeners read it so they neither
     * open files nor start activities once the fragment is gone.
     */
    private var viewDestroyed = false
    /**
     * Set in registerLaunchers, and its result becomes onWebviewResult. It is null until setupUi
     * runs, so launches attempted before then are skipped by the safe calls.
     */
    private var webviewLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Receives the file chooser result, which onFileChooserResult hands to whichever upload
     * callback the chrome client holds.
     */
    private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Payment launches whose screen is not "UTIL_PAYMENTS_V2" use this launcher, and their result
     * is sent to the page as onMobileUpdate.
     */
    private var playPaymentDeeplinkLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Used only for "UTIL_PAYMENTS_V2" payments, and its result is sent to the page as
     * onPaymentUpdated.
     */
    private var playPackagePaymentDeeplinkLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The player's result, when non-null, is forwarded to the page as onPlayerClose.
     */
    private var playerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Any test result is reported to the page as onTestAttempted, whatever its result code.
     */
    private var playTestLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Used by launchDeeplink, and its non-null result is sent to the page as onMobileUpdate.
     */
    private var mobileUpdateResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Used by openCourseDeeplink. Every result triggers onLiveClassEnd, with the result itself
     * ignored.
     */
    private var liveClassResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created in setupWebView. It holds the pending filePathCallback or uploadMessage that the
     * file chooser result has to complete.
     */
    private var chromeClient: WebChromeHelper? = null
    /**
     * Page address taken from the arguments. setupWebView loads it once, and nothing is loaded
     * when it is null.
     */
    private var url: String? = null
    /**
     * Defaults to YES when arguments lack the key. When truthy, onCreateView sets FLAG_SECURE on
     * the host activity's window.
     */
    private var enableSecureScreenFlag: Int? = AppConstants.YesNo.YES.value
    /**
     * Holds the most recent WebView permission request. Each on*PermissionRequest overwrites it,
     * and onPermissionResult grants or denies it by request code.
     */
    private var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Binding for the layout. Every access goes through safe calls, so methods that run without a
     * view do nothing.
     */
    private var bindingb: FragmentStoreCommonWebViewBinding? = null
    private var viewModel: LiveSessionViewModel? = null
    private var offlineDownloadManager: OfflineDownloadManager? = null
    /**
     * Lets startDownloadZip run one zip download at a time. It is set when the work is enqueued
     * and cleared when the WorkInfo reaches a finished state.
     */
    private var isDownloading = false
    /**
     * Holds the session event subscription made in setupUi, which onDestroy disposes.
     */
    private val disposables = AppExecutors()
    /**
     * Ensures postInitEvent posts PostInitEvent at most once per fragment instance.
     */
    private var eventPosted = false

    /**
     * When enabling, adds the FULLSCREEN and KEEP_SCREEN_ON window flags, forces landscape and
     * hides the system bars in immersive sticky mode. When disabling, clears those two flags,
     * shows the system UI again and hands orientation back to the user. Nothing changes if the
     * fragment has no activity window.
     */
    override fun setFullscreen(enable: Boolean) {
        val window = activity?.window
        val params = window?.attributes
        if (params != null) {
            if (enable) {
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                window?.attributes = params
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                // ANDing with the inverses clears only these two bits, so other flags on the
                // window stay set, such as FLAG_SECURE from onCreateView.
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                window?.setAttributes(params)
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }
        }
    }

    /**
     * For organisations flagged international, the page URL is parsed as an intent: URI. Otherwise
     * it is wrapped in a plain ACTION_VIEW intent. Either way, an activity is started only when
     * the package manager can resolve one.
     */
    override fun openExternalUrl(url: String) {
        var intent = if (ViewUtils.isTrue(viewModel?.organizationDetails?.isInternational)) {
            try {
                // the page's intent may open only a browsable activity, never a component it names
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } catch (e: URISyntaxException) {
                // A malformed intent URI is dropped silently, and nothing is opened.
                return
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        // startActivity throws when no activity matches, so the resolve check turns an unhandled
        // link into a no-op.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Grants audio capture straight away if RECORD_AUDIO is already held. Otherwise it asks with
     * code 1022, and onPermissionResult answers the stored request under that code.
     */
    override fun onAudioPermissionRequest(request: PermissionRequest?) {
        val permission = Manifest.permission.RECORD_AUDIO
        if (hasPermission(permission)) {
            request?.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
        } else {
            requestPermission(
                PermissionUseCase.PermissionRequestCase(
                    1022,
                    Logger.getPermissionEnumsList(permission)
                )
            )
        }
        // Stored in both branches, so a later 1022 result can find the request and grant or deny
        // it.
        pendingPermissionRequest = request
    }

    /**
     * Hides the WebView and shows the retry layout. The retry button then reloads the page through
     * onRetryClicked.
     */
    override fun showRetryLayout() {
        bindingb?.retryLayout?.root?.visibility = View.VISIBLE
        bindingb?.webView?.visibility = View.GONE
    }

    /**
     * Observes three view-model LiveData with the fragment as owner and forwards each non-null
     * value to the page. It is called from setupUi, so the observers are added each time the view
     * is created.
     */
    fun observeViewModel() {
        viewModel?.downloadProgressData?.observe(this) { downloadProgress ->
            onFileDownloadProgress2(downloadProgress)
        }

        viewModel?.offlineDownloadListData?.observe(this) { downloadedFiles ->
            onOfflineDownloadListUpdated(downloadedFiles)
        }

        viewModel?.accessTokenData?.observe(this) { token ->
            onAccessTokenRefreshed(token)
        }
    }

    /**
     * The list is wrapped under "offlineDownloadedItemList" and passed as quoted JSON text. For
     * example, an empty list gives
     * onOfflineDownloadListUpdate('{"offlineDownloadedItemList":[]}').
     */
    private fun onOfflineDownloadListUpdated(downloadedFiles: AttendanceIdList?) {
        if (downloadedFiles != null) {
            val payload = JsonObject()
            payload.add("offlineDownloadedItemList", downloadedFiles)
            loadOnWebView("javascript:onOfflineDownloadListUpdate('$payload')")
        }
    }

    /**
     * The emitted token only gates the call. The value sent to the page is read again from
     * viewModel.accessToken.
     */
    private fun onAccessTokenRefreshed(token: String?) {
        if (token != null) {
            loadOnWebView("javascript:onRefreshAccessToken('" + viewModel?.accessToken + "')")
        }
    }

    /**
     * The progress JSON is printed to standard output and then passed unchanged to
     * onFileDownloadProgress.
     */
    private fun onFileDownloadProgress2(downloadProgress: JsonObject?) {
        if (downloadProgress != null) {
            println(downloadProgress)
            loadOnWebView("javascript:onFileDownloadProgress('$downloadProgress')")
        }
    }

    /**
     * Sends {"stateSelected": ...} built from the repository's stored state, which onStateSelected
     * writes.
     */
    fun sendDefaultState() {
        loadOnWebView("javascript:fetchDefaultState('" + JsonObject().apply { addProperty("stateSelected", viewModel?.apiRepository?.getStateSelected()) } + "')")
    }

    /**
     * Launches the online player with a sampling flag and duration taken from the content. Its
     * result returns through playerLauncher to onPlayerClosed.
     */
    fun openOnlinePlayer(contentBaseModel: ContentBaseModel) {
        val intent = OnlineExoPlayerActivity.Launcher.createSamplingIntent(
            requireContext(), contentBaseModel, 1,
            ViewUtils.isTrue(contentBaseModel.isSamplingEnabled), contentBaseModel.samplingDuration)
        playerLauncher?.launch(intent)
    }

    /**
     * Returns the bundle under the "data" extra with RESULT_OK and finishes the host activity.
     * Nothing happens when the fragment is detached.
     */
    fun finishWithResult(resultData: Bundle) {
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", resultData))
            finish()
        }
    }

    /**
     * Shows progress and registers a one-shot dismiss callback that hides it again. It then
     * configures the application's playback settings and picks the first matching case. The
     * offline flag wins. A file not on disk with status -1 is saved and downloaded. A file on disk
     * with status -1 is saved with status 3 and not downloaded. A file on disk with status 3, or
     * any file with status 0, is downloaded again. Anything else only hides progress. For example,
     * isOfflineDownload false, no file and status -1 takes the second case.
     */
    fun handleDownload(contentBaseModel: ContentBaseModel, isOfflineDownload: Boolean) {
        showProgress()
        offlineDownloadManager?.setDismissCallback { onOfflineManagerDismissed() }
        val renderersFactory = (applicationInstance as ValmeraApplication)
            .createRenderersFactory(true)
        (applicationInstance as ValmeraApplication)
            .onMemoryPressure(contentBaseModel.securedDownloads ?: -1)
        (applicationInstance as ValmeraApplication)
            .setDataSourceMode(2)

        val attachmentId = contentBaseModel.id
        // Counts as not downloaded when the offline manager is missing.
        val isFileExist = offlineDownloadManager?.isDownloaded(Uri.parse(contentBaseModel.url)) ?: false
        val downloadStatus = viewModel?.getDownloadStatus(attachmentId.toString())
        // A null status, which happens when the view model is missing, is not -1, so it fails the
        // cases that test for -1.
        val isProgressNotStarted = downloadStatus == -1

        when {
            isOfflineDownload -> {
                // Progress is hidden before this download starts, while the other start cases
                // leave it shown until the manager's dismiss callback runs.
                hideProgress()
                viewModel?.markDownloadStarted(attachmentId.toString())
                offlineDownloadManager?.startDownload(
                    childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url),
                    ".m3u8", renderersFactory, isOfflineDownload,
                    contentBaseModel.host, attachmentId.toString(), contentBaseModel.courseId, contentBaseModel.type)
            }

            !isFileExist && isProgressNotStarted -> {
                viewModel?.markDownloadStarted(attachmentId.toString())
                viewModel?.saveContent(contentBaseModel)
                offlineDownloadManager?.startDownload(
                    childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url),
                    ".m3u8", renderersFactory, false,
                    contentBaseModel.host, attachmentId.toString(), contentBaseModel.courseId, contentBaseModel.type)
            }

            isFileExist && isProgressNotStarted -> {
                // Only the model is updated and saved in this case, and no download is started.
                contentBaseModel.status = 3
                viewModel?.saveContent(contentBaseModel)
            }

            isFileExist && viewModel?.getDownloadStatus(attachmentId.toString()) == 3 -> {
                viewModel?.markDownloadStarted(attachmentId.toString())
                viewModel?.saveContent(contentBaseModel)
                offlineDownloadManager?.startDownload(
                    childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url),
                    ".m3u8", renderersFactory, false,
                    contentBaseModel.host, attachmentId.toString(), contentBaseModel.courseId, contentBaseModel.type)
            }

            // Unlike the earlier start cases, this one does not call markDownloadStarted before
            // starting.
            viewModel?.getDownloadStatus(attachmentId.toString()) == 0 -> {
                viewModel?.saveContent(contentBaseModel)
                offlineDownloadManager?.startDownload(
                    childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url),
                    ".m3u8", renderersFactory, false,
                    contentBaseModel.host, attachmentId.toString(), contentBaseModel.courseId, contentBaseModel.type)
            }

            else -> hideProgress()
        }
    }

    fun openTestStats(contentBaseModel: ContentBaseModel) {
        startActivity(StoreTestStatsActivity.createIntent(requireContext(), contentBaseModel))
    }

    fun onReloadRequested() {
        viewModel?.fetchContent(true)
    }

    fun onStateSelected(state: String) {
        viewModel?.apiRepository?.setStateSelected(state)
    }

    /**
     * Injection has to run first because it supplies viewModelFactory. The view model is scoped to
     * the activity, so other users of the same activity share it.
     */
    fun initViewModel() {
        getComponent().inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(LiveSessionViewModel::class.java)
    }


    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        private const val PARAM_ARG_URL = "PARAM_ARG_URL"
        private const val PARAM_ARG_ENABLE_SECURE = "PARAM_ARG_ENABLE_SECURE"
        /**
         * Replaces the WebView's whole user agent string in setupWebView, not just part of it.
         */
        const val USER_AGENT = "Mobile-Android"

        fun newInstance(url: String, enableSecureScreen: Int): StoreCommonWebViewFragment {
            return StoreCommonWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_ARG_URL, url)
                    putInt(PARAM_ARG_ENABLE_SECURE, enableSecureScreen)
                }
            }
        }
    }

    fun trackEvent(eventModel: EventModel) {
        AnalyticsTracker.track(requireContext(), eventModel.event, eventModel.properties)
    }

    /**
     * Wires the retry button and shows the offline downloads button only when getCanDownload
     * returns true, so a null answer keeps it hidden.
     */
    fun setupButtons() {
        val retryLayout = bindingb?.retryLayout
        retryLayout?.apply {
            retryButton.setOnClickListener { onRetryClicked(this) }
            offlineDownloadsButton.visibility = ViewUtils.toVisibility(viewModel?.getCanDownload() == true)
            offlineDownloadsButton.setOnClickListener(::onOfflineDownloadsClicked)
        }
    }

    /**
     * Answers the stored WebView request by request code. Code 1021 grants everything requested
     * when both camera and microphone are held, grants only video or only audio when just one is
     * held, and otherwise denies. For example, camera granted with microphone refused grants
     * RESOURCE_VIDEO_CAPTURE alone. Codes 1022 and 1023 grant the full request when their one
     * permission is held. Code 1024 has no WebView request and reports the storage result to the
     * page instead.
     */
    override fun onPermissionResult(permissionUseCase: PermissionUseCase) {
        super.onPermissionResult(permissionUseCase)
        if (permissionUseCase is PermissionUseCase.PermissionRequestCase) {
            when (permissionUseCase.requestCode) {
                1021 -> {
                    pendingPermissionRequest?.let { request ->
                        when {
                            hasPermission(Manifest.permission.CAMERA) &&
                                    hasPermission(Manifest.permission.RECORD_AUDIO) -> {
                                request.grant(request.resources)
                            }
                            hasPermission(Manifest.permission.CAMERA) -> {
                                request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                            }
                            hasPermission(Manifest.permission.RECORD_AUDIO) -> {
                                request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                            }
                            else -> request.deny()
                        }
                    }
                }

                1022 -> {
                    pendingPermissionRequest?.let { request ->
                        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }
                }

                1023 -> {
                    pendingPermissionRequest?.let { request ->
                        if (hasPermission(Manifest.permission.CAMERA)) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }
                }

                // Sends the grant result of the storage request made by onStoragePermissionUpdate,
                // using the same onRequestPermissionUpdate callback that method uses when
                // permission is already held.
                1024 -> {
                    loadOnWebView("javascript:onRequestPermissionUpdate('" + JsonObject().apply {
                        addProperty("type", "STORAGE")
                        addProperty("hasPermission", permissionUseCase.isGranted)
                    } + "')")
                }
            }
        }
    }

    /**
     * Same flow as the audio request, but it checks CAMERA and asks with code 1023.
     */
    override fun onCameraPermissionRequest(request: PermissionRequest?) {
        if (hasPermission(Manifest.permission.CAMERA)) {
            request?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            requestPermission(
                PermissionUseCase.PermissionRequestCase(
                    1023,
                    Logger.getPermissionEnumsList(Manifest.permission.CAMERA)
                )
            )
        }
        pendingPermissionRequest = request
    }

    override fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) bindingb?.progressBar?.let { ViewUtils.show(it) } else bindingb?.progressBar?.let { ViewUtils.hide(it) }
    }

    /**
     * Finishes the host activity with RESULT_OK and no data, unlike finishWithResult.
     */
    override fun close() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Posts onto the application's sessionStore, the same stream setupUi subscribes to. There,
     * only HideProgressEvent is acted on.
     */
    override fun postInitEvent() {
        if (eventPosted) return
        eventPosted = true
        (requireContext().applicationContext as ValmeraApplication)
            .sessionStore
            .post(PostInitEvent())
    }

    /**
     * Tags the deeplink with the COURSE click source before building it. When no intent can be
     * built, nothing is launched.
     */
    fun openCourseDeeplink(deeplinkModel: DeeplinkModel) {
        deeplinkModel.clickSource = AppConstants.ClickSource.COURSE.value.toString()
        val intent = DeeplinkNavigator.buildIntent(requireContext(), deeplinkModel) ?: return
        liveClassResultLauncher?.launch(intent)
    }

    /**
     * Builds the chooser from the WebView's parameters and allows multiple selection only in
     * MODE_OPEN_MULTIPLE. The chosen files come back through fileChooserLauncher.
     */
    override fun onShowFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?) {
        val intent = fileChooserParams?.createIntent()
        intent?.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
            fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
        fileChooserLauncher?.launch(Intent.createChooser(intent, getString(R.string.select_file)))
    }

    /**
     * A null or empty URL returns without telling the page anything. A second request while one is
     * running gets DOWNLOAD_ALREADY_IN_PROGRESS with -1 and stops there. Otherwise the page gets
     * DOWNLOAD_START with 0, the flag is set and a FileDownloadWorker is enqueued.
     */
    fun startDownloadZip(contentBaseModel: ContentBaseModel) {
        if (contentBaseModel.url.isNullOrEmpty()) return

        val downloadID = contentBaseModel.id
        val downloadUrl = contentBaseModel.url

        if (isDownloading) {
            sendDownloadProgress(downloadID, downloadUrl, AppConstants.DownloadStatus.DOWNLOAD_ALREADY_IN_PROGRESS.state, -1)
            return
        }

        sendDownloadProgress(downloadID, downloadUrl, AppConstants.DownloadStatus.DOWNLOAD_START.state, 0)
        isDownloading = true

        val (workManager, workRequest) = FileDownloadWorker.enqueue(requireContext(), contentBaseModel.url, contentBaseModel.name)

        // The WorkInfo LiveData is observed with viewLifecycleOwner, so updates stop once the view
        // is destroyed.
        lifecycleScope.launch {
            workManager.getWorkInfoByIdLiveData(workRequest.id)
                .observe(viewLifecycleOwner) { workInfo ->
                    updateDownloadState(this@StoreCommonWebViewFragment, downloadID, downloadUrl, workInfo)
                }
        }
    }

    /**
     * RUNNING reports in-progress with 0, because no percentage is read. A finished state clears
     * isDownloading and reports success with 100 for SUCCEEDED, or failure with -1 for FAILED and
     * CANCELLED. ENQUEUED and BLOCKED send nothing.
     */
    private fun updateDownloadState(
        fragment: StoreCommonWebViewFragment, downloadID: Int?, downloadUrl: String?, workInfo: WorkInfo?)
    {
        workInfo?.run {
            when {
                state == WorkInfo.State.RUNNING -> {
                    fragment.sendDownloadProgress(downloadID, downloadUrl, AppConstants.DownloadStatus.DOWNLOAD_IN_PROGRESS.state, 0)
                }

                state.isFinished -> {
                    fragment.isDownloading = false
                    if (state == WorkInfo.State.SUCCEEDED) {
                        fragment.sendDownloadProgress(downloadID, downloadUrl, AppConstants.DownloadStatus.DOWNLOAD_SUCCESS.state, 100)
                    } else {
                        fragment.sendDownloadProgress(downloadID, downloadUrl, AppConstants.DownloadStatus.DOWNLOAD_FAILED.state, -1)
                    }
                }
            }
        }
    }

    /**
     * Sends the current storage state in every case except one: when permission is needed but not
     * held, it asks with code 1024 and onPermissionResult answers later. For example,
     * needsPermission false with no permission sends
     * onPermissionUpdate('{"type":"STORAGE","hasPermission":false}').
     */
    fun onStoragePermissionUpdate(needsPermission: Boolean) {
        val hasStoragePermission = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionJson = JsonObject().apply {
            addProperty("type", "STORAGE")
            addProperty("hasPermission", hasStoragePermission)
        }

        when {
            needsPermission -> {
                if (hasStoragePermission) {
                    loadOnWebView("javascript:onRequestPermissionUpdate('$permissionJson')")
                } else {
                    requestPermission(
                        PermissionUseCase.PermissionRequestCase(
                            1024,
                            Logger.getPermissionEnumsList(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        )
                    )
                }
            }
            else -> loadOnWebView("javascript:onPermissionUpdate('$permissionJson')")
        }
    }


    /**
     * Does nothing when the launcher is not registered. Native tests open InstructionsActivity
     * with the test id and CMS token, and all other tests open CMSWebviewActivity with a URL.
     */
    fun openTest(contentBaseModel: ContentBaseModel, isPreviousAttemptTest: Boolean) {
        playTestLauncher?.let { launcher ->
            val intent = if (contentBaseModel.isTestNative == AppConstants.YesNo.YES.value) {
                Intent(context, InstructionsActivity::class.java)
                    .putExtra("PARAM_TEST_ID", contentBaseModel.testId)
                    .putExtra("PARAM_CMS_ACT", contentBaseModel.cmsAccessToken)
            } else {

                // The solution URL replaces the test URL only when the test type is TESTBOOK,
                // attempts remaining equals NO and the solution URL is non-empty. If any of these
                // fails, testUrl is used.
                val url = if (contentBaseModel.typeOfTest == AppConstants.TestType.TESTBOOK.value &&
                    contentBaseModel.numberOfAttemptsRemaining == AppConstants.YesNo.NO.value &&
                    ViewUtils.isNotNullOrEmpty(contentBaseModel.solutionUrl)) {
                    contentBaseModel.solutionUrl
                } else {
                    contentBaseModel.testUrl
                }

                Intent(context, CMSWebviewActivity::class.java)
                    .putExtra("PARAM_CMS_URL", url)
            }
            launcher.launch(intent)
        }
    }

    /**
     * Without arguments, url stays null and the secure flag stays YES. The view model and offline
     * manager are set here, before onCreateView needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(PARAM_ARG_URL)
            enableSecureScreenFlag = it.getInt(PARAM_ARG_ENABLE_SECURE, AppConstants.YesNo.YES.value)
        }
        initViewModel()
        offlineDownloadManager = (applicationInstance as ValmeraApplication).offlineManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        bindingb = FragmentStoreCommonWebViewBinding.inflate(inflater, container, false)

        // The flag is set on the whole host activity window, not only on this fragment's view.
        if (ViewUtils.isTrue(enableSecureScreenFlag)) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Reset here so that a recreated view lets download callbacks open files again.
        viewDestroyed = false
        bindingb?.root?.let { setupUi(it as View) } // the view is set up once it is made
        return bindingb?.root
    }

    override fun refreshData() {
        viewModel?.reloadData()
    }

    /**
     * The subscription is disposed before the WebView is torn down, and viewDestroyed is set so
     * pending download callbacks skip their UI steps.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        bindingb?.webView?.destroyWebView()
        viewDestroyed = true

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reports false until setupWebView has created the chrome client.
     */
    fun isFileChooserActive(): Boolean {
        return chromeClient?.isActive() ?: false
    }

    /**
     * A missing binding or WebView counts as unable to go back.
     */
    fun canWebViewGoBack(): Boolean {
        return ViewUtils.orFalse(bindingb?.webView?.canGoBack())
    }

    /**
     * "UTIL_PAYMENTS_V2" screens go through the package payment launcher, whose result reaches
     * onPaymentUpdated. Every other screen's result reaches onMobileUpdate. Nothing launches when
     * no intent can be built.
     */
    override fun onPaymentDeeplink(deeplinkModel: DeeplinkModel) {
        val intent = DeeplinkNavigator.buildIntent(requireContext(), deeplinkModel) ?: return
        if (deeplinkModel.screen == "UTIL_PAYMENTS_V2") {
            playPackagePaymentDeeplinkLauncher?.launch(intent)
        } else {
            playPaymentDeeplinkLauncher?.launch(intent)
        }
    }

    fun onCourseSelected(courseId: String) {
        viewModel?.selectCourse(courseId)
    }

    /**
     * The opened screen's result comes back through onWebviewResult.
     */
    fun openWebDeeplink(deeplinkModel: DeeplinkModel) {
        val intent = DeeplinkNavigator.buildIntent(requireContext(), deeplinkModel) ?: return
        webviewLauncher?.launch(intent)
    }

    /*
   * Opens the file if already downloaded, otherwise downloads it and reports progress to the web view
   *
   * */
    fun downloadAttachment(
        contentBaseModel: ContentBaseModel,
        attachment: Attachment,
        isSilentDownload: Boolean,
    ) {
        // A file already on disk is reported as FILE_ALREADY_DOWNLOADED with -1 and opened, and no
        // new download starts.
        if (AttachmentDownloader.isAlreadyDownloaded(requireContext(), attachment)) {
            sendDownloadProgress(
                attachment.id,
                attachment.url,
                AppConstants.DownloadStatus.FILE_ALREADY_DOWNLOADED.state,
                -1
            )
            FileUtils.openFile(
                requireContext(),
                AttachmentDownloader.getDownloadedFile(requireContext(), attachment)
            )
        } else {
            sendDownloadProgress(
                attachment.id,
                attachment.url,
                AppConstants.DownloadStatus.DOWNLOAD_START.state,
                0
            )
            // The toast text is the downloading string, a space, the content name and "!".
            Toast.makeText(
                requireContext(),
                getString(R.string.downloading_file) + " " + contentBaseModel.name + "!",
                Toast.LENGTH_SHORT
            ).show()
            AttachmentDownloader.download(
                requireContext(),
                attachment,
                contentBaseModel.isAllowOutSideAppPdfDownload,
                object : DownloadListener() {
                    // Errors are routed to this listener's own onFailed, so the page always gets
                    // DOWNLOAD_FAILED.
                    override fun onError(id: Int, url: String, errorMsg: String?) {
                        onFailed(id, url, errorMsg)
                    }

                    // The callback's id and url parameters are ignored. Progress is reported under
                    // the attachment's own id and URL, so the page can match it to the start
                    // message.
                    override fun onProgress(
                        id: Int,
                        url: String,
                        downloadedBytes: Long,
                        totalBytes: Long,
                        percent: Int,
                    ) {
                        sendDownloadProgress(
                            attachment.id,
                            attachment.url,
                            AppConstants.DownloadStatus.DOWNLOAD_IN_PROGRESS.state,
                            percent
                        )
                    }

                    // Success is reported with 100 before anything else. A null or empty path
                    // stops there.
                    override fun onSuccess(id: Int, url: String, filePath: String?) {
                        sendDownloadProgress(
                            attachment.id,
                            attachment.url,
                            AppConstants.DownloadStatus.DOWNLOAD_SUCCESS.state,
                            100
                        )
                        if (ViewUtils.isNotNullOrEmpty(filePath)) {
                            if (isSilentDownload) {
                                contentBaseModel.status =
                                    3 //update model after attachment download
                                // The downloaded file is saved even when the view is already gone.
                                // Only the opening and the course content update below are
                                // skipped.
                                viewModel?.saveDownloadedFile(contentBaseModel, filePath!!)
                                if (viewDestroyed)
                                    return
                                // Files allowed outside the app open in an external viewer. Any
                                // other file opens in the in-app PdfViewerActivity.
                                if (ViewUtils.isTrue(contentBaseModel.isAllowOutSideAppPdfDownload)) {
                                    FileUtils.openFile(requireContext(), File(filePath))
                                } else {
                                    startActivity(
                                        Intent(requireActivity(), PdfViewerActivity::class.java)
                                            .putExtra("PARAM_DOC_FILE", filePath)
                                    )
                                }
                                viewModel?.updateCourseContent(contentBaseModel.courseId, contentBaseModel.id, contentBaseModel.type)
                            } else if (!viewDestroyed) {
                                FileUtils.openFile(requireContext(), File(filePath))
                            }
                        }
                    }

                    // After reporting failure with -1, the silent path shows a toast and opens
                    // PdfViewerActivity on the remote URL instead, but only while the view exists.
                    override fun onFailed(id: Int, url: String, errorMsg: String?) {
                        sendDownloadProgress(
                            attachment.id,
                            attachment.url,
                            AppConstants.DownloadStatus.DOWNLOAD_FAILED.state,
                            -1
                        )
                        if (isSilentDownload && !viewDestroyed) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.download_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(context, PdfViewerActivity::class.java)
                            intent.putExtra("PARAM_DOC_URL", attachment.url)
                            requireActivity().startActivity(intent)
                        }
                    }
                }
            )
        }
    }

    /**
     * The order matters. Launchers are registered before anything can launch, observers and the
     * WebView come next, and the buttons are wired last. The session event subscription is added
     * to disposables, so onDestroy ends it.
     */
    override fun setupUi(view: View) {

        registerLaunchers()
        observeViewModel()
        setupWebView()
        setupButtons()

        val valmeraApplication = requireActivity().application as ValmeraApplication
        disposables.add(valmeraApplication.sessionStore.events()
            .subscribe({ it ->
                onEventReceived(it)
            }, { error ->
                onEventError(error)
            }))
    }

    /**
     * registerForActivityResult has to be called before the fragment is started, which holds here
     * because setupUi runs from onCreateView. Each launcher's callback turns its result into a
     * page callback.
     */
    fun registerLaunchers() {
        fileChooserLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onFileChooserResult(result)
            }

        mobileUpdateResultLauncher =
            registerForActivityResult(MobileUpdateContract()) { jsonObject ->
                onMobileUpdateResult(jsonObject)
            }

        // This launcher and playPackagePaymentDeeplinkLauncher share PaymentContract but feed
        // different page callbacks: onMobileUpdate here, onPaymentUpdated there.
        playPaymentDeeplinkLauncher =
            registerForActivityResult(PaymentContract()) { jsonObject ->
                onMobileUpdateCallback(jsonObject)
            }

        playPackagePaymentDeeplinkLauncher =
            registerForActivityResult(PaymentContract()) { jsonObject ->
                onPaymentUpdated2(jsonObject)
            }

        playerLauncher = registerForActivityResult(PlayerContract()) { jsonObject ->
            onPlayerClosed(jsonObject)
        }

        playTestLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onTestAttempted2(result)
            }

        webviewLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onWebviewResult(result)
            }

        liveClassResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onLiveClassResult(result)
            }
    }


    /**
     * Creates the chrome helper around the fullscreen container, video layout, progress bar and
     * WebView, registers this fragment as its listener, applies the settings, then loads the URL
     * and exposes the bridge.
     */
    fun setupWebView() {
        chromeClient = WebChromeHelper(
            bindingb?.fullscreenContainer,
            bindingb?.videoLayout,
            bindingb?.progressBar,
            bindingb?.webView
        )
        chromeClient?.setPermissionListener(this)
        chromeClient?.setFileChooserListener(this@StoreCommonWebViewFragment)
        chromeClient?.setFullscreenListener(this@StoreCommonWebViewFragment)

        bindingb?.webView?.webChromeClient = chromeClient

        // This is a static setting, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        bindingb?.webView?.settings?.apply {
            useWideViewPort = true
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            // A page loaded over HTTPS cannot load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            userAgentString = USER_AGENT
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        bindingb?.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        bindingb?.webView?.webViewClient = StoreWebViewClient(this)

        url?.let {
            bindingb?.webView?.loadUrl(it)
        }

        bindingb?.webView?.isLongClickable = false
        // The page reaches the bridge as the JavaScript object "mobile", which is backed by this
        // fragment and the shared view model.
        bindingb?.webView?.addJavascriptInterface(WebViewJSBridge(this,
            viewModel), "mobile")
    }

    /**
     * Bridge, LiveData, WorkManager and download callbacks can all call this. Dispatching on Main
     * keeps WebView access on the UI thread, and lifecycleScope drops the call once the fragment
     * is destroyed.
     */
    fun loadOnWebView(url: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            bindingb?.webView?.loadUrl(url)
        }

    }

    fun openDeeplink(deeplinkModel: DeeplinkModel) {
        DeeplinkNavigator.navigate(requireContext(), deeplinkModel)
    }

    /**
     * Acts only for code 101 while a filePathCallback is pending. Multiple selection in clipData
     * takes priority over a single data URI. A cancelled or empty result delivers null. For
     * example, a clip of three items yields an array of three URIs.
     */
    @TargetApi(21)
    fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val client = chromeClient ?: return
        if (requestCode != 101 || client.filePathCallback == null) {
            return
        }

        var result: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val contentUri = intent.dataString
            val clip = intent.clipData
            when {
                clip != null -> {
                    result = Array(clip.itemCount) { i -> clip.getItemAt(i).uri }
                }

                contentUri != null -> {
                    result = arrayOf(Uri.parse(contentUri))
                }
            }
        }

        // The callback is completed once and then cleared, so a later result cannot complete it
        // again.
        client.filePathCallback?.onReceiveValue(result)
        client.filePathCallback = null
    }

    /**
     * Grants both capture resources when both permissions are held. Otherwise it asks for both
     * with code 1021, and onPermissionResult may grant part of the request.
     */
    override fun onCameraMicPermissionRequest(request: PermissionRequest?) {
        if (hasPermission(Manifest.permission.RECORD_AUDIO) && hasPermission(Manifest.permission.CAMERA)) {
            request?.grant(
                arrayOf(
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE
                )
            )
        } else {
            requestPermission(
                PermissionUseCase.PermissionRequestCase(
                    1021,
                    Logger.getPermissionEnumsList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                )
            )
        }
        pendingPermissionRequest = request
    }

    /**
     * Used for contact deeplinks. Its result returns through mobileUpdateResultLauncher to
     * onMobileUpdate.
     */
    fun launchDeeplink(deeplinkModel: DeeplinkModel) {
        val intent = DeeplinkNavigator.buildIntent(requireContext(), deeplinkModel)
        intent?.let {
            mobileUpdateResultLauncher?.launch(it)
        }
    }

    /**
     * Runs the script directly, without the Main dispatch that loadOnWebView uses, and ignores the
     * result.
     */
    fun notifyMobileBackPressed() {
        bindingb?.webView?.evaluateJavascript("javascript:onMobileBackPressed()", null)
    }

    /**
     * Only HideProgressEvent is handled, and every other session event is ignored.
     */
    private fun onEventReceived(event: Any?) {
        when (event) {
            is HideProgressEvent -> hideProgress()
        }
    }

    /**
     * Only the error's message is kept. The original exception and its stack are not passed on.
     */
    private fun onEventError(error: Throwable) {
        Logger.logException(Exception(error.message))
    }

    /**
     * The JSON comes from the view model. If the view model is missing, the string template
     * inserts "null", giving onFileDownloadProgress('null').
     */
    fun sendDownloadProgress(id: Int?, url: String?, state: Int, progress: Int) {
        val downloadProgress = viewModel?.buildDownloadProgress(id, url, state, progress)
        loadOnWebView("javascript:onFileDownloadProgress('$downloadProgress')")
    }

    /**
     * Shows progress, reloads the page and hides the retry layout.
     */
    private fun onRetryClicked(retryLayout: RetryLayoutBinding) {
        bindingb?.progressBar?.let { ViewUtils.show(it) }
        bindingb?.webView?.reload()
        retryLayout.root.visibility = View.GONE
    }

    private fun onOfflineDownloadsClicked(it: View) {
        startActivity(Intent(requireContext(), OfflineDownloadActivity::class.java))
    }

    /**
     * One-shot callback: it hides the progress shown by handleDownload and unregisters itself.
     */
    private fun onOfflineManagerDismissed() {
        hideProgress()
        offlineDownloadManager?.setDismissCallback(null)
    }

    private fun onMobileUpdateResult(jsonObject: JsonObject?) {
        jsonObject?.let {
            loadOnWebView("javascript:onMobileUpdate('$it')")
        }
    }

    private fun onMobileUpdateCallback(jsonObject: JsonObject?) {
        jsonObject?.let {
            loadOnWebView("javascript:onMobileUpdate('$it')")
        }
    }

    private fun onPaymentUpdated2(jsonObject: JsonObject?) {
        jsonObject?.let {
            loadOnWebView("javascript:onPaymentUpdated('$it')")
        }
    }

    private fun onPlayerClosed(jsonObject: JsonObject?) {
        jsonObject?.let {
            loadOnWebView("javascript:onPlayerClose('$it')")
        }
    }

    /**
     * Any non-null result, including a cancelled one, is reported as onTestAttempted().
     */
    private fun onTestAttempted2(result: ActivityResult?) {
        result?.let {
            loadOnWebView("javascript:onTestAttempted()")
        }
    }

    /**
     * Only RESULT_OK results reach the page. Both installment outcomes send the same value under
     * "WEB_VIEW_CALLBACK" and "paymentStatus". For example, INSTALLMENT_PAYMENT_SUCCESS gives
     * onWebviewQuit('{"WEB_VIEW_CALLBACK":"INSTALLMENT_PAYMENT_SUCCESS","paymentStatus":"INSTALLMENT_PAYMENT_SUCCESS"}').
     * Any other or missing value calls onWebviewQuit() with no argument.
     */
    private fun onWebviewResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (result.data?.getStringExtra("WEB_VIEW_CALLBACK")) {
                "INSTALLMENT_PAYMENT_SUCCESS", "INSTALLMENT_PAYMENT_FAILURE" -> {
                    val sendData = JsonObject().apply {
                        addProperty("WEB_VIEW_CALLBACK", result.data?.getStringExtra("WEB_VIEW_CALLBACK"))
                        addProperty("paymentStatus", result.data?.getStringExtra("WEB_VIEW_CALLBACK"))
                    }
                    loadOnWebView("javascript:onWebviewQuit('$sendData')")
                }

                "INTERNATIONAL_RELOAD_SCREEN" -> {
                    // Handle international reload
                    loadOnWebView("javascript:onInternationalReloadScreen('${result.data?.getStringExtra("PARAM_WEB_VIEW_CALLBACK_DATA")}')")
                }

                else -> {
                    loadOnWebView("javascript:onWebviewQuit()")
                }
            }
        }
    }

    /**
     * The result is ignored, so returning from the screen in any way notifies the page.
     */
    private fun onLiveClassResult(result: ActivityResult?) {
        loadOnWebView("javascript:onLiveClassEnd()")
    }

    /**
     * A pending filePathCallback takes priority and goes through handleFileChooserResult, which
     * can return many URIs. Only when none is pending does the older uploadMessage receive the
     * single data URI, or null for a cancelled result.
     */
    private fun onFileChooserResult(result: ActivityResult) {
        val fileUri: Uri? = if (result.data?.data != null && result.resultCode == Activity.RESULT_OK) {
            result.data?.data
        } else {
            null
        }

        chromeClient?.let { client ->
            when {
                client.filePathCallback != null -> {
                    // 101 is the file chooser request code handleFileChooserResult expects
                    handleFileChooserResult(101, result.resultCode, result.data)
                }
                client.uploadMessage != null -> {
                    client.uploadMessage?.onReceiveValue(fileUri)
                    client.uploadMessage = null
                }
            }
        }
    }

    // The bridge's calls from the page, each handed to the screen's handler above
    override fun onZipDownload(content: ContentBaseModel) = startDownloadZip(content)
    override fun onShowTestStats(content: ContentBaseModel) = openTestStats(content)
    override fun onOpenGoLive(deeplinkModel: DeeplinkModel) = openCourseDeeplink(deeplinkModel)
    override fun onOpenWebView(deeplinkModel: DeeplinkModel) = openWebDeeplink(deeplinkModel)
    /**
     * The new token reaches the page through the accessTokenData observer as onRefreshAccessToken.
     */
    override fun onRefreshTokenRequested() { viewModel?.refreshAccessToken() }
    override fun onPlayVideo(content: ContentBaseModel) = openOnlinePlayer(content)
    override fun onWebBackEventAdded() { viewModel?.addBackEvent() }
    /**
     * Tracks a BUY_NOW_CLICKED analytics event with no properties.
     */
    override fun onBuyNowClicked() = trackEvent(EventModel().apply { event = WebViewJSBridge.BUY_NOW_CLICKED })
    // the first commit holds no image picker: the link goes to the deeplink handler with the image's title and link
    override fun onImagePick(bundle: Bundle) = openDeeplink(DeeplinkModel("UTIL_IMAGE_PICK", bundle.getString("imgTitle"), bundle.getString("imgUrl")))
    override fun onDefaultStateFetched() = sendDefaultState()
    override fun onContactsDeeplink(deeplinkModel: DeeplinkModel) = launchDeeplink(deeplinkModel)
    /**
     * The list returns through offlineDownloadListData to onOfflineDownloadListUpdate.
     */
    override fun onOfflineDownloadListRequested(list: String) { viewModel?.fetchOfflineDownloadList(list) }
    /**
     * The page's finishOnGranted flag becomes onStoragePermissionUpdate's needsPermission.
     */
    override fun requestStoragePermission(finishOnGranted: Boolean) = onStoragePermissionUpdate(finishOnGranted)
    /**
     * Results arrive in onPermissionResult. Codes 1021 to 1024 get the handling there, and any
     * other code reaches only the base class.
     */
    override fun requestPermissions(requestCode: Int, vararg permissions: rebus.permissionutils.PermissionEnum) =
        requestPermission(PermissionUseCase.PermissionRequestCase(requestCode, permissions.toMutableList()))
    override fun onGtmEvent(eventModel: EventModel) = trackEvent(eventModel)
    override fun onDefaultStateSelected(state: String) = onStateSelected(state)
    /**
     * Delete removes the download by its id as text. Otherwise handleDownload runs with the
     * offline flag set, which always takes its first case.
     */
    override fun onOfflineVideoAction(content: ContentBaseModel, isDeleteAction: Boolean) {
        if (isDeleteAction) offlineDownloadManager?.removeDownload(content.id.toString()) else handleDownload(content, true)
    }
    override fun onDeeplink(deeplinkModel: DeeplinkModel) = openDeeplink(deeplinkModel)
    /**
     * startFresh is inverted into openTest's isPreviousAttemptTest.
     */
    override fun onTestAttemptRequested(content: ContentBaseModel, startFresh: Boolean) = openTest(content, !startFresh)
    /**
     * The page's open flag is passed as isSilentDownload, which decides whether the file is saved
     * to the model and opened in the viewer.
     */
    override fun onDownloadAttachment(content: ContentBaseModel, attachment: Attachment, open: Boolean) =
        downloadAttachment(content, attachment, open)
}
