/*
 * Holds only the Listener interface: the calls the menu makes on its host home, covering the
 * drawer, tabs, names and permissions.
 */
package navmenu

import co.valmera.app.data.model.tabs.BottomTabs
import rebus.permissionutils.PermissionEnum

/** The tutor home's menu: what its items ask of the home. */
class MenuFragment {
    interface Listener {
        fun onDrawerAction()
        fun setBottomTabs(tabs: ArrayList<BottomTabs>?)
        fun refreshTabFragments()
        fun passNameToFragment(name: String)
        fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum>
    }
}
