/*
 * Works on the same stored contents list as OfflinePresenter's companion, reading and rewriting it
 * through storedContents and storeContents, and hands the results to the view. Removal rewrites
 * the list and then lists it again. Play records an analytics event, and sync asks the media3
 * DownloadService to add the content's download.
 */
package offlinedownload

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.common.offline.manager.OfflineVideoDownloadService
import models.VideoContent
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Lists, removes and renews the contents kept for offline use. */
class OfflineDownloadFilesPresenter<V : OfflineDownloadFilesView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    /** The stored contents of the named course (all of them without a name). */
    fun fetchContents(courseName: String?) {
        // A null name lists every stored content; a name keeps only exact matches.
        mvpView.onListFetched(ArrayList(OfflinePresenter.storedContents(mvpView.appContext)
            .filter { courseName == null || it.courseName == courseName }))
    }

    fun removeContent(id: String, courseName: String?) {
        // Drops every entry with this id and saves the list before the refetch, so the screen
        // shows the new state.
        OfflinePresenter.storeContents(mvpView.appContext,
            OfflinePresenter.storedContents(mvpView.appContext).filter { it.id != id })
        fetchContents(courseName)
    }

    fun onPlayRequested(content: VideoContent) {
        AnalyticsTracker.trackEvent("offline_video_play", mapOf("id" to content.id, "courseId" to content.courseId), mvpView.appContext)
    }

    @JvmName("organizationDetailsOfScreen")
    fun getOrganizationDetails() = organizationDetails

    /** Downloads the content again, which renews its licence. */
    fun syncContent(id: String, path: String, count: Int) {
        // The path serves as both the download id and its URI; false asks for a start without
        // foreground.
        DownloadService.sendAddDownload(mvpView.appContext, OfflineVideoDownloadService::class.java,
            DownloadRequest.Builder(path, Uri.parse(path)).build(), false)
    }
}
