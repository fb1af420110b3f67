/*
 * Each request shows loading (the reminder excepted), runs on the io scheduler and reports on the
 * ui scheduler, but only while a view is attached. The attachment overrides derive a file's name
 * and type from its path. They also place downloads under a folder built from the batch id, so
 * setBatchId belongs before any download.
 */
package mvp

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import base.AttachmentHelper
import com.google.gson.JsonObject
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * One student's homework as the tutor reviews it (StudentHwActivity): loads the submission, saves
 * its status, remarks and remark attachments, and reminds the student. It names the attachments'
 * files for their lists.
 */
class StudentHwPresenter<V : ActivityPayFeeBinding> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), AttachmentHelper {

    /**
     * Only used to build the download folder; it is null until setBatchId is called.
     */
    private var batchId: String? = null

    fun setBatchId(batchId: String) {
        this.batchId = batchId
    }

    fun getAudioRecordingSetting(): Int = getDataManager().getAudioRecordingSetting()

    fun buildPermissionArray(vararg permissions: String): List<PermissionEnum> = getPermissionEnumsList(*permissions)

    /**
     * Drops any query string, then everything up to the last slash: "docs/notes.PDF?v=2" gives
     * "notes.PDF", and a null path gives an empty name.
     */
    override fun getDisplayName(path: String?): String = path.orEmpty().substringBefore('?').substringAfterLast('/')

    /**
     * The lowercased text after the name's last dot: "notes.PDF" gives "pdf", and a name with no
     * dot gives an empty type.
     */
    override fun getFileType(path: String?): String = getDisplayName(path).substringAfterLast('.', "").lowercase()

    /**
     * With no batch id set, the folder is "homework/".
     */
    override fun getDownloadPath(): String = "homework/" + (batchId ?: "")

    fun fetchStudentHomework(hwId: Int, studentHwId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().fetchStudentHomework(hwId, studentHwId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A response can land after the screen has gone; this check keeps it from touching
                // a detached view.
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showDetails(it.data)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showErrorRes(R.string.error_loading_homework_try_again)
            }))
    }

    fun updateStudentHomework(hwId: Int, studentHwId: Int, request: JsonObject) {
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().updateStudentHomework(hwId, studentHwId, request)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.onSaveSuccess()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }

    /**
     * Runs without a loading indicator; the only outcome is a message or an error.
     */
    fun remindStudent(hwId: Int, studentHwId: Int) {
        compositeDisposable.add(getDataManager().remindStudentHomework(hwId, studentHwId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) mvpView.showMessageRes(R.string.reminder_sent)
            }, {
                if (isViewAttached) mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }
}
