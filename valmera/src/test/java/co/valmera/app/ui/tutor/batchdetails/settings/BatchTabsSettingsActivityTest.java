/*
 * Checks the batch tab ordering screen, started with a batch code against the "batch-screens"
 * backend. It lists three tabs; switching one off and then tapping the toolbar's option_1 item
 * sends a PUT with every tab's id, order and active flag, and then the screen finishes. The local
 * await helper is what lets the test see the list fill and the save land.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BatchTabsSettingsActivityTest {

    /**
     * Runs pending main-looper tasks, then polls the condition up to 1200 times with a 50 ms sleep
     * between polls, giving up after about 60 seconds. Idling inside the loop lets replies posted
     * back to the main thread run between checks, and the final assert fails the test if the
     * condition never held.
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
    public void savesTheTabsAfterOneIsSwitchedOff() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchTabsSettingsActivity.class)
                .putExtra("PARAM_BATCH_CODE", "PHY10");
        BatchTabsSettingsActivity activity = Robolectric.buildActivity(BatchTabsSettingsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_tabs_order);
        await(() -> list.getChildCount() == 3);
        assertEquals("Attendance", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tab_name)).getText().toString());

        // Switching off the first row, Attendance with id 11, gives it isActive 0, while the third
        // tab, id 13 at order 3, stays at 1.
        list.getChildAt(0).findViewById(R.id.sw_tab_active).performClick();
        shadowOf(activity).clickMenuItem(R.id.option_1);
        await(() -> Backend.last("/v1/batches/PHY10/tabs") != null && "PUT".equals(Backend.last("/v1/batches/PHY10/tabs").method));
        String body = Backend.last("/v1/batches/PHY10/tabs").body;
        assertTrue(body, body.contains("{\"id\":11,\"order\":1,\"isActive\":0}")
                && body.contains("{\"id\":13,\"order\":3,\"isActive\":1}"));
        await(activity::isFinishing);
    }
}
