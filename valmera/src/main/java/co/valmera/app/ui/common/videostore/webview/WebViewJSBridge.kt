/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Each method turns a JSON string
 * into a model with JsonModelParser and dispatches it to a WebViewJSBridgeCallbacks host. Deeplink
 * calls branch on the parsed screen name, and performAction branches on an action string that
 * matches the companion constants. Storage-dependent requests (image utilities, file downloads,
 * test attempts) go ahead only when the host reports write-storage permission or the device runs
 * API 29 or later; otherwise permission is requested and the request is dropped. A null host, null
 * JSON or an unparseable payload turns any call into a no-op.
 */
package co.valmera.app.ui.common.videostore.webview

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.event.EventModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import extensions.isNotEmpty
import extensions.isTrue
import lg.Logger
import rebus.permissionutils.PermissionEnum
import webstore.JsonModelParser
import webstore.StoreCommonWebViewModel

class WebViewJSBridge(
    private val callbacks: WebViewJSBridgeCallbacks?,
    viewModel: StoreCommonWebViewModel?
) {
    /**
     * The bridge keeps no state of its own; each page request becomes exactly one call on this
     * host interface.
     */
    interface WebViewJSBridgeCallbacks {
        fun onZipDownload(content: ContentBaseModel)
        fun onShowTestStats(content: ContentBaseModel)
        fun onOpenGoLive(deeplinkModel: DeeplinkModel)
        fun onOpenWebView(deeplinkModel: DeeplinkModel)
        fun onRefreshTokenRequested()
        fun onPlayVideo(content: ContentBaseModel)
        fun onWebBackEventAdded()
        fun onBuyNowClicked()
        fun onImagePick(bundle: Bundle)
        fun onDefaultStateFetched()
        fun close()
        fun onPaymentDeeplink(deeplinkModel: DeeplinkModel)
        fun onContactsDeeplink(deeplinkModel: DeeplinkModel)
        fun onOfflineDownloadListRequested(list: String)
        fun requestStoragePermission(finishOnGranted: Boolean)
        fun hasPermission(permission: String): Boolean
        fun requestPermissions(requestCode: Int, vararg permissions: PermissionEnum)
        fun onGtmEvent(eventModel: EventModel)
        fun onDefaultStateSelected(state: String)
        fun onOfflineVideoAction(content: ContentBaseModel, isDeleteAction: Boolean)
        fun onDeeplink(deeplinkModel: DeeplinkModel)
        fun onTestAttemptRequested(content: ContentBaseModel, startFresh: Boolean)
        fun onDownloadAttachment(content: ContentBaseModel, attachment: Attachment, open: Boolean)
    }

    /**
     * parseEvent yields null for unparseable JSON, and the event is then silently dropped.
     */
    @JavascriptInterface
    fun onGTMEvent(json: String?) {
        JsonModelParser.parseEvent(json)?.run {
            callbacks?.onGtmEvent(this)
        }
    }

    /**
     * Parses the legacy deeplink payload and routes it by screen. Four image-utility screens need
     * storage access, payment and contacts screens have their own callbacks, image pick is
     * repackaged into a Bundle, and any other screen goes to the generic onDeeplink.
     */
    @JavascriptInterface
    fun onDeeplinkExecuted(deeplinkModel: String) {
        JsonModelParser.parseDeeplinkModel(deeplinkModel)?.run {
            when (screen) {
                "UTIL_DOWNLOAD_IMAGE", "UTIL_SHARE_IMAGE",
                "UTIL_SHARE_IMAGE_BASE64", "UTIL_BASE64_TO_IMAGE" -> {
                    // On API 29 and later the permission result is not consulted. When permission
                    // is denied, the request code and permission enums go to the host, and this
                    // deeplink is not retried here.
                    if (callbacks?.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .isTrue() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ) {
                        callbacks?.onDeeplink(this)
                    } else {
                        callbacks?.requestPermissions(
                            2585,
                            *Logger.getPermissionEnums(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        )
                    }
                }
                "UTIL_PAYMENTS" -> {
                    // Both payment screen versions reach the same callback, so any version
                    // difference has to be read from the model's screen.
                    callbacks?.onPaymentDeeplink(this)
                }
                "UTIL_PAYMENTS_V2" -> {
                    callbacks?.onPaymentDeeplink(this)
                }
                "UTIL_CONTACTS" -> {
                    callbacks?.onContactsDeeplink(this)
                }
                "UTIL_IMAGE_PICK" -> {
                    val bundle = Bundle().apply {
                        // paramOne and paramTwo are stored under the keys imgTitle and imgUrl.
                        putString("imgTitle", paramOne)
                        putString("imgUrl", paramTwo)
                    }
                    callbacks?.onImagePick(bundle)
                }
                else -> {
                    callbacks?.onDeeplink(this)
                }
            }
        }

    }

    /**
     * Uses parseDeeplink rather than parseDeeplinkModel and separates only the payment screens.
     * Image and contacts screens get no special handling or permission check here and reach
     * onDeeplink.
     */
    @JavascriptInterface
    fun onDeeplinkExecutedV2(json: String?) {
        json?.let { JsonModelParser.parseDeeplink(it) }?.run {
            when (screen) {
                "UTIL_PAYMENTS" -> {
                    callbacks?.onPaymentDeeplink(this)
                }
                "UTIL_PAYMENTS_V2" -> {
                    callbacks?.onPaymentDeeplink(this)
                }
                else -> {
                    callbacks?.onDeeplink(this)
                }
            }
        }
    }

    @JavascriptInterface
    @JvmOverloads
    fun performAction(action: String, json: String? = null) {
        when (action) {
            ACTION_DOWNLOAD_PDF_OFFLINE, ACTION_DOWNLOAD_FILE -> {
                // PDFs are opened after download, zip files go to their own handler, any other
                // non-empty format is downloaded without opening, and an empty format does
                // nothing. The attachment id falls back to -1 when the content has none. For
                // example, format "docx" produces an attachment with open=false.
                JsonModelParser.parseContent(json)?.run {
                    if(callbacks?.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isTrue() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (format == "pdf") {
                            callbacks?.onDownloadAttachment(
                                content = this,
                                attachment = Attachment().apply {
                                    fileName = this@run.name
                                    url = this@run.url
                                    id = this@run.id ?: -1
                                },
                                open = true
                            )
                        } else if (format == "zip") {
                            callbacks?.onZipDownload(this)
                        } else if (format.isNotEmpty()) {
                            callbacks?.onDownloadAttachment(
                                content = this,
                                attachment = Attachment().apply {
                                    fileName = this@run.name
                                    url = this@run.url
                                    id = this@run.id ?: -1
                                },
                                open = false
                            )
                        }
                    } else {
                        // When permission is denied, it is requested with finishOnGranted=false
                        // and this download is dropped.
                        callbacks?.requestStoragePermission(false)
                    }
                }
            }
            ACTION_DOWNLOAD_VIDEO_OFFLINE, ACTION_REMOVE_VIDEO_OFFLINE -> {
                json?.let { JsonModelParser.parseContent(it) }?.run {
                    // ACTION_REMOVE_VIDEO_OFFLINE maps to isDeleteAction=true, and the download
                    // action maps to false.
                    callbacks?.onOfflineVideoAction(this, action == ACTION_REMOVE_VIDEO_OFFLINE)
                }
            }

            FETCH_DEFAULT_STATE -> {
                callbacks?.onDefaultStateFetched()
            }

            SELECT_DEFAULT_STATE -> {
                json?.let { JsonModelParser.parseDeeplink(it) }?.run {
                    // A missing paramOne is passed on as an empty string.
                    callbacks?.onDefaultStateSelected(paramOne ?: "")
                }
            }

            ACTION_GET_OFFLINE_DOWNLOAD_LIST -> {
                // Null or empty list JSON is ignored.
                if (json?.isNotEmpty() == true) {
                    callbacks?.onOfflineDownloadListRequested(json)
                }
            }

            ACTION_CHECK_STORAGE_PERMISSION -> {
                // The check and request actions differ only in finishOnGranted: false here, true
                // for ACTION_REQUEST_STORAGE_PERMISSION.
                callbacks?.requestStoragePermission(false)
            }

            ACTION_REQUEST_STORAGE_PERMISSION -> {
                callbacks?.requestStoragePermission(true)
            }

            ACTION_TEST_ATTEMPT, ACTION_TEST_REATTEMPT -> {
                // Permission is checked before the JSON is parsed. A reattempt sets
                // startFresh=true and a first attempt sets it to false.
                if (callbacks?.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isTrue() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    json?.let { JsonModelParser.parseContent(it) }?.run {
                        callbacks?.onTestAttemptRequested(this, action == ACTION_TEST_REATTEMPT)
                    }
                } else {
                    callbacks?.requestStoragePermission(false)
                }
            }

            ACTION_SHOW_TEST_STATS -> {
                json?.let { JsonModelParser.parseContent(it) }?.run {
                    callbacks?.onShowTestStats(this)
                }
            }
            ACTION_GET_REFRESH_TOKEN -> {
                callbacks?.onRefreshTokenRequested()
            }

            ACTION_PLAY_VIDEO -> {
                json?.let { JsonModelParser.parseContent(it) }?.run {
                    // A video whose saved position equals its full duration restarts from 0. For
                    // example, lastSeek 120000 with durationInMiliSecond 120000 becomes 0, while a
                    // null lastSeek is left unchanged.
                    if (lastSeek?.let { durationInMiliSecond == it } == true) {
                        lastSeek = 0L
                    }
                    callbacks?.onPlayVideo(this)
                }
            }

            BUY_NOW_CLICKED -> {
                callbacks?.onBuyNowClicked()
            }

            ACTION_WEB_BACK_EVENT_ADDED -> {
                callbacks?.onWebBackEventAdded()
            }

            ACTION_CLOSE -> {
                callbacks?.close()
            }

            OPEN_GO_LIVE -> {
                // Unparseable payloads are dropped for both the go-live and the webview actions.
                json?.let { JsonModelParser.parseDeeplink(it) }?.let{
                    callbacks?.onOpenGoLive(it)
                }
            }

            OPEN_WEBVIEW -> {
                json?.let { JsonModelParser.parseDeeplink(it) }?.let{
                    callbacks?.onOpenWebView(it)
                }
            }
        }
    }

    /**
     * These are the action strings the page passes to performAction, and each value equals its
     * constant name. ACTION_PLAY_VIDEO is private, so Kotlin code outside this class cannot
     * reference it, but the page can still send the string.
     */
    companion object {
        const val ACTION_CHECK_STORAGE_PERMISSION = "ACTION_CHECK_STORAGE_PERMISSION"
        const val ACTION_REQUEST_STORAGE_PERMISSION = "ACTION_REQUEST_STORAGE_PERMISSION"
        const val ACTION_GET_OFFLINE_DOWNLOAD_LIST = "ACTION_GET_OFFLINE_DOWNLOAD_LIST"
        const val ACTION_DOWNLOAD_PDF_OFFLINE = "ACTION_DOWNLOAD_PDF_OFFLINE"
        const val ACTION_DOWNLOAD_FILE = "ACTION_DOWNLOAD_FILE"
        const val ACTION_DOWNLOAD_VIDEO_OFFLINE = "ACTION_DOWNLOAD_VIDEO_OFFLINE"
        const val ACTION_REMOVE_VIDEO_OFFLINE = "ACTION_REMOVE_VIDEO_OFFLINE"
        const val BUY_NOW_CLICKED = "BUY_NOW_CLICKED"
        const val FETCH_DEFAULT_STATE = "FETCH_DEFAULT_STATE"
        const val SELECT_DEFAULT_STATE = "SELECT_DEFAULT_STATE"
        const val ACTION_WEB_BACK_EVENT_ADDED = "ACTION_WEB_BACK_EVENT_ADDED"
        const val ACTION_GET_REFRESH_TOKEN = "ACTION_GET_REFRESH_TOKEN"
        const val ACTION_CLOSE = "ACTION_CLOSE"
        const val OPEN_GO_LIVE = "OPEN_GO_LIVE"
        const val OPEN_WEBVIEW = "OPEN_WEBVIEW"

        const val ACTION_TEST_ATTEMPT = "ACTION_TEST_ATTEMPT"
        const val ACTION_TEST_REATTEMPT = "ACTION_TEST_REATTEMPT"
        const val ACTION_SHOW_TEST_STATS = "ACTION_SHOW_TEST_STATS"

        private const val ACTION_PLAY_VIDEO = "ACTION_PLAY_VIDEO"
    }
}
