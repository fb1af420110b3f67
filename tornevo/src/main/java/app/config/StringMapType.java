/*
 * Captures the generic type Map<String, String> so Gson can deserialize JSON objects into it.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType extends TypeToken<Map<String, String>> {
}
