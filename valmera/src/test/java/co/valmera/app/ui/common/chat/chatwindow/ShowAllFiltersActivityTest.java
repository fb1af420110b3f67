/*
 * Tests the filter picker opened for type 1. The test seeds one already selected batch and waits
 * for the two-item list from the test backend. It then ticks a second row and checks that Done
 * hands both selections back in the result map.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.filters.UserType;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ShowAllFiltersActivityTest {

    /**
     * Idles the main looper once, then polls up to 1200 times with 50 ms sleeps, about a minute.
     * It idles each round so posted callbacks and results run, and the final assert fails the test
     * on timeout.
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
    public void picksBatchesAndHandsThemBack() throws Exception {
        AppConfig.baseUrl = Backend.start("chat-enquiry");
        // The selection map is keyed by id, so the entry for id 3 should come back ticked in the
        // list.
        HashMap<Integer, UserType> selected = new HashMap<>();
        selected.put(3, new UserType(3, "Class 9 Maths"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAllFiltersActivity.class)
                .putExtra("EXTRA_TYPE", 1).putExtra("SELECTED_IDS", selected);
        ShowAllFiltersActivity activity = Robolectric.buildActivity(ShowAllFiltersActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recipients_recyclerview);

        await(() -> list.getAdapter().getItemCount() == 2);
        // The first page of filters is requested with the type and page=1 as its only query.
        assertTrue(Backend.sent().stream()
                .anyMatch(s -> s.path.equals("/v1/chat/filters") && "type=1&page=1".equals(s.query)));
        // measure(0, 0) is unspecified on both axes, and the 1000 by 2000 layout creates the row
        // views. Each row is itself a CheckBox.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        CheckBox first = (CheckBox) list.getChildAt(0), second = (CheckBox) list.getChildAt(1);
        assertEquals("Class 9 Maths", first.getText().toString());
        assertTrue(first.isChecked());

        // Ticking the second row adds it to the one preselected, so the label reads 2 selected.
        second.performClick();
        assertEquals("2 selected", ((TextView) activity.findViewById(R.id.tv_batches_label)).getText().toString());
        activity.findViewById(R.id.done_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result map holds the preselected id 3 and the newly ticked id 4, 2 entries in all.
        HashMap<?, ?> result = (HashMap<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("SELECTED_IDS");
        assertEquals(2, result.size());
        assertTrue(result.containsKey(4));
    }
}
