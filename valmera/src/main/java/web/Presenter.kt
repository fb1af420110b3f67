/*
 * Passes the web screen's questions on to the repository and the permission helper, keeping no
 * state besides the attached view.
 */
package web

import co.valmera.app.data.model.base.UserBaseModel
import lg.Logger
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import javax.inject.Inject

/** What the common web view asks of the session: the user, the page hash and permission lists. */
open class Presenter<V> @Inject constructor(private val dataManager: ApiRepository) {
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    /**
     * Read from the repository on each access, not cached.
     */
    val currentUser: UserBaseModel
        get() = dataManager.getCurrentUser()

    /** The session's access token, which the pages take in place of "{hash}" in their address. */
    fun getHash(): String? = dataManager.getAccessToken()

    /**
     * Both permission methods forward the names unchanged to Logger; one returns a list and the
     * other an array.
     */
    fun getRequiredPermissions(vararg permissions: String): List<PermissionEnum> = Logger.getPermissionEnumsList(*permissions)

    fun getPermissionRequests(vararg permissions: String): Array<PermissionEnum> = Logger.getPermissionEnums(*permissions)
}
