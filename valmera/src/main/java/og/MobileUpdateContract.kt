/*
 * Passes the given intent through unchanged to launch it, and turns the result into JSON with the
 * shared resultJson helper, so the status follows the result code.
 */
package og

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.gson.JsonObject

/** Opens the screen a deeplink of the store page names and hands back its result as JSON for the page. */
class MobileUpdateContract : ActivityResultContract<Intent, JsonObject?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): JsonObject? = resultJson(resultCode, intent)
}
