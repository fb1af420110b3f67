// Stand-in for the WebEngage SDK's activity lifecycle hook (not served): it tracks nothing.
package com.webengage.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Each callback is empty here, unlike WebEngage's, which reports activity changes to its SDK.
 */
public class WebEngageActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public WebEngageActivityLifeCycleCallbacks(Application application, WebEngageConfig config) {
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
