/*
 * Hosts CourseTestSeriesFragment alone in a bare FragmentActivity with the arguments a bought
 * course's tabs hand it, against the "test-series" fixture. Course 7 has one series, whose tap
 * loads its subjects and opens NewTestTitleActivity; course 8 has none, which hides the list and
 * shows the footerBar header. The static refreshCourseTestSeries reloads a shown fragment, and the
 * refresh test swaps the backend's answer with Backend.reply before calling it.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseTestSeriesFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bought course's test tab lists its series; a series with one subject opens its tests for that subject. */
@RunWith(RobolectricTestRunner.class)
public class CourseTestSeriesTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheCoursesSeriesAndOpensItsTests() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the arguments the purchased course's tabs hand each tab
        Bundle args = new Bundle();
        // courseid, isPurchased and isFolderCourse are the three arguments read; isFolderCourse
        // true becomes folder_wise_course=1 in the query.
        args.putString("courseid", "7");
        args.putString("isPurchased", "1");
        args.putBoolean("isFolderCourse", true);
        CourseTestSeriesFragment fragment = new CourseTestSeriesFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously so test_series_recycler can be looked up
        // at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.test_series_recycler);
        // Exactly one row, course 7's single series.
        Wait.until(() -> list.getChildCount() == 1);

        // The query is matched whole: start=0 is the first page and userid is empty because no
        // user is stored.
        assertEquals("start=0&userid=&courseid=7&folder_wise_course=1", Backend.last("/get/test_seriesbycourseid").query);
        assertEquals("SSC mocks", ((TextView) list.getChildAt(0).findViewById(R.id.course_test_series_item_title)).getText().toString());

        list.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the Intent in place, so the wait does not consume what
        // getNextStartedActivity reads below.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Series 31's subjects are requested before the start; with one subject, subjectId "4"
        // goes straight to NewTestTitleActivity with type "course".
        assertEquals("testseries_id=31", Backend.last("/get/testseries_subjects").query);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTestTitleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("subjectId"));
        assertEquals("course", opened.getStringExtra("type"));
        // The tap also stores series 31's paid flag "1" as a JSON map under
        // PAID_STATUS_TestSeries.
        assertEquals("{\"31\":\"1\"}", activity.getSharedPreferences("perfection_iasacademy", 0).getString("PAID_STATUS_TestSeries", null));
    }

    @Test
    public void aCourseWithoutSeriesShowsTheNoDataHeader() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showCourseWithoutSeries(activity);
        // footerBar is the no-data header, shown when the course has no series.
        android.view.View header = activity.findViewById(R.id.footerBar);
        // The empty reply arrives asynchronously, so the hidden list is awaited before the checks.
        Wait.until(() -> activity.findViewById(R.id.test_series_recycler).getVisibility() == android.view.View.GONE);

        assertEquals(android.view.View.GONE, activity.findViewById(R.id.test_series_recycler).getVisibility());
        assertEquals(android.view.View.VISIBLE, header.getVisibility());
    }

    @Test
    public void aRefreshAfterTheNoDataHeaderShowsTheList() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseTestSeriesFragment fragment = showCourseWithoutSeries(activity);
        RecyclerView list = activity.findViewById(R.id.test_series_recycler);
        Wait.until(() -> list.getVisibility() == android.view.View.GONE);

        // Replaces the answer for this path, so the refresh receives one series where the first
        // load received none.
        Backend.reply("GET", "/get/test_seriesbycourseid", 200,
                "{\"status\":200,\"message\":\"ok\",\"data\":[{\"id\":\"31\",\"title\":\"SSC mocks\",\"totalTestTitle\":\"12\",\"isPaid\":\"1\"}]}");
        CourseTestSeriesFragment.refreshCourseTestSeries(fragment);
        // The header hiding marks the refreshed reply as bound; the list is then visible again.
        Wait.until(() -> activity.findViewById(R.id.footerBar).getVisibility() == android.view.View.GONE);

        assertEquals(android.view.View.VISIBLE, list.getVisibility());
    }

    /** The test tab of course 8, which has no series. */
    private static CourseTestSeriesFragment showCourseWithoutSeries(FragmentActivity activity) {
        // Only courseid is given: no isPurchased and no isFolderCourse, unlike the course 7 test.
        Bundle args = new Bundle();
        args.putString("courseid", "8");
        CourseTestSeriesFragment fragment = new CourseTestSeriesFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
