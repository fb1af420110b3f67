/*
 * Checks the student's test performance screen from two entry points. In the first, the batch
 * screen's tests tab is used: tapping the first listed test starts StudentTestPerformanceActivity
 * with the extras the batch screen supplies. In the second, openDirectly builds those extras from
 * JSON. In both cases the screen requests the test's stats from the backend and fills the attempt
 * cards once the answer arrives. For a test that is still open, a reattempt sends the student to
 * the instructions screen. The user type stored in preferences decides which wording the screen
 * uses.
 */
package co.valmera.app.ui.student.testdetails;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.BatchTestsFragment;
import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import com.google.gson.Gson;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StudentTestPerformanceActivityTest {
    /** The student's tests tab opens a test still open on the student's attempt; a reattempt goes to the instructions. */
    @Test
    public void aStudentsOpenTestShowsTheAttemptAndOffersAReattempt() throws Exception {
        AppConfig.baseUrl = Backend.start("student-screens");
        // User type 2 is stored as the signed-in role here; the second test shows that type 3
        // switches the absent wording to the ward's.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        // The open tab is named by its fragment class, so the batch screen opens directly on its
        // tests list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentBatchDetailsActivity.class)
                .putExtra("PARAM_BATCH_CODE", "CHE12").putExtra("param_open_tab", "BatchDetailsTestsFragment");
        StudentBatchDetailsActivity batch = Robolectric.buildActivity(StudentBatchDetailsActivity.class, intent).setup().get();
        // The list loads from the backend asynchronously, so the test waits until the tests
        // fragment has a view and that view, a ListView, has an adapter.
        await(() -> batch.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BatchTestsFragment
                && f.getView() != null && ((ListView) f.getView()).getAdapter() != null));
        ListView tests = (ListView) batch.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BatchTestsFragment).findFirst().get().getView();
        // Clicks position 0, passing no row view and an id of 0.
        tests.performItemClick(null, 0, 0);
        Intent started = shadowOf(batch).getNextStartedActivity();
        assertEquals(StudentTestPerformanceActivity.class.getName(), started.getComponent().getClassName());

        // Building the screen from the captured intent means it receives exactly what the batch
        // screen put in that intent.
        StudentTestPerformanceActivity screen = Robolectric.buildActivity(StudentTestPerformanceActivity.class, started).setup().get();
        View attempt = screen.findViewById(R.id.cv_first_attempt_ongoing);
        // The stats call and the filling of the card both happen after setup returns, so the wait
        // covers the request and the marks text. Batch test 9 is the first test in the list for
        // this backend set.
        await(() -> Backend.last("/v1/batch-tests/9/student-stats") != null && attempt.getVisibility() == View.VISIBLE
                && ((TextView) attempt.findViewById(R.id.tv_obtained_marks_ongoing)).length() > 0);
        // The batch code from the batch screen's intent travels as the only query parameter of the
        // stats request.
        assertEquals("batchCode=CHE12", Backend.last("/v1/batch-tests/9/student-stats").query);
        assertEquals("Organic chemistry", ((TextView) screen.findViewById(R.id.tv_test_name)).getText().toString());
        assertEquals("45.50", ((TextView) attempt.findViewById(R.id.tv_obtained_marks_ongoing)).getText().toString());
        // Max marks are shown with a leading space and slash, so together with the obtained marks
        // they read as 45.50 /50.00.
        assertEquals(" /50.00", ((TextView) attempt.findViewById(R.id.tv_max_marks_ongoing)).getText().toString());
        assertEquals("A", ((TextView) attempt.findViewById(R.id.tv_obtained_grade_ongoing)).getText().toString());
        assertEquals("20m 30s", ((TextView) attempt.findViewById(R.id.tv_time_taken_ongoing)).getText().toString());
        // The finished-test layout stays hidden while the test is still open for attempts.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_done_test).getVisibility());
        // The expected text is built from the same string resource with a count of 2, so the check
        // does not depend on the resource's wording.
        assertEquals(screen.getString(R.string.label_msg_you_have_x_attempt_before_deadline, 2L),
                ((TextView) screen.findViewById(R.id.tvReattemptsLeft)).getText().toString());

        screen.findViewById(R.id.btnAttemptTest).performClick();
        // The attempt button closes the performance screen as it starts the next one, so the test
        // waits for finishing before reading the started intent.
        await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());
        // The ids passed on are cms-9 and act-9, not the batch test id 9 itself.
        assertEquals("cms-9", next.getStringExtra("PARAM_TEST_ID"));
        assertEquals("act-9", next.getStringExtra("PARAM_CMS_ACT"));
    }

    /**
     * Opens the performance screen without going through the batch screen. It restarts the backend
     * and stores the given user type. It then uses Gson to parse the test, and a batch holding
     * only the code CHE12, from JSON, so any field absent from the JSON keeps its default.
     */
    private static StudentTestPerformanceActivity openDirectly(int userType, String test) {
        AppConfig.baseUrl = Backend.start("student-screens");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", userType).commit();
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentTestPerformanceActivity.class)
                .putExtra("param_test", gson.fromJson(test, TestBaseModel.class))
                .putExtra("param_batch_details", gson.fromJson("{\"batchCode\":\"CHE12\"}", BatchList.class));
        return Robolectric.buildActivity(StudentTestPerformanceActivity.class, intent).setup().get();
    }

    /** A marked offline test shows both attempts, the rank's rise and the leaderboard; a parent's ward with no attempt shows as absent. */
    @Test
    public void aMarkedOfflineTestShowsTheRankRiseAndAnAbsentWardIsSaidSo() throws Exception {
        StudentTestPerformanceActivity done = openDirectly(2, "{\"batchTestId\":10,\"testName\":\"Mock\",\"testType\":1}");
        View last = done.findViewById(R.id.cv_last_attempt_done);
        // Waits until the last-attempt card is visible and filled in, since both depend on the
        // stats answer.
        await(() -> last.getVisibility() == View.VISIBLE && ((TextView) last.findViewById(R.id.tv_obtained_marks)).length() > 0);
        assertEquals("42.00", ((TextView) last.findViewById(R.id.tv_obtained_marks)).getText().toString());
        assertEquals("6", ((TextView) last.findViewById(R.id.tv_obtained_rank_projected)).getText().toString());
        // On this test, the first-attempt card's view-solution button carries the leaderboard
        // label.
        TextView leaderboard = done.findViewById(R.id.cv_first_attempt_done).findViewById(R.id.btn_view_sol);
        assertEquals(done.getString(R.string.label_view_leaderboard), leaderboard.getText().toString());
        // The empty card stays hidden because this student has attempts.
        assertEquals(View.GONE, done.findViewById(R.id.cv_empty_done).getVisibility());

        // A second screen opens with user type 3 for test 11, which has no attempt in its stats.
        StudentTestPerformanceActivity absent = openDirectly(3, "{\"batchTestId\":11,\"testName\":\"Mock\",\"testType\":2}");
        await(() -> absent.findViewById(R.id.cv_empty_done).getVisibility() == View.VISIBLE);
        assertEquals(absent.getString(R.string.your_ward_was_absent_in_this_test),
                ((TextView) absent.findViewById(R.id.tv_absent_label)).getText().toString());
        // The absent card's third title shows the average time taken.
        assertEquals(absent.getString(R.string.avg_time_taken), ((TextView) absent.findViewById(R.id.tv_absent_title_3)).getText().toString());
    }
}
