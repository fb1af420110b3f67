/*
 * A confirm dialog for a feature the user cannot use yet: the positive button opens the screen of
 * the given deeplink through DeeplinkNavigator, and the negative one only closes the dialog.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import lg.DeeplinkNavigator

/** Offers the screen of [deeplinkModel] (the help chat, for an action the user may not take yet). */
class DeeplinkDialog(context: Context, deeplinkModel: DeeplinkModel) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.contact_us_to_enable_feature))
        // Nothing here dismisses the dialog, because an AlertDialog button closes it after the
        // click.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.chat_with_us)) { _, _ ->
            DeeplinkNavigator.navigate(context, deeplinkModel)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> dismiss() }
    }
}
