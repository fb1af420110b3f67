/*
 * Checks the screens that the tutor's batch screen opens, each started directly with the extras it
 * would receive: adding students, renaming the batch and the calendar of timings. Each test starts
 * its own activity. Where the screen calls the server, the test points it at a freshly started
 * backend. Results are read from the Robolectric shadow of the finishing activity.
 */
package co.valmera.app.ui.tutor.batchdetails;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.batchTimings.batchTimingsWithCalender.BatchTimingsWithCalender;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;
import config.AppConfig;

/** The screens the tutor's batch screen opens, started with the extras it gives them. */
@RunWith(RobolectricTestRunner.class)
public class BatchScreensTest {

    @Test
    public void addStudentsOpensTheManualFormForTheBatchAndHandsBackWhatItAdded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStudentsActivity.class)
                .putExtra("PARAM_BATCH_ID", 7).putExtra("PARAM_BATCH_CODE", "PHY10")
                .putExtra("PARAM_BATCH_NAME", "Class 10 Physics").putExtra("param_add_type", 4);
        AddStudentsActivity activity = Robolectric.buildActivity(AddStudentsActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_add_manually).performClick();
        // The form is started for a result, so the test reads it from the started-for-result
        // record, which also lets the test answer it later.
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddContactManuallyActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("PHY10", form.getStringExtra("PARAM_BATCH_CODE"));
        // The add type from this screen's intent is passed on unchanged.
        assertEquals(4, form.getIntExtra("param_add_type", 0));

        Intent added = new Intent().putExtra("marker", "added");
        // When the form returns RESULT_OK, AddStudentsActivity finishes with the same code and
        // hands on the form's result intent, as the marker extra shows.
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, added);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("added", shadowOf(activity).getResultIntent().getStringExtra("marker"));
    }

    @Test
    public void updateBatchSavesTheNameAndReturnsTheBatch() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-settings");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        BatchList batch = new BatchList();
        batch.setBatchCode("PHY10");
        batch.setName("Physics");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateBatchActivity.class)
                .putExtra("param_batch_details", batch).putExtra("OPEN_FROM_SETTINGS", true);
        UpdateBatchActivity activity = Robolectric.buildActivity(UpdateBatchActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_batch_name);
        assertEquals("Physics", name.getText().toString());
        name.setText("Physics 2026");
        activity.findViewById(R.id.btn_save_batch).performClick();
        await(activity::isFinishing);
        // Only the new name is sent, to the path built from the batch code.
        assertEquals("{\"name\":\"Physics 2026\"}", Backend.last("/v1/batches/PHY10").body);
        // A successful save finishes with result code 12311 and puts the updated batch under
        // param_batch_details.
        assertEquals(12311, shadowOf(activity).getResultCode());
        BatchList updated = shadowOf(activity).getResultIntent().getParcelableExtra("param_batch_details");
        assertEquals("Physics 2026", updated.getName());
    }

    @Test
    public void updateBatchLeftFromSettingsGoesBackToThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateBatchActivity.class)
                .putExtra("param_batch_details", new BatchList()).putExtra("OPEN_FROM_SETTINGS", true);
        UpdateBatchActivity activity = Robolectric.buildActivity(UpdateBatchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_batch_name)).setText("");
        // An empty name is refused on the spot with an error on the field, and nothing is sent.
        activity.findViewById(R.id.btn_save_batch).performClick();
        assertEquals(activity.getString(R.string.enter_batch_name), ((EditText) activity.findViewById(R.id.et_batch_name)).getError().toString());
        activity.onBackPressed();
        // Leaving with back after the screen was opened from settings sets result code 1001.
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    public void calendarTimingsListTheBatchsClassesOfTheDay() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchTimingsWithCalender.class)
                .putExtra("PARAM_BATCH_ID", 7).putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_HAS_EDIT_PERM", 1);
        BatchTimingsWithCalender activity = Robolectric.buildActivity(BatchTimingsWithCalender.class, intent).setup().get();
        TextView timings = activity.findViewById(R.id.tv_calendar_timings);
        // The calendar shows each class as its subject followed by start and end times exactly as
        // received, seconds included.
        await(() -> "Physics 09:00:00 - 10:00:00".contentEquals(timings.getText()));
        // The timings request for batch 7 asks for a single day, given in the day query parameter.
        assertTrue(Backend.last("/v1/batches/7/timings").query.startsWith("day="));
    }

    @Test
    public void updateBatchStaysOpenWhenTheServerRefuses() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-settings");
        BatchList batch = new BatchList();
        // This backend set refuses updates to batch NOPE.
        batch.setBatchCode("NOPE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateBatchActivity.class).putExtra("param_batch_details", batch);
        UpdateBatchActivity activity = Robolectric.buildActivity(UpdateBatchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_batch_name)).setText("Chemistry");
        activity.findViewById(R.id.btn_save_batch).performClick();
        // Waits for the request and for the progress indicator to hide, so the screen has handled
        // the refusal before the test checks that it stayed open.
        await(() -> Backend.last("/v1/batches/NOPE") != null && !activity.isProgressShowing());
        assertFalse(activity.isFinishing());
    }
}
