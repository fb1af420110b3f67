/*
 * Exercises SuperTestFragment against the backend's super data, both as the content of
 * SuperTestActivity and when placed in MainActivity through moveToNextFragment. The tests force a
 * layout pass on the dashboard lists, then tap series rows, the quiz link and tiles. They check
 * which activity each tap starts, what extras it carries and which requests reach the backend.
 * tearDown waits for replies before it resets the base URL, LoginManager.shared and the cached
 * configuration, all static state shared between tests.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SuperTestFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SuperTestFragment (the secondary tile's SuperTestActivity, or in MainActivity): the backend's test series (those with tests), the latest quizzes and the tiles. */
@RunWith(RobolectricTestRunner.class)
public class SuperTestFragmentTest {
    @After
    public void tearDown() throws Exception {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void homeShowsTestSeriesWithTestsLatestQuizAndTiles() throws Exception {
        ApiClient.setBaseUrl(Backend.start("super"));
        // SuperTestActivity is used as a MainActivity; the title extra becomes the activity title,
        // checked below.
        MainActivity activity = Robolectric.buildActivity(SuperTestActivity.class, new Intent().putExtra("title", "Tests")).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The fragment sits in main_frame, and its root view is searched for the dashboard lists.
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView();
        assertEquals("Tests", activity.getTitle().toString());
        RecyclerView series = root.findViewById(R.id.dash_test_series_list);
        RecyclerView quizzes = root.findViewById(R.id.dash_quiz_list);
        // The two lists fill from separate requests, so the wait covers both.
        Wait.until(() -> series.getAdapter() != null && quizzes.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, root.findViewById(R.id.dash_test_series_layout).getVisibility());
        // Exactly two series rows appear, and row 1 is "Bank PO sectionals".
        assertEquals(2, series.getAdapter().getItemCount());
        series.measure(0, 0);
        series.layout(0, 0, 1000, 2000);
        assertEquals("Bank PO sectionals", ((TextView) series.getChildAt(1).findViewById(R.id.test_series_item_title)).getText().toString());
        quizzes.measure(0, 0);
        quizzes.layout(0, 0, 1000, 2000);
        assertEquals("Daily GK", ((TextView) quizzes.getChildAt(0).findViewById(R.id.quiz_item_title)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dash_quiz_box).getVisibility());
        // test_series must have been requested, and the tile grid must hold ten items.
        assertNotNull(Backend.last("/get/test_series"));
        assertEquals(10, ((RecyclerView) root.findViewById(R.id.dash_tiles)).getAdapter().getItemCount());

        // The quiz box's see-all link opens DailyQuizActivity.
        root.findViewById(R.id.dash_quiz_see_all).performClick();
        assertEquals(DailyQuizActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedSeriesOpensItsOnlySubjectsTestsOrTheSubjectsOneNotBoughtSendsADemoLeadAndAnOfflineOneIsBoughtByForm() throws Exception {
        ApiClient.setBaseUrl(Backend.start("super"));
        // Here the fragment is placed in a plain MainActivity instead of SuperTestActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SuperTestFragment home = new SuperTestFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView series = home.requireView().findViewById(R.id.dash_test_series_list);
        Wait.until(() -> series.getAdapter() != null);
        series.measure(0, 0);
        series.layout(0, 0, 1000, 2000);

        // Row 0 goes straight to NewTestTitleActivity, skipping the subject list, with isPurchased
        // "1" and subjectId "3".
        series.getChildAt(0).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent titles = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTestTitleActivity.class.getName(), titles.getComponent().getClassName());
        assertEquals("1", titles.getStringExtra("isPurchased"));
        assertEquals("3", titles.getStringExtra("subjectId"));

        // Row 1 opens TestSeriesSubjectActivity instead and also posts a demo lead whose item_id
        // is 8.
        series.getChildAt(1).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TestSeriesSubjectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The lead is posted asynchronously, so it is awaited separately from the started
        // activity.
        Wait.until(() -> Backend.last("/post/demo_leads") != null);
        assertTrue(Backend.last("/post/demo_leads").body.contains("\"item_id\":\"8\""));

        // Row 1's buy button starts OfflineTestFormActivity with no wait before the check, so that
        // start happens at once.
        series.getChildAt(1).findViewById(R.id.test_series_item_buy).performClick();
        assertEquals(OfflineTestFormActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppsTilesOpenTheirScreensAndAResumeForgetsTheCourseFilter() throws Exception {
        ApiClient.setBaseUrl(Backend.start("super"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The course filter is written before the fragment resumes; its removal on resume is what
        // the wait below detects.
        AppUtils.getPrefs(activity).edit().putString("NEW_COURSE_FILTER", "ssc").commit();
        SuperTestFragment home = new SuperTestFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();
        Wait.until(() -> AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null) == null);
        RecyclerView tiles = home.requireView().findViewById(R.id.dash_tiles);
        tiles.measure(0, 0);
        // A height of 4000 gives room to lay out the tiles at indices 0, 4 and 5.
        tiles.layout(0, 0, 1000, 4000);

        // Tile 0 opens FolderCoursesActivity, tile 4 DailyQuizActivity and tile 5
        // FreeClassActivity; each start is consumed before the next tap.
        tiles.getChildAt(0).performClick();
        assertEquals(FolderCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tiles.getChildAt(4).performClick();
        assertEquals(DailyQuizActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tiles.getChildAt(5).performClick();
        assertEquals(FreeClassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
