/*
 * Drives the enquiry history screen against the backend whose base URL Backend.start returns. The
 * intent carries an enquiry with id 5, and the activity fetches that enquiry's history. The test
 * checks the query of that request, then taps the first row and reads the remarks shown in the
 * dialog it opens. The static await helper runs the main looper while it polls, so replies that
 * arrive in the background can post their results to the UI thread before the condition is
 * checked.
 */
package co.valmera.app.ui.tutor.enquiry.details.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EnquiryHistoryActivityTest {

    /**
     * Idles the looper once so work already posted runs, then tries again up to 1200 times with 50
     * ms sleeps, about 60 seconds in all, before asserting; a condition that never turns true
     * fails the test instead of hanging it.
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
    public void showsTheEnquiryHistoryAndItsRemarks() throws Exception {
        AppConfig.baseUrl = Backend.start("chat-enquiry");
        Enquiry enquiry = new Enquiry();
        enquiry.setId(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryHistoryActivity.class)
                .putExtra("param_enquiry", enquiry);
        EnquiryHistoryActivity activity = Robolectric.buildActivity(EnquiryHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_enquiry_history);

        await(() -> list.getAdapter().getItemCount() == 2);
        // the first page goes out as -1
        assertEquals("page=-1", Backend.sent().stream()
                .filter(s -> s.path.equals("/v1/enquiries/5/history")).findFirst().get().query);
        // Measuring and laying out the list creates its row views; without this the list has no
        // children and getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Called, will visit on Monday", ((TextView) sheet.findViewById(R.id.tv_remarks)).getText().toString());
        // the laid-out list asked for the next (empty) page: its reply is awaited here, not in the next test
        await(() -> !activity.presenter.hasMoreData());
    }
}
