/*
 * Checks that the custom-grading screen shows grade bands loaded from the tests-common fixture,
 * and that Done sends them back with a PUT to /v1/org/grades and then closes the screen. The file
 * also holds the await helper, which polls a condition and idles the main looper between short
 * sleeps.
 */
package co.valmera.app.ui.common.customgrading;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CustomGradingActivityTest {

    /**
     * Idles once before the first check, so work already posted can satisfy the condition. It then
     * runs up to 1200 rounds of idle plus a 50 ms sleep, about 60 seconds, before the final
     * assertTrue fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsTheSavedBandsAndSendsThemBack() throws Exception {
        AppConfig.baseUrl = Backend.start("tests-common");
        CustomGradingActivity activity = Robolectric.buildActivity(CustomGradingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomGradingActivity.class)).setup().get();

        EditText bMin = activity.findViewById(R.id.layout_grade_b).findViewById(R.id.et_min);
        // The B band's minimum reads 75 only once the saved bands have been applied to the fields.
        await(() -> "75".contentEquals(bMin.getText()));

        activity.findViewById(R.id.btn_done).performClick();
        // last may be null, so it is checked first. The method check makes sure a PUT was sent,
        // not just any request to the path.
        await(() -> Backend.last("/v1/org/grades") != null && Backend.last("/v1/org/grades").method.equals("PUT"));
        String body = Backend.last("/v1/org/grades").body;
        assertTrue(body, body.contains("\"B\":{\"min\":75,\"max\":90}") && body.contains("\"A\":{\"min\":90,\"max\":100}"));
        // After saving, the screen must also close.
        await(activity::isFinishing);
    }
}
