package app.analytics;

import android.content.SharedPreferences;

/**
 * Watches SharedPreferences for changes to the IABTCF_TCString entry
 * and asks the upload scheduler to run after 500 ms when it changes.
 */
public final class ConsentChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** Reference to EventSink for accessing logger and upload scheduler */
    public EventSink app;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        EventSink eventSink = this.app;
        // getClass() throws NullPointerException here if app was never set, so a missing sink
        // fails on every preference change, not only on the consent key.
        eventSink.getClass();
        // IABTCF_TCString = IAB Transparency and Consent Framework consent string
        if ("IABTCF_TCString".equals(key)) {
            eventSink.zzj().info.log("IABTCF_TCString change picked up in listener.");
            UploadScheduler uploadScheduler = eventSink.uploadScheduler;
            com.google.android.gms.common.internal.K.i(uploadScheduler);
            // Only the IABTCF_TCString key reaches this point; any other key leaves the scheduler
            // untouched. Repeated changes each request a run 500 ms out.
            uploadScheduler.schedule(500L);
        }
    }
}
