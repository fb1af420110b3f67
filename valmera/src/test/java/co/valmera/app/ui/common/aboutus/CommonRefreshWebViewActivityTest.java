/*
 * Robolectric tests for the web view screen that reloads when it is returned to. One test checks
 * that a coupon event posted on the application's chat store reaches the loaded page as a
 * JavaScript call. The other checks that a file-chooser result or a permission answer handed back
 * while the screen is paused leaves the page unreloaded, while a plain pause and resume reloads it
 * once. Both tests build the activity with a PARAM_URL extra and read the WebView through its
 * shadow, which records loaded URLs, evaluated JavaScript and reload counts.
 */
package co.valmera.app.ui.common.aboutus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import m4.CouponCreatedEvent;

@RunWith(RobolectricTestRunner.class)
public class CommonRefreshWebViewActivityTest {

    @Test
    public void aCouponMadeElsewhereIsToldToThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRefreshWebViewActivity.class)
                .putExtra("PARAM_URL", "http://127.0.0.1/coupons");
        // setup() drives the activity through create, start and resume, so the page has already
        // been loaded by the time the WebView is looked up.
        CommonRefreshWebViewActivity activity = Robolectric.buildActivity(CommonRefreshWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/coupons", shadowOf(webView).getLastLoadedUrl());

        // The page subscribes to the events on an io thread and an event posted before that is not kept: post until told.
        for (int i = 0; i < 3000 && shadowOf(webView).getLastEvaluatedJavascript() == null; i++) {
            ((ValmeraApplication) activity.getApplication()).getChatStore().post(new CouponCreatedEvent());
            // Idling the main looper runs main-thread work queued since the last round, so a
            // JavaScript call posted there is recorded before the loop condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            // 3000 rounds of at least 20 ms cap the wait at about a minute; after that the
            // assertion below fails on a null instead of the test hanging.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals("javascript:onMobileUpdate('COUPON_CREATED')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** A file picked for the page, or a permission answered, is kept: only a return from elsewhere reloads the page. */
    @Test
    public void aPickedFileReachesThePageWithoutAReload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRefreshWebViewActivity.class)
                .putExtra("PARAM_URL", "https://forms.example/enquiry");
        ActivityController<CommonRefreshWebViewActivity> controller = Robolectric.buildActivity(CommonRefreshWebViewActivity.class, intent).setup();
        CommonRefreshWebViewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);
        List<Uri[]> picked = new ArrayList<>();
        // The callback is picked::add, so whatever Uri array the activity hands back is captured;
        // the params ask for one file of any MIME type, and createIntent gives the GET_CONTENT
        // intent the activity can start for the pick.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, picked::add, new WebChromeClient.FileChooserParams() {
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
        });
        Uri file = Uri.parse("content://files/marksheet.pdf");
        // Pausing before the result and resuming after it matches a result arriving while another
        // activity was in front; the resume that follows is the one that must not reload.
        controller.pause();
        // receiveResult needs the intent the activity started for the chooser, taken from the
        // shadow's queue of started activities, so the result matches the pending request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        controller.resume();
        assertEquals(file, picked.get(0)[0]);
        assertEquals(0, shadowOf(webView).getReloadInvocations());

        controller.pause();
        // Request code 100 with CAMERA granted is handed straight to the activity, again between a
        // pause and a resume.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertEquals(0, shadowOf(webView).getReloadInvocations());

        // With no result or permission answer in between, this pause and resume counts as a return
        // from elsewhere, so the reload count goes from 0 to 1.
        controller.pause().resume();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
