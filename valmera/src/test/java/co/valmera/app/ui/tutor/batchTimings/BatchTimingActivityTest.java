/*
 * Checks the weekly timings screen. It shows one tab per weekday starting on Monday and loads the
 * selected day's classes for batch 7 from the backend. Its add button then opens the timing form
 * for that day. shows searches the whole view tree for visible text, so the test does not depend
 * on which view holds the text.
 */
package co.valmera.app.ui.tutor.batchTimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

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
public class BatchTimingActivityTest {

    static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Walks the tree depth first and returns true at the first TextView that is shown and whose
     * text equals the given text. isShown also requires every ancestor to be visible, so text on
     * hidden pages does not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void showsTheWeekWithTheDaysClasses() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchTimingActivity.class)
                .putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_NAME", "Class 10 Physics")
                .putExtra("PARAM_COURSE_ID", 2).putExtra("PARAM_BATCH_ID", 7)
                .putExtra("PARAM_BATCH_OWNER_ID", 4).putExtra("PARAM_BATCH_OWNER_UID", 40)
                .putExtra("PARAM_BATCH_OWNER_NAME", "R. Mehta").putExtra("PARAM_HAS_EDIT_PERM", 1);
        BatchTimingActivity activity = Robolectric.buildActivity(BatchTimingActivity.class, intent).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Seven tabs, one per weekday, with Monday first.
        assertEquals(7, tabs.getTabCount());
        assertEquals("Monday", tabs.getTabAt(0).getText().toString());
        View root = activity.getWindow().getDecorView();
        // Today's tab, selected a looper turn later, loads its timings (twice: on selection and from the posted first load);
        // wait until every timings request has its answer.
        await(() -> shows(root, "Physics") && shows(root, "09:00 AM - 10:00 AM") && Backend.answered().stream()
                .filter(a -> a.startsWith("GET /v1/batches/7/timings")).count() == Backend.sent().stream().filter(s -> "/v1/batches/7/timings".equals(s.path)).count());
        // The assertion message lists every request sent, which helps when no timings request went
        // out.
        assertTrue(Backend.sent().toString(), Backend.sent().stream().anyMatch(s -> "/v1/batches/7/timings".equals(s.path)));
        assertTrue(shows(root, activity.getString(R.string.add_timing)));
        activity.findViewById(R.id.btn_add_timing).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The form receives the selected day both as an index, which is at least 0, and as a
        // string.
        assertTrue(started.getIntExtra("PARAM_DAY_SELECTED", -1) >= 0 && started.hasExtra("PARAM_DAY_SELECTED_STR"));
    }
}
