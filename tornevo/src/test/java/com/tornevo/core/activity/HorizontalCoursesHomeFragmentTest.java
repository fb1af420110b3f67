/*
 * Shows that the courses home groups courses by category only after MainActivity has stored
 * ALL_CATEGORIES_LIST, so the test waits for that preference before adding the fragment. One row
 * is created and bound by hand to read its name and its inner list. Tapping the name is then
 * checked through the intent it starts.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.HorizontalCoursesHomeFragment;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The courses home in MainActivity's frame, after the first home has stored the categories: the
 * courses grouped under their categories (one with no course left out), the instructors; a
 * category's name opens all its courses.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalCoursesHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void groupsTheCoursesByCategoryAndACategoryOpensItsCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("secondary-homes"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is added only once the categories string is non-empty, because the grouping
        // relies on it.
        Wait.until(() -> !AppUtils.getSharedPreferences(activity).getString("ALL_CATEGORIES_LIST", "").isEmpty());
        activity.moveToNextFragment(new HorizontalCoursesHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView courses = activity.findViewById(R.id.courses_recycler);
        RecyclerView instructors = activity.findViewById(R.id.instructor_recycler);
        // Both adapters are set only after the replies arrive, so the wait is on them rather than
        // on laid-out children.
        Wait.until(() -> courses.getAdapter() != null && instructors.getAdapter() != null);

        assertEquals("Good Morning!", ((TextView) activity.findViewById(R.id.greet)).getText().toString());
        // Two category rows are expected; a category with no course produces no row.
        assertEquals(2, courses.getAdapter().getItemCount());
        // The row is created and bound directly instead of laying out the list; its first child is
        // the category name and its second an inner list of that category's courses, two here.
        RecyclerView.ViewHolder ssc = courses.getAdapter().createViewHolder(courses, 0);
        courses.getAdapter().bindViewHolder(ssc, 0);
        TextView name = (TextView) ((ViewGroup) ssc.itemView).getChildAt(0);
        assertEquals("SSC", name.getText().toString());
        assertEquals(2, ((RecyclerView) ((ViewGroup) ssc.itemView).getChildAt(1)).getAdapter().getItemCount());
        assertEquals(2, instructors.getAdapter().getItemCount());

        // The name tap starts CourseActivity with the category name as its filter extra.
        name.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SSC", next.getStringExtra("filter"));
    }
}
