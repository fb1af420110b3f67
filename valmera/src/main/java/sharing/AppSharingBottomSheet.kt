/*
 * Delegates straight to AppSharingDialogHelper, so both homes get the same dialog; @JvmStatic lets
 * Java call newInstance on the object directly.
 */
package sharing

import android.app.Activity
import callbacks.ActivityCallback
import co.valmera.app.ui.common.appSharability.data.AppSharingData

/** The student home's offer to share an achievement: the same offer as the tutor home's dialog. */
object AppSharingBottomSheet {
    @JvmStatic
    fun newInstance(activity: Activity, data: AppSharingData, callback: ActivityCallback) =
        AppSharingDialogHelper.newInstance(activity, data, callback)
}
