/*
 * Callbacks FolderDetailPresenter uses to hand over a loaded folder, ask for a refresh after a
 * file change, report a finished update and hide the second progress indicator, plus a retry
 * callback.
 */
package j7

import co.valmera.app.data.model.freeresources.FolderDetailModel
import s5.MvpView

/** The folder-detail screen, as its presenter tells it. */
interface FolderDetailMvpView : MvpView {
    fun onFolderDetailLoaded(folderDetail: FolderDetailModel.FolderDetail)
    fun retryFolderDetail()
    fun refreshFolderDetail()
    fun onFolderUpdateSuccess()
    fun hideProgress2()
}
