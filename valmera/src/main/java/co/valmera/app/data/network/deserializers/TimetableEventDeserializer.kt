/*
 * Gson deserializer for TimetableEvent that reads the element as a JSON object and then returns
 * null, so every value it produces is null.
 */
package co.valmera.app.data.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import co.valmera.app.data.model.timetable.TimetableEvent

import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class TimetableEventDeserializer : JsonDeserializer<TimetableEvent> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TimetableEvent? {
        // No event type is mapped here, so every element yields null
        if (!json.asJsonObject.isJsonNull) {
            // The asJsonObject call in the condition above throws Gson's IllegalStateException for
            // arrays, primitives or JSON null, so only object input reaches the return.
            json.asJsonObject
        }
        return null
    }
}
