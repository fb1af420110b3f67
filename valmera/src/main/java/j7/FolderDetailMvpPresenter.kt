/*
 * Operations the folder-detail screen calls on its presenter: attaching and detaching the view,
 * loading and deleting a folder, adding and removing one attachment, ownership and edit checks,
 * permission mapping, and access to the ApiRepository.
 */
package j7

import co.valmera.app.data.model.notices.history.Attachment
import repository.ApiRepository
import rebus.permissionutils.PermissionEnum
import s5.Presenter

/** The folder-detail screen's presenter. */
interface FolderDetailMvpPresenter<V : FolderDetailMvpView> : Presenter<V> {
    fun attachView(view: V)
    fun detachView()
    fun setFolderId(folderId: Int)
    fun getFolderDetail(folderId: Int)
    fun deleteFolder(folderId: Int)
    fun addAttachment(folderId: Int, attachment: Attachment)
    fun removeAttachment(folderId: Int, attachment: Attachment)
    fun isOwner(): Boolean
    fun canEditFolder(): Boolean
    fun getPermissions(vararg permissions: String): Array<PermissionEnum>
    /**
     * Returns the ApiRepository itself.
     */
    fun getUploadToken(): ApiRepository
}
