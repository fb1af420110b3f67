/*
 * Each create call returns a new Gson with GsonBuilder's default settings.
 */
package jsonconfig

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Builds the Gson the API converters share: nulls are left out of request bodies. */
class GsonFactory {
    fun create(): Gson = GsonBuilder().create()
}
