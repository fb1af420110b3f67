/*
 * Does one of two jobs per start on the app's API repository, chosen by the intent's action. It
 * either parses a UTM query string and saves it as JSON, or posts the saved value. Each start
 * stops itself by its own start id once its job ends, including after a failed post.
 */
package co.valmera.app.ui.common.splash.updateUtm

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.utm.UtmModel
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import lg.Logger

/**
 * Keeps the campaign an install came from. ACTION_SAVE_UTM stores the install referrer's UTM
 * parameters (PARAM_UTM_DATA, "utm_source=..&utm_medium=.."); ACTION_POST_UTM sends the stored
 * campaign to the server. The service stops itself when the work is done.
 */
class UtmUpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val repository = (application as ValmeraApplication).getComponent().apiRepository()
        when (intent?.action) {
            "ACTION_SAVE_UTM" -> {
                // Prefixed with "?" so Uri parses the data as a query. "utm_source=a&utm_medium=b"
                // gives a and b and null for the rest, and no data gives all nulls.
                val query = Uri.parse("?" + (intent.getStringExtra("PARAM_UTM_DATA") ?: ""))
                val utm = UtmModel(query.getQueryParameter("utm_source"), query.getQueryParameter("utm_medium"),
                    query.getQueryParameter("utm_campaign"), query.getQueryParameter("utm_term"),
                    query.getQueryParameter("utm_content"), query.getQueryParameter("utm_ad_id"))
                repository.saveUtm(Gson().toJson(utm))
                stopSelf(startId)
            }
            "ACTION_POST_UTM" -> {
                // Nothing saved means nothing to post.
                val saved = repository.getUtm()
                if (saved == null) {
                    stopSelf(startId)
                } else {
                    // Posted on the io scheduler. Success and error both stop this start, and an
                    // error is logged first.
                    repository.postUtm(saved).subscribeOn(Schedulers.io())
                        .subscribe({ stopSelf(startId) }, { Logger.logError(it); stopSelf(startId) })
                }
            }
            else -> stopSelf(startId)
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }
}
