/*
 * Builds and shows a dialog with the achievement's title and subtitle. OK sends the sharing text
 * through the system share chooser; cancel just dismisses.
 */
package sharing

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import callbacks.ActivityCallback
import co.valmera.app.ui.common.appSharability.data.AppSharingData

/** The achievement a home offers to share: its title and text, and a button that shares the text. */
class AppSharingDialogHelper private constructor(
    private val activity: Activity,
    private val data: AppSharingData,
    private val callback: ActivityCallback
) {
    /**
     * Each call builds a new dialog, so calling show twice shows two.
     */
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(data.title)
            .setMessage(data.subTitle)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data.sharingText)
                // When no app can take a plain-text send, nothing is started, which avoids an
                // ActivityNotFoundException.
                if (share.resolveActivity(activity.packageManager) != null) activity.startActivity(Intent.createChooser(share, data.title))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, data: AppSharingData, callback: ActivityCallback) = AppSharingDialogHelper(activity, data, callback)
    }
}
