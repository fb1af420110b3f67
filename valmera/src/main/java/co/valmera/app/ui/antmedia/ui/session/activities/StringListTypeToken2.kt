/*
 * Gson type token for a nullable ArrayList of strings, with the same type as StringListTypeToken.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken2 : TypeToken<ArrayList<String>?>()
