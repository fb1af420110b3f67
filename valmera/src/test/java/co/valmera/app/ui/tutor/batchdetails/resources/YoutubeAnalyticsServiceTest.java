/*
 * Runs the YouTube analytics service once with a source, a source id and a video id, and checks
 * the event it posts to the "push-analytics" backend. No duration extra is given, so the posted
 * body must leave out the duration field entirely.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class YoutubeAnalyticsServiceTest {

    /** A watched video's event is sent with the extras it was handed; a missing extra is left out. */
    @Test
    public void sendsTheWatchedVideoEvent() throws Exception {
        AppConfig.baseUrl = Backend.start("push-analytics");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeAnalyticsService.class)
                .putExtra("PARAM_SOURCE", "batch").putExtra("PARAM_SOURCE_ID", "7").putExtra("PARAM_VIDEO_ID", "abc123");
        // The service is created and started by hand, since nothing else in the test runs it.
        Robolectric.buildService(YoutubeAnalyticsService.class, intent).create().startCommand(0, 1);

        CreditInfoActivityTest.await(() -> Backend.last("/v1/analytics/youtube") != null);
        String body = Backend.last("/v1/analytics/youtube").body;
        assertTrue(body, body.contains("\"videoId\":\"abc123\"") && body.contains("\"sourceId\":\"7\"") && !body.contains("duration"));
    }
}
