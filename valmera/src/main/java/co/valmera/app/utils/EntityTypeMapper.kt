package co.valmera.app.utils

import android.content.Context
import android.content.Intent

/** Shares the app's entities (a batch's invitation...) as text through the apps the device offers. */
class EntityTypeMapper private constructor() {

    fun share(message: String, context: Context) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The [unique] name when there is one, else [name] (a retried download's file name). */
    fun map(name: String?, unique: String?): String? = if (unique.isNullOrEmpty()) name else unique

    companion object {
        private val instance = EntityTypeMapper()

        fun getInstance(): EntityTypeMapper = instance
    }
}
