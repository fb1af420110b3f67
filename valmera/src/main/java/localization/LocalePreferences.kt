package localization

import android.content.Context

/** The app language the user chose: language and country codes, kept in preferences. */
class LocalePreferences(context: Context) {
    private val prefs = context.getSharedPreferences("locale_prefs", Context.MODE_PRIVATE)

    fun setLanguageCode(code: String) = prefs.edit().putString("language_code", code).apply()

    fun setCountryCode(code: String) = prefs.edit().putString("country_code", code).apply()

    fun getLanguageCode(): String? = prefs.getString("language_code", null)

    fun getCountryCode(): String? = prefs.getString("country_code", null)
}
