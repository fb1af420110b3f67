/*
 * Builds a dialog from the sharing data but does not show it. Its share button opens the system
 * chooser, titled with data.title, for a plain-text send of data.sharingText. As with any
 * AlertDialog button, tapping share also closes the dialog.
 */
package x5

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import w5.ActivityCallback
import co.valmera.app.R
import co.valmera.app.ui.common.appSharability.data.AppSharingData

/** The dialog offering to share an achievement (AppSharingData): its title and subtitle, and a share button sending its text. */
object AppSharingDialogHelper {

    @JvmStatic
    fun create(context: Context, data: AppSharingData, callback: ActivityCallback): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(data.title)
            .setMessage(data.subTitle)
            .setPositiveButton(R.string.share) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data.sharingText)
                context.startActivity(Intent.createChooser(send, data.title))
            }
            .create()
}
