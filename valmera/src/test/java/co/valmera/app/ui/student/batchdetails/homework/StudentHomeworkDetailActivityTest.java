/*
 * Walks a student from the batch screen's homework tab into a pending homework and through a
 * submit with no answers. It checks the request Backend records and the dialog shown afterwards. A
 * second test shows the detail screen closing when its intent lacks ids. The "student-screens"
 * Backend and the stored session must be in place before the batch screen is built.
 */
package co.valmera.app.ui.student.batchdetails.homework;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import config.AppConfig;
import dc.HomeworkFragment;

@RunWith(RobolectricTestRunner.class)
public class StudentHomeworkDetailActivityTest {
    /** The student's homework tab opens a pending homework; submitting it with no new answers sends it and says so. */
    @Test
    public void aStudentOpensPendingHomeworkAndSubmitsIt() throws Exception {
        AppConfig.baseUrl = Backend.start("student-screens");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        // Setting "param_open_tab" to "HomeworkFragment" makes the batch screen open on the
        // homework tab, so no page switch is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentBatchDetailsActivity.class)
                .putExtra("PARAM_BATCH_CODE", "CHE12").putExtra("param_open_tab", "HomeworkFragment");
        StudentBatchDetailsActivity batch = Robolectric.buildActivity(StudentBatchDetailsActivity.class, intent).setup().get();
        // Waits until a HomeworkFragment's view has a first child (the list) holding at least one
        // row, which shows the homework reply has been bound.
        await(() -> batch.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeworkFragment
                && f.getView() != null && ((ViewGroup) ((ViewGroup) f.getView()).getChildAt(0)).getChildCount() > 0));
        ViewGroup list = (ViewGroup) ((ViewGroup) batch.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeworkFragment).findFirst().get().getView()).getChildAt(0);
        // Clicking row 0 starts the detail screen. Its intent carries PARAM_BATCH_ID 8 along with
        // the homework's ids.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(batch).getNextStartedActivity();
        assertEquals(StudentHomeworkDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("PARAM_BATCH_ID", 0));

        // The launched intent is reused, so the detail screen gets exactly the extras the list put
        // on it.
        StudentHomeworkDetailActivity screen = Robolectric.buildActivity(StudentHomeworkDetailActivity.class, started).setup().get();
        TextView name = screen.findViewById(R.id.tv_homework_name);
        await(() -> "Mole concept problems".equals(name.getText().toString()));
        // by_person is a format string, so the expected assignee line is built through it with
        // "Meena" instead of being hard-coded.
        assertEquals(screen.getString(R.string.by_person, "Meena"), ((TextView) screen.findViewById(R.id.tv_assignee_name)).getText().toString());
        assertEquals("Solve 1 to 10", ((TextView) screen.findViewById(R.id.tv_notes)).getText().toString());
        // The add-answers area is visible because the homework is still pending.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_answers_add).getVisibility());
        assertEquals("Submit", ((TextView) screen.findViewById(R.id.b_submit)).getText().toString());

        screen.findViewById(R.id.b_submit).performClick();
        // The POST and the dialog's title view are awaited together, since the dialog only appears
        // after the submit has been handled.
        await(() -> "POST".equals(Backend.last("/v1/assignments/5/submission").method)
                && ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle) != null);
        // No answers were added, so the body holds an empty attachments array.
        assertEquals("{\"attachments\":[]}", Backend.last("/v1/assignments/5/submission").body);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(screen.getString(R.string.label_assignment_submitted), title.getText().toString());
    }

    /** Without the homework's ids the screen closes at once, and is then destroyed without a crash. */
    @Test
    public void withoutTheIdsTheScreenClosesAndIsDestroyed() {
        // This intent has no extras. setup() still runs create through resume, although the screen
        // finishes during creation.
        org.robolectric.android.controller.ActivityController<StudentHomeworkDetailActivity> screen = Robolectric.buildActivity(
                StudentHomeworkDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudentHomeworkDetailActivity.class)).setup();
        assertEquals(true, screen.get().isFinishing());
        // destroy() finishes the lifecycle, so the test fails if teardown throws on a screen that
        // closed early.
        screen.destroy();
    }
}
