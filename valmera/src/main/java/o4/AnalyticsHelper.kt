package o4

import analytics.AnalyticsTracker2
import android.content.Context

/** Sends one named analytics event with its properties. */
object AnalyticsHelper {
    @JvmStatic
    fun track(eventName: String, properties: HashMap<String, Any>, context: Context?) =
        AnalyticsTracker2.trackEvent(eventName, properties, context)
}
