/*
 * Callbacks MvpPresenter makes when a page of users arrives and after a delete succeeds.
 */
package fe

import co.valmera.app.data.model.user.DeleteUserApiModel
import s5.MvpView

/** The registered users screen: a page of users loaded, and a reload after users are deleted. */
interface DeleteUserView : MvpView {
    fun onUsersLoaded(data: DeleteUserApiModel.DeleteUsersData?)
    fun onRefresh()
}
