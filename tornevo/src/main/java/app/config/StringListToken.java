/*
 * Gson type token for decoding a JSON array into a List of String.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<String>> {
}
