/*
 * Drives SubscriberUpdateService once with a type-2 job and checks the two requests it makes to
 * Backend. The watch-duration post must carry the id, the duration and a zero current watch
 * duration. A separate last-seek post must carry the seek value.
 */
package co.valmera.app.ui.common.jwplayer;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SubscriberUpdateServiceTest {

    /** A watch-duration update sends the watched time and then the last seek on its own. */
    @Test
    public void sendsWatchDurationAndLastSeek() throws Exception {
        // Backend.start returns the address the app's network calls use, so AppConfig.baseUrl is
        // set before the service is built.
        AppConfig.baseUrl = Backend.start("live-class-form");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriberUpdateService.class)
                .putExtra("PARAM_TYPE", 2).putExtra("PARAM_ID", "42").putExtra("PARAM_TIME_STAMP", "t1")
                .putExtra("PARAM_DURATION", 90L).putExtra("PARAM_LAST_SEEK", 30L);
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1; the requests are not yet complete when this returns.
        Robolectric.buildService(SubscriberUpdateService.class, intent).create().startCommand(0, 1);

        // The wait is on the last-seek request because it is the later of the two, so once it
        // arrives both bodies can be read.
        CreditInfoActivityTest.await(() -> Backend.last("/v1/subscriber/last-seek") != null);
        String watched = Backend.last("/v1/subscriber/watch-duration").body;
        // The intent gives no current watch duration and the body reports it as 0; the body itself
        // is the failure message, so a mismatch shows what was sent.
        assertTrue(watched, watched.contains("\"id\":\"42\"") && watched.contains("\"duration\":90") && watched.contains("\"currentWatchDuration\":0"));
        assertTrue(Backend.last("/v1/subscriber/last-seek").body.contains("\"lastSeek\":30"));
    }
}
