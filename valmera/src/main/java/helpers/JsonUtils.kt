package helpers

import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /** Whether [text] parses as a JSON object. */
    @JvmStatic
    fun isStringJsonObject(text: String?): Boolean = try {
        text != null && JSONObject(text).let { true }
    } catch (e: JSONException) {
        false
    }
}
