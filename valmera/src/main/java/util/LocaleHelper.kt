/*
 * Saves a language and country through LocalePrefs and sets the JVM default locale at once, so
 * later Locale.getDefault calls return it.
 */
package util

import android.content.Context
import java.util.Locale

object LocaleHelper {
    /** Stores the locale and makes it the process default, so screens started next use it. */
    fun save(context: Context, language: String, country: String) {
        LocalePrefs(context).setLanguage(language)
        LocalePrefs(context).setCountry(country)
        Locale.setDefault(Locale(language, country))
    }
}
