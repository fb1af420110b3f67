package q4

import android.content.Context

/** Tracks an analytics event the store web page names (the app's tracker, analytics.AnalyticsTracker2). */
object AnalyticsTracker2 {
    fun track(context: Context, event: String?, properties: Map<String, Any?>?) {
        analytics.AnalyticsTracker2.track(event ?: return, properties.orEmpty(), context)
    }
}
