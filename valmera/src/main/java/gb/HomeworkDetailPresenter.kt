/*
 * Serves the student's homework screen. fetchHomeworkDetail loads the homework with the student's
 * answers, and submitHomework or resubmitHomework build a JSON body and hand it to send, which
 * picks the matching server call. All calls are added to compositeDisposable, run on
 * schedulerProvider.io(), report on schedulerProvider.ui() and reach the view only while it is
 * attached. The remaining helpers read settings and roles through the shared base presenter.
 */
package gb

import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The student's homework: its detail with the student's answers, a submission and a resubmission. */
class HomeworkDetailPresenter<V : HomeworkDetailView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), s5.Presenter<V> {

    /** The org's voice-memo setting (YES lets answers be recorded). */
    fun getVoiceMemoSetting(): Int = getDataManager().getAudioRecordingSetting()

    fun getPermissions(vararg permissions: String): List<PermissionEnum> = getPermissionEnumsList(*permissions)

    fun isParentLogin(): Boolean = isParent()

    fun fetchHomeworkDetail(homeworkId: Int) {
        // Progress is shown without an attachment check, so the view must be attached when this is
        // called.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchMyAssignment(homeworkId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                val detail = it.data
                // A response without data gets the same toast as a failed request.
                if (detail == null) mvpView.showToastRes(R.string.error_loading_homework_try_again) else mvpView.showHomeworkDetail(detail)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.error_loading_homework_try_again)
            }))
    }

    /** The first submission: the uploaded [attachments]. */
    fun submitHomework(homeworkId: Int, attachments: ArrayList<Attachment>) =
        send(homeworkId, JsonObject().apply { add("attachments", toJson(attachments)) }, false)

    /** A resubmission: the new [attachments], and the answers on the server the student removed. */
    fun resubmitHomework(homeworkId: Int, attachments: ArrayList<Attachment>, deleted: ArrayList<Attachment>) =
        send(homeworkId, JsonObject().apply {
            add("attachments", toJson(attachments))
            // Only the ids of removed answers are sent, so two removed attachments with ids 4 and
            // 9 give [4,9].
            add("deletedAttachments", JsonArray().apply { deleted.forEach { add(it.id) } })
        }, true)

    /**
     * Each attachment keeps only url, fileName and format, and any other field is left out of the
     * body.
     */
    private fun toJson(attachments: ArrayList<Attachment>) = JsonArray().apply {
        attachments.forEach {
            add(JsonObject().apply {
                addProperty("url", it.url)
                addProperty("fileName", it.fileName)
                addProperty("format", it.format)
            })
        }
    }

    private fun send(homeworkId: Int, body: JsonObject, isResubmission: Boolean) {
        // isResubmission picks the call and is passed back to the view, so both submit paths share
        // one result handler.
        val call = if (isResubmission) getDataManager().resubmitAssignment(homeworkId, body) else getDataManager().submitAssignment(homeworkId, body)
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // hideSubmitProgress is called only on failure; on success only
                // onAssignmentSubmitted is called.
                if (isViewAttached) mvpView.onAssignmentSubmitted(isResubmission)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideSubmitProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }
}
