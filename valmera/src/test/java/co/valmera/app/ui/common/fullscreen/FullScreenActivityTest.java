/*
 * Checks that FullScreenActivity, opened with a deep-link JSON whose paramOne is an image URL and
 * whose paramTwo is a comma-separated target, turns a tap on the background image into a start of
 * CommonWebViewActivity that carries the target's URL.
 */
package co.valmera.app.ui.common.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.valmera.app.R;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    @Test
    public void tappingTheImageOpensTheLinkItCarries() {
        // Of paramTwo's three comma-separated fields, the test expects the middle one, the offer
        // URL, as PARAM_URL on the started screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("PARAM_DEEP_LINK", "{\"screen\":\"UTIL_FULLSCREEN\",\"paramOne\":\"http://127.0.0.1/a.png\","
                        + "\"paramTwo\":\"UTIL_WEBVIEW,http://127.0.0.1/offer,web\"}");
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_fs_background).performClick();
        // getNextStartedActivity returns the intent the click fired without launching it, so the
        // target is checked by its class name as a string.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.common.aboutus.CommonWebViewActivity", next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/offer", next.getStringExtra("PARAM_URL"));
    }
}
