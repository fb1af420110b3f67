package home

import rebus.permissionutils.PermissionEnum

/** What the student home tab asks of its home. */
interface HomeFragmentListener {
    fun onHomeAction()
    fun onFragmentReady()
    fun saveBlockedPackages(blockedPackages: ArrayList<String>)
    fun checkPermissions(vararg permissions: String): Array<PermissionEnum>
}
