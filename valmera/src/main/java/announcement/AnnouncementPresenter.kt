/*
 * Sends the notice preview's edits and deletes to ApiRepository on paths built from the batch code
 * or the course id plus the notice id, and reports each result to the attached view. Every request
 * goes through call. call shows progress, subscribes on the io scheduler, delivers on the ui
 * scheduler, and hides progress before either the success step or showError. Subscriptions are
 * added to compositeDisposable, and mvpView is used without a check, so a view must be attached
 * while requests run.
 */
package announcement

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Edits and deletes a batch's or an online course's notice on the server. */
class AnnouncementPresenter<V : AnnouncementView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BasePresenter2<V> {

    override fun attachView(view: V) = onAttach(view)

    override fun detachView() = onDetach()

    override fun getCurrentUser(): UserBaseModel = getDataManager().getCurrentUser()

    override fun isCurrentUser(userId: Int) = getCurrentUser().id == userId

    override fun getNoticeDetailsText(time: String?, tutorName: String?): String =
        listOf(tutorName, time).filter { !it.isNullOrBlank() }.joinToString(", ")

    override fun editBatchNotice(batchCode: String?, noticeId: Int, description: String) =
        edit("v1/batches/$batchCode/notices/$noticeId", description)

    override fun editCourseNotice(courseId: Int, noticeId: Int, description: String) =
        edit("v1/courses/$courseId/notices/$noticeId", description)

    override fun deleteBatchNotice(batchCode: String?, noticeId: Int) = delete("v1/batches/$batchCode/notices/$noticeId")

    override fun deleteCourseNotice(courseId: Int, noticeId: Int) = delete("v1/courses/$courseId/notices/$noticeId")

    private fun edit(url: String, description: String) =
        call(getDataManager().putTo(url, JsonObject().apply { addProperty("description", description) })) {
            mvpView.onNoticeEdited(description)
        }

    private fun delete(url: String) = call(getDataManager().deleteAt(url)) { mvpView.onNoticeDeleted() }

    /**
     * Shared by edits and deletes; done runs only on success and after progress is hidden.
     */
    private fun call(request: Observable<BaseResponseModel>, done: () -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                mvpView.hideProgress()
                done()
            }, {
                mvpView.hideProgress()
                mvpView.showError(it.message)
            }))
    }
}
