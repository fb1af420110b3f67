/*
 * Wraps a media3 DownloadManager. startDownload builds a DownloadRequest keyed by contentId.
 * isDownloaded and getDownloadMap read the manager's download index, while removeDownload and
 * resumeDownloads pass straight through. The title travels as the request's data bytes.
 */
package co.valmera.app.ui.common.offline.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.Download
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.DownloadManager
import helper.PreferenceHelper
import repository.ApiRepository

/** Runs the offline video downloads through the app's download manager. */
class OfflineDownloadManager(
    private val context: Context,
    private val dataSourceFactory: DataSource.Factory,
    private val downloadManager: DownloadManager,
    private val apiRepository: ApiRepository?,
    private val preferenceHelper: PreferenceHelper?
) {
    /** Lets the downloads that were paused go on. */
    fun resumeDownloads() {
        downloadManager.resumeDownloads()
    }

    /**
     * The callback is held until replaced. Passing null stops the notifications.
     */
    private var dismissCallback: (() -> Unit)? = null

    /** Told once a download asked for with startDownload has been handed to the download manager. */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /** Drops the offline copy of the content [contentId]. */
    fun removeDownload(contentId: String) {
        downloadManager.removeDownload(contentId)
    }

    /** Whether the media at [uri] has been downloaded whole. */
    fun isDownloaded(uri: Uri): Boolean = getDownloadMap()[uri]?.state == Download.STATE_COMPLETED

    /** Adds the media at [uri] (id [contentId], named [title]) to the offline downloads. */
    fun startDownload(fragmentManager: FragmentManager, title: String?, uri: Uri, extension: String,
                      renderersFactory: RenderersFactory, isOfflineDownload: Boolean, host: String?,
                      contentId: String, courseId: Int?, type: Int?) {
        // A null title is stored as empty bytes. The request id is contentId, so adding the same
        // id again merges into the existing download instead of creating a second one.
        val request = androidx.media3.exoplayer.offline.DownloadRequest.Builder(contentId, uri)
            .setData((title ?: "").toByteArray())
            .build()
        downloadManager.addDownload(request)
        // This runs as soon as the request is queued, before any data is fetched, because
        // addDownload only hands the request over.
        dismissCallback?.invoke()
    }

    /** A screen that follows the downloads. */
    interface Listener

    /** Every download the manager knows, by its media address. */
    fun getDownloadMap(): Map<Uri, Download> {
        // LinkedHashMap keeps the index's order. If two downloads share an address, the one read
        // later replaces the earlier.
        val map = LinkedHashMap<Uri, Download>()
        // use closes the cursor even when reading throws.
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) map[cursor.download.request.uri] = cursor.download
        }
        return map
    }

    /** Plays the content from its address in the player screen. */
    fun openPlayer(fragmentManager: FragmentManager, title: String?, uri: Uri, extension: String,
                   renderersFactory: RenderersFactory, isLive: Boolean, host: Int, contentId: String,
                   courseId: Int, type: Int) {
        // Only the title and the address as a string are passed on. NEW_TASK lets this start from
        // a Context that is not an activity.
        context.startActivity(Intent(context, ExoPlayerActivity::class.java)
            .putExtra(ExoPlayerActivity.PARAM_TITLE, title)
            .putExtra(ExoPlayerActivity.PARAM_PATH, uri.toString())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
