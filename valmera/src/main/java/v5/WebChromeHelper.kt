/*
 * Connects WebView chrome callbacks to the host screen through the views passed in and three
 * optional listeners set after construction. A file chooser call keeps the page's callback in
 * filePathCallback, where the screen can reach it, and asks the FileChooserListener to pick.
 * Full-screen video swaps the web view for the container and keeps the custom view and its
 * callback until onHideCustomView reverses the swap. Permission requests are sorted by the
 * resources they ask for and passed to the PermissionListener. They are denied when no listener is
 * set or when neither the camera nor the microphone is asked for.
 */
package v5

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The store web view's chrome client: shows the page's load progress, puts a video the page plays full screen
 * in the full-screen container (and back), hands file choosers and camera/microphone requests to the screen.
 */
class WebChromeHelper(
    private val fullscreenContainer: FrameLayout?,
    private val videoLayout: FrameLayout?,
    private val progressBar: ProgressBar?,
    private val webView: WebView?,
) : WebChromeClient() {

    interface FileChooserListener {
        fun onShowFileChooser(fileChooserParams: FileChooserParams?)
    }

    interface FullscreenListener {
        fun setFullscreen(enable: Boolean)
    }

    interface PermissionListener {
        fun onAudioPermissionRequest(request: PermissionRequest?)
        fun onCameraPermissionRequest(request: PermissionRequest?)
        fun onCameraMicPermissionRequest(request: PermissionRequest?)
    }

    /** The page's pending file choice (several files). */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** The page's pending file choice (one file, older pages). */
    var uploadMessage: ValueCallback<Uri?>? = null

    private var fileChooserListener: FileChooserListener? = null
    private var fullscreenListener: FullscreenListener? = null
    private var permissionListener: PermissionListener? = null
    /**
     * Non-null exactly while a custom view sits in the full-screen container. onShowCustomView
     * checks it to refuse a second view, and onHideCustomView checks it to know there is something
     * to undo.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    fun setFileChooserListener(listener: FileChooserListener?) {
        fileChooserListener = listener
    }

    fun setFullscreenListener(listener: FullscreenListener?) {
        fullscreenListener = listener
    }

    fun setPermissionListener(listener: PermissionListener?) {
        permissionListener = listener
    }

    /** True while the page waits for a file choice. */
    fun isActive(): Boolean = filePathCallback != null || uploadMessage != null

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false without a listener tells the WebView the chooser was not handled, and
        // this client keeps no reference to the page's callback.
        val listener = fileChooserListener ?: return false
        // A chooser still pending from an earlier call is answered with null first, which the page
        // reads as a cancelled choice. Without this, the page would be left waiting once its
        // callback is overwritten.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        listener.onShowFileChooser(fileChooserParams)
        // Returning true means this client now holds filePathCallback and has to answer it exactly
        // once.
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar?.progress = newProgress
        // The bar hides at 100 and shows again for any lower value, so a new page load brings it
        // back.
        progressBar?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second custom view while one is already shown is refused at once by telling its
        // callback that it is hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        // The view fills the container. The container, the video layout and the web view then
        // switch visibility together, and each step is skipped when its view is null.
        fullscreenContainer?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fullscreenContainer?.visibility = View.VISIBLE
        videoLayout?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        fullscreenListener?.setFullscreen(true)
    }

    override fun onHideCustomView() {
        // With no custom view shown there is nothing to undo, so a stray call leaves the layout
        // and the listener untouched.
        val view = customView ?: return
        fullscreenContainer?.removeView(view)
        fullscreenContainer?.visibility = View.GONE
        videoLayout?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
        customView = null
        // The callback is told only after the views are restored and customView is cleared, so a
        // following onShowCustomView is accepted.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        fullscreenListener?.setFullscreen(false)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request gives an empty resource list and ends in the deny branch, where
        // request?.deny() does nothing.
        val resources = request?.resources.orEmpty()
        val audio = PermissionRequest.RESOURCE_AUDIO_CAPTURE in resources
        val video = PermissionRequest.RESOURCE_VIDEO_CAPTURE in resources
        val listener = permissionListener
        // Order matters. With no listener every request is denied. Audio plus video goes to the
        // combined handler, so each single handler only sees requests without the other. A request
        // for neither is denied. Each handler receives the whole request, including any other
        // resources it lists.
        when {
            listener == null -> request?.deny()
            audio && video -> listener.onCameraMicPermissionRequest(request)
            audio -> listener.onAudioPermissionRequest(request)
            video -> listener.onCameraPermissionRequest(request)
            else -> request?.deny()
        }
    }
}
