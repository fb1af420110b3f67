/*
 * Offers Java callers a static entry point that forwards straight to AnalyticsTracker.trackEvent.
 */
package o4

import analytics.AnalyticsTracker
import android.content.Context

/** Sends one named analytics event with its properties. */
object AnalyticsHelper {
    @JvmStatic
    fun track(eventName: String, properties: HashMap<String, Any>, context: Context?) =
        AnalyticsTracker.trackEvent(eventName, properties, context)
}
