/*
 * Handles referrer broadcasts by copying the "referrer" extra into an ACTION_SAVE_UTM intent for
 * UtmUpdateService, then passing the same broadcast to the analytics CampaignTrackingReceiver; any
 * exception is logged rather than thrown.
 */
package co.valmera.app.ui.common.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService
import com.google.android.gms.analytics.CampaignTrackingReceiver
import lg.Logger

class UtmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Without extras no service starts, but the broadcast is still forwarded below; a
            // missing referrer is sent as "".
            intent.extras?.let { bundle ->
                val utmData = bundle.getString("referrer") ?: ""
                val utmIntent = Intent(context, UtmUpdateService::class.java).apply {
                    action = "ACTION_SAVE_UTM"
                    putExtra("PARAM_UTM_DATA", utmData)
                }
                // A plain start: the service only stores the referrer and stops, and never calls
                // startForeground.
                context.startService(utmIntent)
            }
            CampaignTrackingReceiver().onReceive(context, intent)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
