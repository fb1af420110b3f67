/*
 * Turns the bridge's JSON strings into event, deep-link and content models with one shared Gson.
 * Null, blank or unparsable text, and text that does not fit the model, give null instead of
 * throwing, so callers must check the result.
 */
package webstore

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.event.EventModel
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import com.google.gson.Gson

/** Reads the JSON the store web page hands the app's bridge; null for empty or malformed text. */
object JsonModelParser {
    private val gson = Gson()

    private fun <T> parse(json: String?, type: Class<T>): T? =
        if (json.isNullOrBlank()) null else try {
            // The text "null" also yields null here.
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }

    fun parseEvent(json: String?): EventModel? = parse(json, EventModel::class.java)

    fun parseDeeplinkModel(json: String?): DeeplinkModel? = parse(json, DeeplinkModel::class.java)

    /**
     * Same as parseDeeplinkModel.
     */
    fun parseDeeplink(json: String?): DeeplinkModel? = parseDeeplinkModel(json)

    fun parseContent(json: String?): ContentBaseModel? = parse(json, ContentBaseModel::class.java)
}
