/*
 * Builds ACTION_SEND text intents, wraps them in the system chooser and starts them, through one
 * shared instance reached by getInstance. The coupon variants assemble their lines into one
 * message and hand it to share(message, context). That method adds FLAG_ACTIVITY_NEW_TASK, so a
 * non-activity context also works.
 */
package co.valmera.app.utils

import android.content.Context
import android.content.Intent

/** Shares the app's entities (a batch's invitation...) as text through the apps the device offers. */
class EntityTypeMapper private constructor() {

    fun share(message: String, context: Context) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shares a coupon: its name and code, then [message] (the app's link); [isGenericShare] 1 is the org's generic share. */
    fun shareCoupon(context: Context, message: String, name: String?, code: String?, isGenericShare: Int = 1) =
        share(context, message, name, code, isGenericShare)

    /** The coupon's share from its details screen: [label] (its discount) and [code], then [message]. */
    fun share(context: Context, message: String, label: String?, code: String?, isGenericShare: Int) =
        share(listOfNotNull(label, code?.let { "Coupon code: $it" }, message).joinToString("\n"), context)

    /** The [unique] name when there is one, else [name] (a retried download's file name). */
    fun map(name: String?, unique: String?): String? = if (unique.isNullOrEmpty()) name else unique

    companion object {
        private val instance = EntityTypeMapper()

        fun getInstance(): EntityTypeMapper = instance
    }
}
