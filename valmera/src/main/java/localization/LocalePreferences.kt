/*
 * Writes the chosen codes under the keys language and country in a private preferences file; apply
 * saves them in the background.
 */
package localization

import android.content.Context

/** The app language the user chose, saved where lg.LocalePreferences (the start and every screen) reads it. */
class LocalePreferences(context: Context) {
    private val prefs = context.getSharedPreferences(lg.LocalePreferences.PREFS, Context.MODE_PRIVATE)

    fun setLanguageCode(code: String) = prefs.edit().putString("language", code).apply()

    fun setCountryCode(code: String) = prefs.edit().putString("country", code).apply()
}
