package co.valmera.app.ui.common.offline.manager

import android.content.Context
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
}
