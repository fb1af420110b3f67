/*
 * The preview talks to its presenter through this interface. It covers attaching and detaching,
 * finding the current user, building the notice's detail line, and editing or deleting a batch
 * notice or a course notice. It also extends s5.BasePresenter2 and Presenter.
 */
package announcement

import co.valmera.app.data.model.base.UserBaseModel
import s5.Presenter

/** The announcement preview's presenter: who is looking, and the notice's edit and delete. */
interface BasePresenter2<V : AnnouncementView> : s5.BasePresenter2<V>, Presenter<V> {
    fun attachView(view: V)
    fun detachView()
    fun getCurrentUser(): UserBaseModel
    fun isCurrentUser(userId: Int): Boolean

    /** The line under the notice: who wrote it and when. */
    fun getNoticeDetailsText(time: String?, tutorName: String?): String

    fun editBatchNotice(batchCode: String?, noticeId: Int, description: String)
    fun editCourseNotice(courseId: Int, noticeId: Int, description: String)
    fun deleteBatchNotice(batchCode: String?, noticeId: Int)
    fun deleteCourseNotice(courseId: Int, noticeId: Int)
}
