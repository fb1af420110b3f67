/*
 * Holds an event name and a map of its properties, as Gson fills them; either stays null when its
 * key is absent.
 */
package co.valmera.app.data.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An analytics event the store web page asks the app to track: its name and properties. */
class EventModel {
    @Expose @SerializedName("event") var event: String? = null
    @Expose @SerializedName("properties") var properties: Map<String, Any?>? = null
}
