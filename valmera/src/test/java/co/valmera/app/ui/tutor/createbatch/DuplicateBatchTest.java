/*
 * Robolectric tests for duplicating a batch through CreateBatchActivity, run against the
 * "batch-tabs" backend fixture. A BatchList in the intent acts as the source. The screen prefills
 * the name with a " (Duplicate)" suffix and checks the batch code's availability after edits.
 * Submitting then opens SelectStudentsFragment, which lists the source's current students. Its
 * Done button posts to /v1/batches and finishes with RESULT_OK and the new code. codeChecked waits
 * for a given number of availability checks to be answered, and copyOf builds the source intent.
 */
package co.valmera.app.ui.tutor.createbatch;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;
import config.AppConfig;

/** Duplicating a batch: its info first (BatchInfoFragment), then the students it keeps (SelectStudentsFragment). */
@RunWith(RobolectricTestRunner.class)
public class DuplicateBatchTest {

    @Test
    public void theCopyKeepsThePickedStudentsOfItsSource() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        // Stores an access token before the activity is built, so its requests carry it.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        BatchList source = new BatchList();
        source.setBatchCode("PHY10");
        source.setName("Class 10 Physics");
        CreateBatchActivity activity = Robolectric.buildActivity(CreateBatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateBatchActivity.class).putExtra("param_batch_details", source)).setup().get();

        EditText name = activity.findViewById(R.id.et_batch_name);
        // The name field is prefilled from the source's name with the " (Duplicate)" suffix.
        assertEquals("Class 10 Physics (Duplicate)", name.getText().toString());
        name.setText("Class 11 Physics");
        ((EditText) activity.findViewById(R.id.et_batch_code)).setText("phy11");
        // The availability request for the new code must be sent, and the progress bar must hide
        // once its reply is handled, before Done can take effect.
        await(() -> Backend.last("/v1/batches/code/phy11/availability") != null
                && activity.findViewById(R.id.rl_progress_bar_batch_code).getVisibility() == View.GONE);
        activity.findViewById(R.id.b_done).performClick();

        // The student step is added asynchronously, so the test waits until its fragment can be
        // found by tag.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(SelectStudentsFragment.TAG) != null);
        SelectStudentsFragment students = (SelectStudentsFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectStudentsFragment.TAG);
        // Both the selector and its list fill in later, and the fixture has two students for
        // PHY10.
        await(() -> students.selectorFragment != null && students.selectorFragment.getFilteredItems() != null
                && students.selectorFragment.getFilteredItems().size() == 2);
        // The first student request for the source must ask for current, active students on page
        // 1.
        assertEquals("type=current&isActive=1&page=1", Backend.sent().stream()
                .filter(r -> r.path.equals("/v1/batches/PHY10/studentList")).findFirst().get().query);
        // Neither student is tapped, yet both ids appear in the body below, so the listed students
        // start out picked.
        students.selectorFragment.b_done.performClick();

        await(activity::isFinishing);
        String body = Backend.last("/v1/batches").body;
        // Substring checks confirm the new code as typed, the source code and both student ids.
        assertEquals(body, true, body.contains("\"batchCode\":\"phy11\"") && body.contains("\"sourceBatchCode\":\"PHY10\"")
                && body.contains("\"studentIds\":[31,32]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("phy11", shadowOf(activity).getResultIntent().getStringExtra("PARAM_BATCH_CODE"));
    }

    /** Waits for the code checks that BatchInfoFragment starts 500 ms after an edit, and their replies. */
    private static void codeChecked(CreateBatchActivity activity, long checks) throws Exception {
        // The sent list builds up over the whole test, so the count must equal the total number of
        // checks so far. The hidden progress bar shows the last reply has been handled.
        await(() -> Backend.sent().stream().filter(r -> r.path.endsWith("/availability")).count() == checks
                && activity.findViewById(R.id.rl_progress_bar_batch_code).getVisibility() == View.GONE);
    }

    private static Intent copyOfPhysics() {
        return copyOf("PHY10");
    }

    private static Intent copyOf(String batchCode) {
        BatchList source = new BatchList();
        source.setBatchCode(batchCode);
        source.setName("Class 10 Physics");
        return new Intent(RuntimeEnvironment.getApplication(), CreateBatchActivity.class).putExtra("param_batch_details", source);
    }

    @Test
    public void aRecreatedScreenKeepsTheCopysName() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        ActivityController<CreateBatchActivity> screen = Robolectric.buildActivity(CreateBatchActivity.class, copyOfPhysics()).setup();
        // One check follows the prefilled code. Recreating the screen runs a second one, so the
        // total awaited is 2.
        codeChecked(screen.get(), 1);
        CreateBatchActivity activity = screen.recreate().get();
        codeChecked(activity, 2);
        // The prefilled duplicate name survives recreation.
        assertEquals("Class 10 Physics (Duplicate)", ((EditText) activity.findViewById(R.id.et_batch_name)).getText().toString());
    }

    @Test
    public void noPickedStudentCreatesNothing() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        CreateBatchActivity activity = Robolectric.buildActivity(CreateBatchActivity.class, copyOfPhysics()).setup().get();
        codeChecked(activity, 1);
        // submitBatch is called directly with the activity's own batch, which moves to the student
        // step without tapping Done.
        activity.submitBatch(activity.batch);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(SelectStudentsFragment.TAG) != null);
        SelectStudentsFragment students = (SelectStudentsFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectStudentsFragment.TAG);
        await(() -> students.selectorFragment != null && students.selectorFragment.getFilteredItems() != null
                && students.selectorFragment.getFilteredItems().size() == 2);
        students.selectorFragment.deselectAll();
        students.selectorFragment.b_done.performClick();
        // With every student deselected, Done shows this toast instead of creating the batch.
        assertEquals(activity.getString(R.string.select_at_least_one_student_double_exclamation), ShadowToast.getTextOfLatestToast());
        // Backend.last returns null for a path never requested, so no create request went out.
        assertNull(Backend.last("/v1/batches"));
    }

    /** A source batch whose current students fill more than one page offers them all. */
    @Test
    public void studentsBeyondTheFirstPageCanBePicked() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        // The PHY20 fixture spreads the source's current students over more than one page.
        CreateBatchActivity activity = Robolectric.buildActivity(CreateBatchActivity.class, copyOf("PHY20")).setup().get();
        codeChecked(activity, 1);
        activity.submitBatch(activity.batch);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(SelectStudentsFragment.TAG) != null);
        SelectStudentsFragment students = (SelectStudentsFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectStudentsFragment.TAG);
        await(() -> students.selectorFragment != null && students.selectorFragment.getFilteredItems() != null
                && !students.selectorFragment.getFilteredItems().isEmpty());
        // Three students means rows beyond the first page were merged into the picker's list.
        assertEquals(3, students.selectorFragment.getFilteredItems().size());
    }
}
