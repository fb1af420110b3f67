/*
 * Funnels every overload into trackEvent(name, properties, context), which writes the event name
 * and its property map to the debug log under the tag Analytics. The other methods only reorder
 * arguments, turn a null properties map into an empty one, or build a fixed map for identify and
 * session start.
 */
package analytics

import android.content.Context
import android.util.Log

/** Records the app's analytics events (the analytics SDKs are not part of this build: events go to the log). */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(name: String, properties: Map<String, Any?>, context: Context?) {
        // The map prints through its toString, so an event login with userId 5 logs as "login
        // {userId=5}".
        Log.d("Analytics", "$name $properties")
    }

    /** The same call with the context first. */
    @JvmStatic
    fun trackEvent(context: Context?, name: String, properties: Map<String, Any?>?) =
        trackEvent(name, properties ?: emptyMap(), context)

    @JvmStatic
    fun logEvent(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(name, properties, context)

    fun logEvent(context: Context?, name: String, properties: Map<String, Any?>?) = trackEvent(context, name, properties)

    @JvmStatic
    fun logCleverTapEvent(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(name, properties, context)

    /** Names the user that the next events are about. */
    @JvmStatic
    fun identify(userId: Int, userType: Int, orgId: Int, context: Context?) =
        trackEvent("identify", mapOf("userId" to userId, "userType" to userType, "orgId" to orgId), context)

    @JvmStatic
    fun track(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(name, properties, context)

    /** An event the store web page names; none when it names no event. */
    fun track(context: Context, event: String?, properties: Map<String, Any?>?) {
        // The elvis return leaves before anything is logged when the page names no event.
        track(event ?: return, properties.orEmpty(), context)
    }

    fun onNewSession(userId: Any?, orgId: Any?, mobile: String?, context: Context?) {
        // Null arguments stay in the map and print as null.
        trackEvent("session_start", mapOf("userId" to userId, "orgId" to orgId, "mobile" to mobile), context)
    }
}
