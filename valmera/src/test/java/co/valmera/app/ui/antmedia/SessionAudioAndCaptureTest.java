/*
 * Drives the headset receiver with explicit `ACTION_HEADSET_PLUG` broadcasts and reads the
 * `AudioManager` mode and speakerphone state after each one. It also creates the screen capture
 * service and stops it with a "STOP" command.
 */
package co.valmera.app.ui.antmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import co.valmera.app.R;
import co.valmera.app.ui.antmedia.ui.session.receiver.HeadSetConnectivityReceiver;
import co.valmera.app.ui.antmedia.ui.session.screensharing.ScreenCaptureService;

/** A live session's audio follows the wired headset; its screen capture runs in the foreground until stopped. */
@RunWith(RobolectricTestRunner.class)
public class SessionAudioAndCaptureTest {

    @Test
    public void aPluggedHeadsetTakesTheAudioFromTheSpeaker() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // `setClass` sends the broadcast to this receiver only. The "state" extra is 1 for plugged
        // in and 0 for unplugged.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).setClass(context, HeadSetConnectivityReceiver.class).putExtra("state", 1));
        // Robolectric delivers broadcasts on the main looper, so it must be idled before reading
        // the audio state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).setClass(context, HeadSetConnectivityReceiver.class).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Unplugging (state 0) turns the speaker back on.
        assertTrue(audio.isSpeakerphoneOn());
    }

    @Test
    public void screenCaptureShowsItsNotificationUntilStopped() {
        ServiceController<ScreenCaptureService> controller = Robolectric.buildService(ScreenCaptureService.class).create();
        ScreenCaptureService service = controller.get();
        assertEquals(service.getString(R.string.screen_capture_started),
                shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
        // Flags 0 and start id 1. The action alone asks the service to stop.
        controller.withIntent(new Intent("STOP")).startCommand(0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
