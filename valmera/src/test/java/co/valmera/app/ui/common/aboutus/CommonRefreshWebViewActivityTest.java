/*
 * Opens the refreshing web view on a local address, posts a `CouponCreatedEvent` on the
 * application's chat store, and expects the page to receive it as the
 * `onMobileUpdate('COUPON_CREATED')` script.
 */
package co.valmera.app.ui.common.aboutus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import m4.CouponCreatedEvent;

@RunWith(RobolectricTestRunner.class)
public class CommonRefreshWebViewActivityTest {

    @Test
    public void aCouponMadeElsewhereIsToldToThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRefreshWebViewActivity.class)
                .putExtra("PARAM_URL", "http://127.0.0.1/coupons");
        CommonRefreshWebViewActivity activity = Robolectric.buildActivity(CommonRefreshWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The page is loaded from "PARAM_URL" unchanged.
        assertEquals("http://127.0.0.1/coupons", shadowOf(webView).getLastLoadedUrl());

        // The page subscribes to the events on an io thread and an event posted before that is not kept: post until told.
        for (int i = 0; i < 3000 && shadowOf(webView).getLastEvaluatedJavascript() == null; i++) {
            ((ValmeraApplication) activity.getApplication()).getChatStore().post(new CouponCreatedEvent());
            // Runs the main-thread work that hands the script to the `WebView`.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the io thread time to subscribe between posts. At most 3000 rounds of 20 ms,
            // about 60 s, pass before the final assertion fails on a null script. An interruption
            // fails the test rather than being swallowed.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals("javascript:onMobileUpdate('COUPON_CREATED')", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
