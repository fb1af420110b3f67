// Stand-in for the WebEngage SDK's LifeCycleCallbacks (not served).
package com.webengage.sdk.android.callbacks;

import android.content.Context;
import android.content.Intent;

public interface LifeCycleCallbacks {
    void onGCMMessageReceived(Context context, Intent message);
    void onGCMRegistered(Context context, String token);
    void onAppInstalled(Context context, Intent referrer);
    void onAppUpgraded(Context context, int oldVersion, int newVersion);
    void onNewSessionStarted();
}
