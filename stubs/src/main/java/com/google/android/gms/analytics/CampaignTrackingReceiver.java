// Stand-in for Google Analytics' CampaignTrackingReceiver (com.google.android.gms:play-services-analytics):
// the only served release that holds it (8.4.0) calls play-services-basement internals that the
// basement the app's Firebase needs (18.x) no longer has. Google Analytics is not reachable here, so the
// stand-in keeps the last campaign referrer it was handed and reports it nowhere.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only stores the referrer; the Google Analytics receiver passes it on to its campaign
        // tracking service.
        if (intent != null && intent.getStringExtra("referrer") != null) {
            lastReferrer = intent.getStringExtra("referrer");
        }
    }

    public static String getLastReferrer() {
        return lastReferrer;
    }
}
