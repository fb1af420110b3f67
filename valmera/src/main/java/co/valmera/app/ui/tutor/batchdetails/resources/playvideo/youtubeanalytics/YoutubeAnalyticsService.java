/*
 * Forwards video-viewing analytics to a presenter on a background worker thread. For each queued
 * intent, it first builds a Dagger component from the application component and injects the
 * presenter. It then copies the intent's four string extras into fields, packs them into a JSON
 * object and passes it to the presenter's sendYoutubeAnalytics. When the service is destroyed, it
 * detaches the presenter if injection ever ran.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics;

import android.app.IntentService;
import android.content.Intent;

import co.valmera.app.ValmeraApplication;

import component.DaggerComponentBuilder;

import module.ActivityModule;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import pc.AnalyticsPresenter;

public class YoutubeAnalyticsService extends IntentService {

    public String sourceId;
    public String source;
    public String videoId;
    public String duration;

    @Inject
    public AnalyticsPresenter injectDependencies;

    public YoutubeAnalyticsService() {
        super("SubscriberUpdateService");
        // Redelivery makes the system restart the service with the same intent if the process dies
        // before onHandleIntent returns.
        setIntentRedelivery(true);
    }

    public final void injectDependencies() {
        DaggerComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        if (injectDependencies != null)
            injectDependencies.onDetach();
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // Injection runs for every intent, so the presenter field is replaced before each use.
        injectDependencies();
        if (intent != null) {
            try {
                sourceId = intent.getStringExtra("PARAM_SOURCE_ID");
                source = intent.getStringExtra("PARAM_SOURCE");
                videoId = intent.getStringExtra("PARAM_VIDEO_ID");
                duration = intent.getStringExtra("PARAM_DURATION");

                // A missing extra reads as null, and put with a null value leaves that key out of
                // the object.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source", source);
                jsonObject.put("sourceId", sourceId);
                jsonObject.put("videoId", videoId);
                jsonObject.put("duration", duration);
                injectDependencies.sendYoutubeAnalytics(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
