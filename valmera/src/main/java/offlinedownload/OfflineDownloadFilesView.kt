/*
 * Declares the callbacks the files presenter uses to load, retry and show content lists, folders
 * or an empty state.
 */
package offlinedownload

import models.ContentFolder
import models.VideoContent
import s5.MvpView

/** The downloaded contents of one course, as their presenter drives the screen. */
interface OfflineDownloadFilesView : MvpView {
    fun loadContent()
    fun onRetry()
    fun onListFetched(videoContents: ArrayList<VideoContent>)
    fun onNoContent()
    fun onFoldersReceived(folders: ArrayList<ContentFolder>)
    fun onContentsReceived(videoContents: ArrayList<VideoContent>, token: String?)
}
