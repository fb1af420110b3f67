/*
 * Declares the calls through which the offline presenter updates the screen: loaded and synced
 * states, course summaries, and opening one course's files.
 */
package offlinedownload

import models.CourseFolder
import models.VideoContent
import s5.MvpView

/** The offline downloads screen, as its presenter drives it. */
interface OfflineDownloadView : MvpView {
    fun onOfflineDataLoaded()
    fun onCourseListUpdated(courseList: ArrayList<VideoContent>)
    fun onOfflineDataSynced()
    fun updateDownloadSummary(courseList: ArrayList<CourseFolder>)
    fun openCourseFiles(relatedContents: ArrayList<VideoContent>, courseName: String?)
}
