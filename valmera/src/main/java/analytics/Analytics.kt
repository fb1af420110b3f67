/*
 * Thin entry points into AnalyticsTracker. sendEvent silently drops an event that has no name,
 * while track forwards as it is.
 */
package analytics

import android.content.Context

/** Sends a named analytics event with its properties. */
object Analytics {
    @JvmStatic
    fun sendEvent(name: String?, properties: Map<String, Any?>, context: Context?) {
        if (name != null) AnalyticsTracker.trackEvent(name, properties, context)
    }

    fun track(eventName: String, properties: Map<String, Any?>, context: Context?) =
        AnalyticsTracker.trackEvent(eventName, properties, context)
}
