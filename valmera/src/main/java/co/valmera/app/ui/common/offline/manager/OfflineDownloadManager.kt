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

    /** A screen that follows the downloads. */
    interface Listener

    /** Every download the manager knows, by its media address. */
    fun getDownloadMap(): Map<Uri, Download> {
        val map = LinkedHashMap<Uri, Download>()
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) map[cursor.download.request.uri] = cursor.download
        }
        return map
    }

    /** Plays the content from its address in the player screen. */
    fun openPlayer(fragmentManager: FragmentManager, title: String?, uri: Uri, extension: String,
                   renderersFactory: RenderersFactory, isLive: Boolean, host: Int, contentId: String,
                   courseId: Int, type: Int) {
        context.startActivity(Intent(context, ExoPlayerActivity::class.java)
            .putExtra(ExoPlayerActivity.PARAM_TITLE, title)
            .putExtra(ExoPlayerActivity.PARAM_PATH, uri.toString())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
