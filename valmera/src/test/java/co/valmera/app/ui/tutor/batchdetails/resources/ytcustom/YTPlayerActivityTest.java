/*
 * Tests the custom YouTube player screen without a real player: the player's WebView is found in
 * the view tree, and its JavaScript bridge is called directly to report that the player is ready
 * and playing. RxJava's computation scheduler is swapped for a TestScheduler, so watch time
 * advances only when the test moves the clock, and io work runs inline. The plugins are reset
 * after each test. One test follows cueing, the share bar and the watch-time event sent on
 * destroy; the other installs a blocked package and checks the warning that closes the player.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.ytcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import co.valmera.app.LoginTest;
import co.valmera.app.R;
import co.valmera.app.ui.common.appSharability.data.AppSharingData;
import co.valmera.app.ui.common.appSharability.data.TemplateData;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class YTPlayerActivityTest {

    @After
    public void tearDown() {
        // Undoes the scheduler handlers so the manual clock does not leak into other tests.
        RxJavaPlugins.reset();
    }

    private static ActivityController<YTPlayerActivity> start(AppSharingData share) {
        // vid123 is the video that gets cued and reported; the analytics intent's source extras
        // come from the string arguments passed here.
        Intent intent = YTPlayerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true, true, "vid123", "Physics batch", "batch", 42, share);
        return Robolectric.buildActivity(YTPlayerActivity.class, intent).setup();
    }

    /**
     * Depth-first search for the first WebView at or under the given view; returns null when there
     * is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The ready player cues the video; after three minutes of playing the share bar shows, and leaving records the time watched. */
    @Test
    public void cuesTheVideoOffersSharingAndRecordsTheWatchTime() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TemplateData template = new TemplateData(null, null, null, null, "Keep learning", "with us", null, null, null, null, null, null, "Valmera Academy", "Learn anywhere", null);
        ActivityController<YTPlayerActivity> controller = start(new AppSharingData(null, null, null, null, null, null, "Watch this", template, null, null, null, null));
        YTPlayerActivity activity = controller.get();
        WebView web = webView(activity.findViewById(R.id.youTubePlayerView));
        // The bridge is the object registered on the WebView under that name, so calling it stands
        // in for the page's JavaScript.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");

        bridge.sendReady();
        // Idling lets callbacks posted to the main thread run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Player commands reach the page as loaded URLs, so the last one shows the cue call for
        // vid123.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("cueVideo('vid123'"));

        bridge.sendStateChange("PLAYING");
        shadowOf(Looper.getMainLooper()).idle();
        // At exactly 180 seconds the bar is still hidden and one second later it shows, so it
        // appears only after more than 180 seconds of playing.
        clock.advanceTimeBy(180, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.whatsAppShareBar).getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.whatsAppShareBar).getVisibility());
        // The bar's texts come from the template inside the share data.
        assertEquals("Keep learning", ((TextView) activity.findViewById(R.id.tvTitle1)).getText().toString());
        assertEquals("Valmera Academy", ((TextView) activity.findViewById(R.id.tvOrgName)).getText().toString());

        // Leaving the screen starts the analytics service; its duration of 181 is the total time
        // the clock moved while playing.
        controller.pause().stop().destroy();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("181", sent.getStringExtra("PARAM_DURATION"));
        assertEquals("vid123 batch Physics batch", sent.getStringExtra("PARAM_VIDEO_ID") + " " + sent.getStringExtra("PARAM_SOURCE") + " " + sent.getStringExtra("PARAM_SOURCE_ID"));
    }

    /** A blocked app installed on the device pauses the video behind a warning naming it; its only button closes the player. */
    @Test
    public void anInstalledBlockedAppClosesThePlayer() throws Exception {
        // Two packages are blocked but only com.screen.recorder is installed, so the warning must
        // end with that name.
        RuntimeEnvironment.getApplication().getSharedPreferences("blocked_packages", 0).edit()
                .putString("packages", "[\"com.screen.recorder\",\"com.not.installed\"]").commit();
        PackageInfo recorder = new PackageInfo();
        recorder.packageName = "com.screen.recorder";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(recorder);

        YTPlayerActivity activity = start(null).get();
        // The warning may appear after setup returns, so the test waits for it.
        LoginTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.endsWith("com.screen.recorder"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
