/*
 * Builds a Configuration for one locale; a null language falls back to "en" and a null country to
 * none, so (null, null) yields plain English.
 */
package lg

import android.content.res.Configuration
import java.util.Locale

object LocaleConfig {
    fun createConfiguration(language: String?, country: String?): Configuration {
        val configuration = Configuration()
        configuration.setLocale(Locale(language ?: "en", country ?: ""))
        return configuration
    }
}
