/*
 * Checks the app's start: Robolectric builds Appx as the application, then SplashActivity requests
 * configuration and appsettings. It stores the results in its shared preferences and opens
 * MainActivity. A second test fails both requests and checks that tiles stored earlier survive and
 * home still opens. nextScreen polls for the started activity because the splash moves on only
 * after its asynchronous work. Teardown waits for replies, then clears the base url and the shared
 * login.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.Appx;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Appx, then the launcher, which stores the backend's configuration and tiles and opens the home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    /**
     * Polls up to 750 times at 20 ms, about 15 seconds, idling the main looper each round so
     * posted callbacks run. It stops at the first started activity and returns null if none starts
     * in time.
     */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 750 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void startLoadsConfigurationAndTilesThenOpensHome() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // Robolectric builds the application class from the manifest, so this confirms Appx is the
        // one in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Appx);

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = nextScreen(splash);

        assertNotNull(Backend.last("/get/configuration"));
        assertNotNull(Backend.last("/get/appsettings"));
        // The stored JSON is checked by content: the tiles must name TEST_PASS and the
        // configuration must hold enableReferEarn.
        assertTrue(splash.sharedpreferences.getString("TILES_CONFIG", "").contains("TEST_PASS"));
        assertTrue(splash.sharedpreferences.getString("CONFIGURATION_MODEL", "").contains("enableReferEarn"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once home is started.
        assertTrue(splash.isFinishing());
        // Building MainActivity from the very intent the splash sent checks that home can start
        // from what the splash stored.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void failedRequestsKeepStoredTilesAndStillOpenHome() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // Both startup requests fail with 500 and an empty JSON object.
        Backend.reply("GET", "/get/configuration", 500, "{}");
        Backend.reply("GET", "/get/appsettings", 500, "{}");
        // Tiles stored before the splash starts, in the preferences file the splash reads, stand
        // for a previous run's cache.
        RuntimeEnvironment.getApplication().getSharedPreferences("perfection_iasacademy", 0)
                .edit().putString("TILES_CONFIG", "{\"title\":\"kept\"}").apply();

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = nextScreen(splash);

        // The failed requests leave the stored tiles unchanged, and home still opens.
        assertEquals("{\"title\":\"kept\"}", splash.sharedpreferences.getString("TILES_CONFIG", null));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
