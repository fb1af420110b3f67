package analytics

import android.content.Context

/** The screens' analytics calls that name the context first; they go to [AnalyticsTracker2]. */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(context: Context?, name: String, properties: Map<String, Any?>?) =
        AnalyticsTracker2.trackEvent(name, properties ?: emptyMap(), context)

    /** The same call with the context last (the course editor). */
    fun trackEvent(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(context, name, properties)

    fun logEvent(context: Context?, name: String, properties: Map<String, Any?>?) = trackEvent(context, name, properties)
}
