/*
 * Holds the payment launcher contract and the resultJson helper. All three contracts in this
 * package use that helper to turn an activity result into JSON.
 */
package og

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.gson.JsonObject

/**
 * Opens a payment screen (the intent a payment deeplink builds) and hands back what it answered: the result
 * code as "status" (success or failure) and every extra of the result.
 */
class PaymentContract : ActivityResultContract<Intent, JsonObject?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): JsonObject? = resultJson(resultCode, intent)
}

/** A screen's result as JSON: "status" and each extra, as text. */
internal fun resultJson(resultCode: Int, intent: Intent?): JsonObject = JsonObject().apply {
    // Any code other than RESULT_OK, including a cancel, becomes failure.
    addProperty("status", if (resultCode == Activity.RESULT_OK) "success" else "failure")
    // A null intent or no extras leaves only status. An extra named status overwrites it, since a
    // later property replaces an earlier one.
    intent?.extras?.let { extras ->
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            addProperty(key, extras.get(key)?.toString())
        }
    }
}
