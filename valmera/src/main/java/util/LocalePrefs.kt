/*
 * Writes the language and country as strings to the private preference file named by
 * LocalePreferences.PREFS; apply saves in the background without blocking the caller.
 */
package util

import android.content.Context
import lg.LocalePreferences

/** Saves the chosen language and country; lg.LocalePreferences reads them back. */
class LocalePrefs(context: Context) {
    private val prefs = context.getSharedPreferences(LocalePreferences.PREFS, Context.MODE_PRIVATE)

    fun setLanguage(language: String) = prefs.edit().putString("language", language).apply()

    fun setCountry(country: String) = prefs.edit().putString("country", country).apply()
}
