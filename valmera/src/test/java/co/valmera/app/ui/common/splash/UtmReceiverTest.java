/*
 * Robolectric tests for UtmReceiver and UtmUpdateService. The receiver gets an install-referrer
 * broadcast and starts the service with an ACTION_SAVE_UTM intent. Running that intent and then an
 * ACTION_POST_UTM intent through the service posts the referrer's utm parameters to /v1/user/utm
 * on the Backend server. The second test wraps the context to record whether
 * startForegroundService is called.
 */
package co.valmera.app.ui.common.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.LoginTest;
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class UtmReceiverTest {
    @Test
    public void theInstallReferrerIsSavedThenSentAsTheCampaign() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        Application app = RuntimeEnvironment.getApplication();
        // The referrer extra is a query-style string; its utm_ keys are expected back as JSON
        // fields in the posted body.
        new UtmReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=spring"));

        // Robolectric records the started service intent without running it, so the test runs it
        // through the service by hand.
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_SAVE_UTM", save.getAction());
        // Save runs before post so that the post has saved values to send; the start ids 1 and 2
        // keep the two commands apart.
        Robolectric.buildService(UtmUpdateService.class, save).create().startCommand(0, 1);
        Robolectric.buildService(UtmUpdateService.class, new Intent("ACTION_POST_UTM")).create().startCommand(0, 2);

        LoginTest.await(() -> Backend.last("/v1/user/utm") != null);
        String body = Backend.last("/v1/user/utm").body;
        // Passing the body as the message prints it if the check fails.
        assertTrue(body, body.contains("\"utm_source\":\"google\"") && body.contains("\"utm_campaign\":\"spring\""));
    }

    @Test
    public void theReferrerStartsThePlainServiceAsItNeverGoesForeground() {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] foreground = {false};
        // The wrapper flags any startForegroundService call but still delegates it, so the started
        // intent is recorded either way.
        new UtmReceiver().onReceive(new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                foreground[0] = true;
                return super.startForegroundService(service);
            }
        }, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=google"));

        assertFalse(foreground[0]);
        // The service intent still reaches the application's record, through a plain start.
        assertEquals("ACTION_SAVE_UTM", shadowOf(app).getNextStartedService().getAction());
    }
}
