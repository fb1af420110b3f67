/*
 * Decides from a stored licence text whether a downloaded video may still play. It parses the text
 * as JSON, or else as Base64 of JSON, then checks the asset and the expiry.
 */
package co.valmera.app.ui.common.offline.player

import android.util.Base64
import org.json.JSONObject

/** Reads the DRM licence kept with a downloaded video. */
object OfflinePlayerHelper {
    /**
     * The licence is the JSON (plain or Base64) the licence server gave for the asset, with its
     * expiry in milliseconds; one for another asset, unreadable or past its expiry counts as expired.
     */
    @JvmStatic
    fun isContentLicenceExpired(drmLicense: String?, assetId: String): Boolean {
        val json = try {
            JSONObject(drmLicense!!)
        } catch (e: Exception) {
            // A null licence fails both parses and counts as expired.
            try { JSONObject(String(Base64.decode(drmLicense, Base64.DEFAULT))) } catch (e: Exception) { return true }
        }
        // A licence without assetId passes, since the default is the asked id, and an empty asked
        // id skips the check.
        if (assetId.isNotEmpty() && json.optString("assetId", assetId) != assetId) return true
        // A missing expiry reads as 0, so it counts as expired.
        return json.optLong("expiry", 0L) < System.currentTimeMillis()
    }
}
