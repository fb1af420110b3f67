/*
 * Launches the given intent as is and hands back the generic result JSON, so whatever the player
 * puts in its extras arrives as text.
 */
package og

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.gson.JsonObject

/** Opens the online player and hands back, once it closes, the content and where the viewer stopped. */
class PlayerContract : ActivityResultContract<Intent, JsonObject?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): JsonObject? = resultJson(resultCode, intent)
}
