/*
 * A screen implements this so a dialog over it can turn Android permission names into permission
 * entries.
 */
package w5

import rebus.permissionutils.PermissionEnum

/** What a dialog shown over a screen asks of that screen: the permission entries for Android permission names. */
interface ActivityCallback {
    fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum>
}
