/*
 * Drives the create-batch screen under Robolectric against the test Backend, which is started with
 * the "create-batch" script. Each test assigns the URL that Backend.start returns to
 * AppConfig.baseUrl before it builds the activity, so the screen's requests are recorded. Those
 * records are then read back through Backend.last. The happy path types a name and waits for the
 * code availability reply. It then presses done and checks the recorded create body and the intent
 * that was started. Last, it builds BatchDetailsActivity from that same intent.
 */
package co.valmera.app.ui.tutor.createbatch;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import config.AppConfig;

/** Creating a batch: the name gives the code, the server says it is free, done creates the batch and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateBatchActivityTest {

    @Test
    public void createsTheBatchAndOpensItsDetails() throws Exception {
        // This assignment must come before the activity is built, or the screen's requests would
        // not reach the test Backend.
        AppConfig.baseUrl = Backend.start("create-batch");
        // commit() writes synchronously, so the access token is already stored when setup() runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        CreateBatchActivity activity = Robolectric.buildActivity(CreateBatchActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_batch_name)).setText("Physics 2026");
        EditText code = activity.findViewById(R.id.et_batch_code);
        // The code field is filled from the name: "Physics 2026" loses its space and is
        // lowercased, which gives "physics2026".
        assertEquals("physics2026", code.getText().toString());
        // The recorded request alone does not mean its reply has been handled, so the test also
        // waits for the code's progress bar to hide.
        await(() -> Backend.last("/v1/batches/code/physics2026/availability") != null
                && activity.findViewById(R.id.rl_progress_bar_batch_code).getVisibility() == View.GONE);
        // The tick is shown only after the Backend's reply marks the code as free.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tick).getVisibility());

        activity.findViewById(R.id.b_done).performClick();
        // Creating the batch is asynchronous, so the test polls until the screen finishes.
        await(activity::isFinishing);
        JsonObject sent = JsonParser.parseString(Backend.last("/v1/batches").body).getAsJsonObject();
        assertEquals("Physics 2026", sent.get("name").getAsString());
        assertEquals("physics2026", sent.get("batchCode").getAsString());
        // Only the presence of createdDate is checked, because its value depends on the clock.
        assertTrue(sent.has("createdDate"));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("physics2026", details.getStringExtra("PARAM_BATCH_CODE"));

        // Starting the details screen from the exact intent shows that its extras are enough to
        // load the batch; the title arrives from the Backend, so it is awaited.
        BatchDetailsActivity batchScreen = Robolectric.buildActivity(BatchDetailsActivity.class, details).setup().get();
        TextView title = batchScreen.findViewById(R.id.titleText);
        await(() -> "Physics 2026".contentEquals(title.getText()));
    }

    @Test
    public void aShortNameOrATakenCodeCreatesNothing() throws Exception {
        AppConfig.baseUrl = Backend.start("create-batch");
        CreateBatchActivity activity = Robolectric.buildActivity(CreateBatchActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_batch_name);

        // "Phy" has 3 characters, which is below the minimum, so done is refused with a toast.
        name.setText("Phy");
        activity.findViewById(R.id.b_done).performClick();
        assertEquals(activity.getString(R.string.batch_name_min_5), ShadowToast.getTextOfLatestToast());

        // The name "Chemistry" derives the code "chemistry", and the Backend script reports that
        // code as taken.
        name.setText("Chemistry");
        await(() -> Backend.last("/v1/batches/code/chemistry/availability") != null
                && activity.findViewById(R.id.rl_progress_bar_batch_code).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.batch_code_not_avaialble), ((EditText) activity.findViewById(R.id.et_batch_code)).getError().toString());
        activity.findViewById(R.id.b_done).performClick();
        // The field error and this toast use two different string resources.
        assertEquals(activity.getString(R.string.batch_code_not_avaialbe), ShadowToast.getTextOfLatestToast());
        // A null result means no create request was recorded at all.
        assertNull(Backend.last("/v1/batches"));
    }
}
