/*
 * Tests the screen for a batch test's performance: its marks list, its stats, and its menu. A Host
 * activity stands in for the batch screen so that the tests tab can start the screen from a real
 * intent. The open helper instead builds the intent from JSON parsed by Gson. logIn stores user id
 * 1, which matches the batch owner in every batch used here, so the marks and stats requests go
 * out as the owner. The cases cover editing and saving marks, the stats with a sort by marks, edit
 * pressed before the stats arrive, and a screen opened without its extras.
 */
package co.valmera.app.ui.tutor.testdetails;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ad.BatchTestsFragment;
import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.base.BaseActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TestPerformanceActivityTest {
    /** A plain host in the batch screen's place, as BatchStudentFragmentTest's. */
    public static class Host extends BaseActivity implements BatchTestsFragment.TestsFragmentListener {
        @Override public boolean canManageContent() { return true; }
    }

    /**
     * Starts the tests backend and stores a tutor session with user id 1. Every test calls this
     * before building an activity.
     */
    private static void logIn() {
        AppConfig.baseUrl = Backend.start("tests");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
    }

    /** The screen opened on the given test of batch B1, whose owner is the tutor logged in. */
    private static TestPerformanceActivity open(String test) {
        logIn();
        Gson gson = new Gson();
        // The extras are models parsed by Gson, so only the fields given in the JSON are set and
        // all the others keep their defaults.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPerformanceActivity.class)
                .putExtra("param_test", gson.fromJson(test, TestBaseModel.class))
                .putExtra("param_batch_details", gson.fromJson("{\"batchCode\":\"B1\",\"ownerId\":1,\"ownerPremiumStatus\":1}", BatchList.class))
                .putExtra("param_coowner_settings", new BatchCoownerSettings()).putExtra("param_is_ongoing", false);
        return Robolectric.buildActivity(TestPerformanceActivity.class, intent).setup().get();
    }

    /** The batch's tests tab opens an unmarked offline test on its marks; a mark typed is sent. */
    @Test
    public void aTestOfTheTestsTabHasItsMarksEditedAndSent() throws Exception {
        logIn();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BatchList batch = new Gson().fromJson("{\"batchCode\":\"B1\",\"name\":\"Physics\",\"ownerId\":1,\"ownerPremiumStatus\":1}", BatchList.class);
        // The second argument is null.
        BatchTestsFragment tab = BatchTestsFragment.Companion.newInstance(batch, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment's root view is the ListView itself.
        ListView tests = (ListView) tab.getView();
        await(() -> tests.getAdapter() != null);
        // Clicks position 0 with no row view and id 0. The item click is what starts the screen.
        tests.performItemClick(null, 0, 0);
        // The tab starts the screen directly, not for a result.
        Intent started = shadowOf(host).getNextStartedActivity();

        TestPerformanceActivity activity = Robolectric.buildActivity(TestPerformanceActivity.class, started).setup().get();
        // Waits until the marks list is present in the layout.
        await(() -> ((RecyclerView) activity.findViewById(R.id.rv_students_marks)) != null);
        RecyclerView marks = activity.findViewById(R.id.rv_students_marks);
        // Lays out the marks list so its rows become children that can be read.
        marks.measure(0, 0);
        marks.layout(0, 0, 1000, 2000);
        assertEquals(2, marks.getAdapter().getItemCount());
        // Existing marks are shown with two decimals.
        assertEquals("12.00", ((TextView) marks.getChildAt(0).findViewById(R.id.et_student_marks)).getText().toString());
        // Marks above the test's maximum (50) are refused: the field is emptied and the mark left unusable (-1).
        ((TextView) marks.getChildAt(0).findViewById(R.id.et_student_marks)).setText("55");
        assertEquals("", ((TextView) marks.getChildAt(0).findViewById(R.id.et_student_marks)).getText().toString());
        // The adapter's mark for that row now holds -1 rather than the 55 that was typed.
        assertEquals(-1f, ((StudentMarkAdapter) marks.getAdapter()).getMarks2().get(0).getMarks(), 0f);
        ((TextView) marks.getChildAt(0).findViewById(R.id.et_student_marks)).setText("42");
        activity.findViewById(R.id.b_save_marks).performClick();

        // The test id in the path, 7, comes from the first row of the tab.
        await(() -> Backend.last("/v1/batch-tests/7/marks") != null);
        String body = Backend.last("/v1/batch-tests/7/marks").body;
        // A present student is sent with isPresent 1, and the mark is sent as a float.
        assertTrue(body, body.contains("{\"studentId\":31,\"isPresent\":1,\"scoredMarks\":42.0}"));
        // The list of student ids is sent as well as the per-student marks.
        assertTrue(body, body.contains("\"studentIds\":[31]"));
        // the answer's toast comes with a reload of the stats, under the progress dialog
        await(() -> activity.getString(R.string.marks_uploaded_successfully_exclamation).equals(ShadowToast.getTextOfLatestToast())
                && !activity.isProgressShowing());
    }

    /** A marked class test opens on its stats: the counts, the students' marks, a sort by marks, then the marks to edit. */
    @Test
    public void aMarkedTestShowsItsStatsAndSortsByMarks() throws Exception {
        // Opens test 8, a class test that already has marks, so the screen starts on its stats.
        TestPerformanceActivity activity = open("{\"batchTestId\":8,\"testName\":\"Optics\",\"testType\":1,\"tutorName\":\"Ravi\"}");
        await(() -> activity.findViewById(R.id.tv_appeared_students) != null);
        RecyclerView students = activity.findViewById(R.id.rv_students_marks);
        TestStatsFragment stats = (TestStatsFragment) activity.getSupportFragmentManager().findFragmentByTag(TestStatsFragment.TAG);
        // The students' first page is answered and shown (the list's 2 come from the stats) before the sort is asked.
        await(() -> Backend.last("/v1/batch-tests/8/students") != null && !stats.presenter.isLoading() && students.getAdapter().getItemCount() == 2);

        // One of two students appeared, shown as a count over a total.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_appeared_students)).getText().toString());
        assertEquals("/2", ((TextView) activity.findViewById(R.id.tv_total_students)).getText().toString());
        assertEquals("31.50", ((TextView) activity.findViewById(R.id.tv_avg_marks)).getText().toString());
        // Tapping the score header asks for the students again, sorted by marks.
        activity.findViewById(R.id.ll_score).performClick();
        // The sorted page's answer runs on the main looper, after ButterKnife's posted re-enable of clicks, so the
        // next click is not dropped as a double tap (a sent request alone may be seen before the looper turns).
        await(() -> Backend.last("/v1/batch-tests/8/students").query.contains("sortKey=scoredMarks") && !stats.presenter.isLoading());
        // Edit marks switches the screen to the marks editor, whose save button then appears.
        activity.findViewById(R.id.b_edit_marks).performClick();
        await(() -> activity.findViewById(R.id.b_save_marks) != null);
    }

    /** Edit tapped before the test's stats have come (here they never do) opens nothing. */
    @Test
    public void editBeforeTheStatsOpensNothing() throws Exception {
        TestPerformanceActivity activity = open("{\"batchTestId\":9,\"testName\":\"Optics\",\"testType\":1}");
        // clickMenuItem returns true once the item has been handled, even though the handler then
        // starts nothing.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.option_edit));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Without its test, batch and co-owner settings the screen does not open. */
    @Test
    public void withoutItsExtrasTheScreenCloses() {
        // A bare build with no extras finishes during setup instead of showing the screen.
        assertTrue(Robolectric.buildActivity(TestPerformanceActivity.class).setup().get().isFinishing());
    }
}
