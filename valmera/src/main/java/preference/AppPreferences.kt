/*
 * Wraps the private valmera_pref SharedPreferences and keeps in it one JSON object of download
 * events, keyed by download id.
 */
package preference

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/** The app's preferences (the shared "valmera_pref" file). */
@Singleton
class AppPreferences @Inject constructor(context: Context) {
    val prefs = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)

    /**
     * Records a finished or failed offline download: its state, when it ended ("-1" for a
     * failure) and the bytes fetched, one JSON object per download id, kept for the usage report.
     */
    fun trackDownload(id: String, state: Int, date: String, bytes: Long) {
        // This is read-modify-write: the whole map is loaded, or {} when nothing is stored yet.
        // One id's entry is then replaced, so calling again with id "a" overwrites its earlier
        // record while other ids stay.
        val events = org.json.JSONObject(prefs.getString(KEY_DOWNLOAD_EVENTS, null) ?: "{}")
        events.put(id, org.json.JSONObject().put("state", state).put("date", date).put("bytes", bytes))
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        prefs.edit().putString(KEY_DOWNLOAD_EVENTS, events.toString()).apply()
    }

    companion object {
        const val KEY_DOWNLOAD_EVENTS = "PREF_KEY_OFFLINE_DOWNLOAD_EVENTS"
    }
}
