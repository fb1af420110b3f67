/*
 * Walks the horizontal home against the home-test-series backend: it waits for both adapters, lays
 * out the lists by hand so that children exist, then checks a course tap and two test-series taps.
 * A series tap first asks testseries_subjects and only then starts a screen, which is why those
 * taps wait on peekNextStartedActivity before the intent is taken. The subject count chooses the
 * screen: no subject leads to the tests with testid -1, several lead to the subject list.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.HorizontalHomeFragment;
import com.tornevo.core.model.CourseModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The horizontal home in MainActivity's frame: its rows from the backend (empty test series left out); a course
 * opens its explore screen; a series with no subject opens its tests, one with several its subject list.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsItsRowsAndATestSeriesOpensItsTests() throws Exception {
        ApiClient.setBaseUrl(Backend.start("home-test-series"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new HorizontalHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView series = activity.findViewById(R.id.test_series_recycler);
        RecyclerView courses = activity.findViewById(R.id.horizontal_home_courses_recycler);
        Wait.until(() -> series.getAdapter() != null && courses.getAdapter() != null);

        // Two series remain once the empty one is left out, and the section is visible because
        // some remain.
        assertEquals(2, series.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.test_series_layout).getVisibility());
        // measure and layout in a fixed 1000 by 400 box create the children, so getChildAt returns
        // rows.
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 400);
        assertEquals("SSC CGL Pro", ((TextView) courses.getChildAt(0)).getText().toString());
        courses.getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so the later checks see only what the series
        // taps start.
        Intent explore = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseExploreActivity.class.getName(), explore.getComponent().getClassName());
        assertEquals("SSC CGL Pro", ((CourseModel) explore.getSerializableExtra("courseModel")).getCourseName());
        // The live videos section is expected to stay hidden with this backend.
        assertEquals(View.GONE, activity.findViewById(R.id.live_videos_layout).getVisibility());

        series.measure(0, 0);
        series.layout(0, 0, 1000, 400);
        assertEquals("SSC CGL full mocks", ((TextView) series.getChildAt(0)).getText().toString());
        series.getChildAt(0).performClick();
        // peekNextStartedActivity waits without consuming the intent, which is then read just
        // below.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(Backend.last("/get/testseries_subjects").query.contains("testseries_id=7"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTestTitleActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the testid passed when a series has no subject; the default of 0 makes a missing
        // extra fail.
        assertEquals(-1, next.getIntExtra("testid", 0));

        // The second row may lie outside the laid-out box, so a holder is created, bound at
        // position 1 directly and clicked.
        RecyclerView.ViewHolder second = series.getAdapter().createViewHolder(series, 0);
        series.getAdapter().bindViewHolder(second, 1);
        assertEquals("Bank PO sectionals", ((TextView) second.itemView).getText().toString());
        second.itemView.performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestSeriesSubjectActivity.class.getName(), next.getComponent().getClassName());
        // type test marks the subject list as opened for tests.
        assertEquals("test", next.getStringExtra("type"));
    }
}
