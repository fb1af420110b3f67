/*
 * Stores a JSON array of two package names under "packages" in the "blocked_packages" preferences.
 * Only one of them is installed in Robolectric's shadow package manager. The player is then opened
 * with an intent from its Launcher. The test waits for an AlertDialog, checks that the message
 * lists only the installed package, and shows that the activity finishes only once the positive
 * button is pressed.
 */
package co.valmera.app.ui.common.offline.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import co.valmera.app.data.model.videostore.content.ContentBaseModel;

/** The online player stops behind a warning that closes it when one of the institute's blocked apps is installed. */
@RunWith(RobolectricTestRunner.class)
public class OnlineExoPlayerActivityTest {
    @Test
    public void anInstalledBlockedAppPausesTheVideoBehindAWarningThatClosesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("blocked_packages", Context.MODE_PRIVATE).edit()
                .putString("packages", "[\"com.screen.recorder\",\"com.not.installed\"]").commit();
        PackageInfo recorder = new PackageInfo();
        recorder.packageName = "com.screen.recorder";
        shadowOf(app.getPackageManager()).installPackage(recorder);
        ContentBaseModel content = new ContentBaseModel();
        content.setUrl("https://v.example/9.m3u8");
        Intent intent = OnlineExoPlayerActivity.Launcher.INSTANCE.createSamplingIntent(app, content, 1, false, null);
        OnlineExoPlayerActivity player = Robolectric.buildActivity(OnlineExoPlayerActivity.class, intent).setup().get();
        // Polls up to 3000 times with a 20 ms sleep, about a minute at most. The main looper is
        // idled on each pass so that work posted to it can show the dialog.
        for (int i = 0; i < 3000 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(warning).getMessage().toString();
        assertTrue(message.contains("com.screen.recorder"));
        assertFalse(message.contains("com.not.installed"));
        // Before the button is pressed, the dialog alone stops playback and the activity stays
        // open.
        assertFalse(player.isFinishing());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted, after which the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }
}
