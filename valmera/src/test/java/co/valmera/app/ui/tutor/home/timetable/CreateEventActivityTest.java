/*
 * Creates a timetable event through the whole form. The test types a name, picks a batch through
 * SelectMultiItemActivity, sets the date and time with the platform date and time pickers, and
 * checks the body sent to /v1/events. It uses its own await, which drives the main looper itself,
 * because the dialogs and results here only appear once posted work has run.
 */
package co.valmera.app.ui.tutor.home.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemActivity;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CreateEventActivityTest {

    /**
     * Idles the main looper once, then retries up to 1200 times, idling and sleeping 50 ms each
     * time, for a total of about 60 seconds. It ends with an assert, so a timeout fails the test.
     * Idling is needed because Robolectric runs posted main-thread work only when told to.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The loop stops as soon as the condition holds, so a quick answer costs no sleep.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void createsAnEventForThePickedBatch() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateEventActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_event_name)).setText("Parent meeting");

        activity.findViewById(R.id.tv_select_batch).performClick();
        // The selector starts only after the batches needed for it are ready, so the start is
        // awaited.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent toSelector = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectMultiItemActivity.class.getName(), toSelector.getComponent().getClassName());
        SelectMultiItemActivity selector = Robolectric.buildActivity(SelectMultiItemActivity.class, toSelector).setup().get();
        RecyclerView list = selector.findViewById(R.id.rv_list);
        // Two batches are offered, and the second one is picked.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.ll_select_item_top).performClick();
        selector.findViewById(R.id.b_done).performClick();
        // The result code is checked before the result is passed back, so a cancelled selection
        // fails here rather than later.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The result is delivered against the selector's own intent. The picked batch's name then
        // replaces the prompt text.
        shadowOf(activity).receiveResult(toSelector, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals("Class 11 Chemistry", ((TextView) activity.findViewById(R.id.tv_select_batch)).getText().toString());

        activity.findViewById(R.id.tv_select_time).performClick();
        // Running the posted click work brings up the date dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The date is set for next year, so it stays in the future whatever the current date is.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, Calendar.MARCH, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time dialog after an idle.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is given in 24-hour form, so 14:30 means half past two in the afternoon.
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.b_done).performClick();

        // The wait covers both the recorded request and the screen finishing, so the body is read
        // only after the screen has finished.
        await(() -> Backend.last("/v1/events") != null && activity.isFinishing());
        String body = Backend.last("/v1/events").body;
        // The body is matched only up to the minutes, leaving the seconds open. The batch id 8
        // belongs to the second row picked above.
        assertTrue(body, body.contains("\"name\":\"Parent meeting\"") && body.contains("\"batchIds\":[8]")
                && body.contains("\"date\":\"" + year + "-03-05 14:30:"));
    }
}
