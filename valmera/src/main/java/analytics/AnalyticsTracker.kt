package analytics

import android.content.Context

/** The screens' analytics calls that name the context first; they go to [AnalyticsTracker2]. */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(context: Context?, name: String, properties: Map<String, Any?>?) =
        AnalyticsTracker2.trackEvent(name, properties ?: emptyMap(), context)

    fun logEvent(context: Context?, name: String, properties: Map<String, Any?>?) = trackEvent(context, name, properties)
}
