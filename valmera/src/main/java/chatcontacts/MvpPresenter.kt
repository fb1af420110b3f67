/*
 * What the new-conversation screen calls on its presenter: attach, detach, load contacts, and map
 * permission names to permission enums.
 */
package chatcontacts

import rebus.permissionutils.PermissionEnum

/** The new-conversation screen's presenter. */
interface MvpPresenter<V : ChatContactsView> {
    fun onAttach(view: V)
    fun onDetach()
    fun loadContacts()
    fun getPermissionRequests(vararg permissions: String): Array<PermissionEnum>
}
