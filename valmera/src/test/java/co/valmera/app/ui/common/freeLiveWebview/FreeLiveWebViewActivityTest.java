/*
 * Builds FreeLiveWebViewActivity through its companion createIntent. An https URL must be loaded
 * in the WebView, and back must ask for confirmation before the screen finishes. A file URL must
 * be refused with a toast and close the screen. No Backend is started; the page load is seen
 * through the WebView shadow.
 */
package co.valmera.app.ui.common.freeLiveWebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.valmera.app.R;

@RunWith(RobolectricTestRunner.class)
public class FreeLiveWebViewActivityTest {

    @Test
    public void loadsTheLiveUrlAndAsksBeforeLeaving() {
        Intent intent = FreeLiveWebViewActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "https://live.example.com/room/42", false);
        FreeLiveWebViewActivity activity =
                Robolectric.buildActivity(FreeLiveWebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the URL handed to the WebView, so the load is checked without any
        // network.
        assertEquals("https://live.example.com/room/42", shadowOf(webView).getLastLoadedUrl());

        // Back does not finish the screen at once; it shows a dialog whose positive button must be
        // pressed.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the click run before the test checks that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAUrlThatIsNotAWebPage() {
        // A file: scheme URL is refused during creation, so setup alone shows the error toast and
        // finishes the screen.
        Intent intent = FreeLiveWebViewActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "file:///sdcard/x.html", true);
        FreeLiveWebViewActivity activity =
                Robolectric.buildActivity(FreeLiveWebViewActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.error_loading_please_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
