package analytics

import android.content.Context
import android.util.Log

/** Records the app's analytics events (the analytics SDKs are not part of this build: events go to the log). */
object AnalyticsTracker2 {
    @JvmStatic
    fun trackEvent(name: String, properties: Map<String, Any?>, context: Context?) {
        Log.d("Analytics", "$name $properties")
    }

    @JvmStatic
    fun logEvent(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(name, properties, context)

    @JvmStatic
    fun logCleverTapEvent(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(name, properties, context)

    /** Names the user that the next events are about. */
    @JvmStatic
    fun identify(userId: Int, userType: Int, orgId: Int, context: Context?) =
        trackEvent("identify", mapOf("userId" to userId, "userType" to userType, "orgId" to orgId), context)

    @JvmStatic
    fun track(name: String, properties: Map<String, Any?>, context: Context?) = trackEvent(name, properties, context)

    fun onNewSession(userId: Any?, orgId: Any?, mobile: String?, context: Context?) {
        trackEvent("session_start", mapOf("userId" to userId, "orgId" to orgId, "mobile" to mobile), context)
    }
}
