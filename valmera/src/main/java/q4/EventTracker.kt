/*
 * Two static entry points, callable from Java, forward to AnalyticsTracker.trackEvent. trackEvent
 * takes the context first and turns null properties into an empty map.
 */
package q4

import analytics.AnalyticsTracker
import android.content.Context

/** Logs a named event with its properties. */
object EventTracker {
    @JvmStatic
    fun logEvent(name: String, properties: Map<String, Any?>, context: Context?) =
        AnalyticsTracker.trackEvent(name, properties, context)

    @JvmStatic
    fun trackEvent(context: Context?, name: String, properties: Map<String, Any?>?) =
        AnalyticsTracker.trackEvent(name, properties ?: emptyMap(), context)
}
