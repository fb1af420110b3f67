/*
 * Extends WebChromeClient with three optional listeners that are set after construction; a
 * listener left unset is simply skipped. onShowCustomView keeps the full-screen view and its
 * callback until onHideCustomView restores the page. onHideCustomView must call that callback so
 * the web view leaves full-screen as well. The pending file-chooser callback is kept in
 * filePathCallback until it is answered.
 */
package web

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * The web view's chrome client: a page's full-screen video is moved into [videoContainer] while
 * [nonVideoView] is hidden, progress goes to [progressBar], and file picks and camera/microphone
 * requests are handed to the screen's listeners.
 */
class WebChromeHelper(
    private val nonVideoView: View?,
    private val videoContainer: ViewGroup?,
    private val progressBar: ProgressBar?,
    private val webView: WebView?
) : WebChromeClient() {

    interface FullscreenListener {
        fun onFullscreenChanged(fullscreen: Boolean)
    }

    interface FileChooserListener {
        fun onShowFileChooser(fileChooserParams: FileChooserParams?)
    }

    interface PermissionListener {
        fun onAudioPermissionRequest(request: PermissionRequest?)
        fun onAudioVideoPermissionRequest(request: PermissionRequest?)
        fun onVideoPermissionRequest(request: PermissionRequest?)
    }

    /**
     * Holds the web view's pending chooser callback, which WebView expects to be called once with
     * the picked URIs or null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var uploadMessage: ValueCallback<Uri?>? = null

    private var fullscreenListener: FullscreenListener? = null
    private var fileChooserListener: FileChooserListener? = null
    private var permissionListener: PermissionListener? = null
    private var videoView: View? = null
    private var videoCallback: CustomViewCallback? = null

    fun setFullscreenListener(listener: FullscreenListener) {
        fullscreenListener = listener
    }

    fun setFileChooserListener(listener: FileChooserListener) {
        fileChooserListener = listener
    }

    fun setPermissionListener(listener: PermissionListener) {
        permissionListener = listener
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // Kept so that onHideCustomView can remove this view and report back through the callback.
        videoView = view
        videoCallback = callback
        nonVideoView?.visibility = View.INVISIBLE
        // The video view fills the container.
        videoContainer?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoContainer?.visibility = View.VISIBLE
        fullscreenListener?.onFullscreenChanged(true)
    }

    override fun onHideCustomView() {
        // There is nothing to undo when no full-screen view is shown, so a second call does
        // nothing.
        if (videoView == null) return
        videoContainer?.visibility = View.INVISIBLE
        videoContainer?.removeView(videoView)
        nonVideoView?.visibility = View.VISIBLE
        // The web view is told the custom view is gone only after the page's views are restored.
        videoCallback?.onCustomViewHidden()
        videoView = null
        videoCallback = null
        fullscreenListener?.onFullscreenChanged(false)
    }

    /** Leaves full-screen video if it is showing; true when it was. */
    fun exitFullscreen(): Boolean {
        if (videoView == null) return false
        onHideCustomView()
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        progressBar?.progress = newProgress
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // An earlier chooser callback that was never answered gets null first, so it is not left
        // waiting.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        fileChooserListener?.onShowFileChooser(fileChooserParams)
        // Returning true tells WebView the app shows the chooser and will answer the callback
        // itself.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request, or one with null resources, returns without any answer.
        val resources = request?.resources ?: return
        val audio = resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        val video = resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        // A request naming audio and video goes to the combined listener even if it names other
        // resources too. A request naming neither, such as protected media alone, is denied.
        when {
            audio && video -> permissionListener?.onAudioVideoPermissionRequest(request)
            audio -> permissionListener?.onAudioPermissionRequest(request)
            video -> permissionListener?.onVideoPermissionRequest(request)
            else -> request.deny()
        }
    }
}
