/*
 * Reports app visibility changes to analytics: when the observed lifecycle reaches ON_STOP or
 * ON_START, it sends an "app_state" event whose "app_current_state" entry holds the background or
 * foreground type from AppConstants, sent with the application context.
 */
package co.valmera.app

import analytics.AnalyticsTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import co.valmera.app.utils.AppConstants
import java.util.HashMap

class AppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        val map = HashMap<String, Any>()
        map["app_current_state"] = AppConstants.AppState.BACKGROUND.getType()
        AnalyticsTracker.trackEvent("app_state", map, ValmeraApplication.appContext)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        val map = HashMap<String, Any>()
        map["app_current_state"] = AppConstants.AppState.FOREGROUND.getType()
        AnalyticsTracker.trackEvent("app_state", map, ValmeraApplication.appContext)
    }
}
