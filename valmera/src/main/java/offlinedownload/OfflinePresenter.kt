/*
 * Keeps the offline contents as one JSON list in private preferences, which other classes read and
 * write through the companion. Screens see only contents counted as downloaded, which
 * downloadedContents decides from the local file or the download index. fetchOfflineCourses and
 * fetchCourseContents both build on that. Expiry removes a course's downloads and rewrites the
 * list. retryConnection records the last online time and resumes downloads once the server
 * answers.
 */
package offlinedownload

import android.content.Context
import androidx.media3.exoplayer.offline.Download
import co.valmera.app.ValmeraApplication
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import models.CourseFolder
import models.VideoContent
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.io.File
import javax.inject.Inject

/** Lists the downloaded contents by course for the offline downloads screen. */
class OfflinePresenter<V : OfflineDownloadView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** Groups the stored contents that are downloaded by course. */
    fun fetchOfflineCourses() {
        // Linked, so courses keep the order of their first content; for example, contents of
        // courses B, A, B give B with 2, then A with 1.
        val folders = LinkedHashMap<String, CourseFolder>()
        downloadedContents().forEach {
            // A folder's name comes from the first content seen for that course id.
            folders.getOrPut(it.courseId) { CourseFolder(it.courseId, it.courseName) }.downloadCount++
        }
        mvpView.updateDownloadSummary(ArrayList(folders.values))
    }

    fun fetchCourseContents(courseId: String, courseName: String?) {
        mvpView.openCourseFiles(ArrayList(downloadedContents().filter { it.courseId == courseId }), courseName)
    }

    /** An expired course's contents leave the device. */
    fun onCourseExpired(courseId: String) {
        // Splits on course id in one pass; partition keeps the original order in both halves.
        val (expired, kept) = storedContents(mvpView.appContext).partition { it.courseId == courseId }
        val downloadManager = (mvpView.appContext.applicationContext as ValmeraApplication).downloadManager
        // Removes each download from the download manager first, then rewrites the list without
        // those contents.
        expired.forEach { downloadManager.removeDownload(it.path) }
        // Saved before the refetch, so the summary no longer counts the expired course.
        storeContents(mvpView.appContext, kept)
        fetchOfflineCourses()
    }

    /** Checks the server again; once it answers, the screen is online and the downloads go on. */
    fun retryConnection(offlineManager: OfflineDownloadManager?, connectionTimedOut: Boolean) {
        mvpView.showProgress()
        compositeDisposable.add(
            getDataManager().fetchOrgDetails(getDataManager().getOrgId())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideProgress()
                    // Saved only on success, so the stamp marks the last time the server answered.
                    prefs(mvpView.appContext).edit().putLong("PREF_KEY_LAST_ONLINE", System.currentTimeMillis()).apply()
                    // With a null manager, the screen only refreshes and no downloads resume.
                    offlineManager?.resumeDownloads()
                    mvpView.onOfflineDataLoaded()
                }, {
                    mvpView.hideProgress()
                    mvpView.showMessageSnackbar(mvpView.appContext.getString(co.valmera.app.R.string.network_connection_failed))
                })
        )
    }

    /** Videos count once the download manager has finished them; documents once their file is saved. */
    private fun downloadedContents(): List<VideoContent> {
        val index = (mvpView.appContext.applicationContext as ValmeraApplication).downloadManager.downloadIndex
        // A content counts when its saved file exists or the download index reports it completed;
        // an empty local path skips the file check.
        return storedContents(mvpView.appContext).filter {
            (it.localPath.isNotEmpty() && File(it.localPath).exists()) || index.getDownload(it.path)?.state == Download.STATE_COMPLETED
        }
    }

    companion object {
        /**
         * All contents live under this one key as a single JSON array.
         */
        private const val KEY = "PREF_KEY_OFFLINE_CONTENTS"

        private fun prefs(context: Context) = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)

        /** The contents saved for offline use. */
        fun storedContents(context: Context): List<VideoContent> =
            Gson().fromJson<List<VideoContent>>(prefs(context).getString(KEY, "[]"),
                object : TypeToken<List<VideoContent>>() {}.type)

        /**
         * Overwrites the whole list, so callers read, change and write it back in one go. apply
         * writes asynchronously.
         */
        fun storeContents(context: Context, contents: List<VideoContent>) {
            prefs(context).edit().putString(KEY, Gson().toJson(contents)).apply()
        }
    }
}
