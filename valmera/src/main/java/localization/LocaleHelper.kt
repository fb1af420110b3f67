/*
 * Sets the JVM's default locale and the context's resource configuration to the same language and
 * country.
 */
package localization

import android.content.Context
import java.util.Locale

/** Applies a language to the app's resources. */
object LocaleHelper {
    @JvmStatic
    fun setLocale(context: Context, languageCode: String, countryCode: String) {
        val locale = Locale(languageCode, countryCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Updates the configuration of these resources in place, so later lookups use the new
        // locale.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
