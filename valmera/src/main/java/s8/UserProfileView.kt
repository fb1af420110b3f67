/*
 * Each callback answers one UserProfilePresenter request on the ui scheduler; progress and errors
 * come through MvpView's members.
 */
package s8

import co.valmera.app.data.model.studentprofile.TabsResponseModel
import s5.MvpView

/** The user-profile screen, as its presenter reaches it. */
interface UserProfileView : MvpView {
    fun onProfileLoaded(response: TabsResponseModel.TabsResponse?)
    fun setUserName(name: String)
    fun setActiveStatus(status: Int)
    fun onProfileImageUpdated(url: String)
    fun onProfileImageDeleted()
}
