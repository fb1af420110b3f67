/*
 * Creates the live class service and checks two things: it is in the foreground with its
 * notification from creation, and a start command with action "STOP" both stops it and ends its
 * foreground state.
 */
package co.valmera.app.ui.antmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import co.valmera.app.ui.antmedia.ui.session.LiveClassService;

@RunWith(RobolectricTestRunner.class)
public class LiveClassServiceTest {

    @Test
    public void runsInTheForegroundUntilToldToStop() {
        ServiceController<LiveClassService> controller = Robolectric.buildService(LiveClassService.class).create();
        LiveClassService service = controller.get();
        // "android.text" is the key under which a notification stores its main text.
        assertEquals("Live class in progress",
                shadowOf(service).getLastForegroundNotification().extras.getCharSequence("android.text").toString());

        // Flags 0 and start id 1. The "STOP" action alone triggers the shutdown.
        controller.withIntent(new Intent("STOP")).startCommand(0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
