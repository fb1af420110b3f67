/*
 * Opens the same valmera_pref file and reads two stored values, returning null when a key is
 * absent. The organization settings are stored as JSON and parsed with Gson on every call, so each
 * call returns a new object.
 */
package preferences

import android.content.Context
import co.valmera.app.data.model.splash.OrgSettingsResponse
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the settings the network layer sends with each request from the app's preferences (the
 * "valmera_pref" file ApiRepository writes): the organization's settings and the WebEngage user id.
 */
@Singleton
class PreferenceHelper @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)

    fun getOrgSettings(): OrgSettingsResponse? {
        val json = prefs.getString("PREF_KEY_ORG_SETTINGS", null) ?: return null
        return Gson().fromJson(json, OrgSettingsResponse::class.java)
    }

    fun getWebEngageLuid(): String? = prefs.getString("PREF_KEY_WEBENGAGE_LUID", null)
}
