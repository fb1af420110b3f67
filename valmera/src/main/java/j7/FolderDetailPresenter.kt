/*
 * Holds one attached view and a CompositeDisposable of folder requests, all run on the io
 * scheduler and delivered on the main thread. getFolderDetail uses the main progress indicator and
 * reports a load failure as a string resource. Delete, add and remove go through send, which hides
 * the second indicator and then runs its success action or shows the error message. Adding or
 * removing a file asks the view to refresh the folder, while deleting reports an update success.
 */
package j7

import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.Logger
import repository.ApiRepository
import javax.inject.Inject

/** Loads a study-material folder and adds, removes and deletes its files on the server. */
class FolderDetailPresenter<V : FolderDetailMvpView> @Inject constructor(private val dataManager: ApiRepository) : FolderDetailMvpPresenter<V> {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var folderId = 0

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        // clear rather than dispose, so requests can be added again after the view reattaches;
        // replies that arrive after this find the view null.
        disposables.clear()
        view = null
    }

    override fun setFolderId(folderId: Int) {
        this.folderId = folderId
    }

    override fun getFolderDetail(folderId: Int) {
        view?.showProgress()
        disposables.add(dataManager.fetchStudyMaterialFolder(folderId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                // A reply with no data only hides progress and shows nothing else.
                it.data?.let { detail -> view?.onFolderDetailLoaded(detail) }
            }, {
                view?.hideProgress()
                view?.showErrorRes(R.string.error_loading)
            }))
    }

    override fun deleteFolder(folderId: Int) = send(dataManager.deleteStudyMaterialFolder(folderId)) { view?.onFolderUpdateSuccess() }

    override fun addAttachment(folderId: Int, attachment: Attachment) {
        // The body carries an attachments array even for a single file, so adding three files
        // takes three requests.
        val body = JsonObject().apply {
            addProperty("folderId", folderId)
            add("attachments", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("fileName", attachment.fileName)
                    addProperty("url", attachment.url)
                    addProperty("format", attachment.format)
                })
            })
        }
        send(dataManager.addStudyMaterialAttachments(body)) { view?.refreshFolderDetail() }
    }

    /**
     * Deletes by the attachment's own id, then asks the view to reload the folder.
     */
    override fun removeAttachment(folderId: Int, attachment: Attachment) =
        send(dataManager.deleteStudyMaterialAttachment(attachment.id)) { view?.refreshFolderDetail() }

    /**
     * Shared by delete, add and remove: hideProgress2 runs on either outcome, before the success
     * action or the error message.
     */
    private fun <T : Any> send(call: Observable<T>, done: () -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress2()
                done()
            }, {
                view?.hideProgress2()
                view?.showError(it.message)
            }))
    }

    /** The tutor owns the study material; a sub-admin may not change it. */
    override fun isOwner() = dataManager.getUserType() == AppConstants.UserType2.TUTOR.value

    /**
     * Editing is allowed for any user who is not a sub-admin, regardless of isOwner.
     */
    override fun canEditFolder() = !dataManager.isSubAdmin()

    override fun getPermissions(vararg permissions: String) = Logger.getPermissionEnums(*permissions)

    override fun getUploadToken() = dataManager
}
