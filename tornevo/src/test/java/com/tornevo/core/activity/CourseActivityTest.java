package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.model.CourseModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid-courses filter tile lists the backend's courses of its exam category; a course not bought opens its explore screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    @After
    public void tearDown() {
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsCoursesAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("p11"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("title", "Courses").putExtra("filter", "ssc");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.tornevo.core.R.id.recyclerView);

        Wait.until(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("SSC CGL Pro", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseExploreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SSC CGL Pro", ((CourseModel) next.getSerializableExtra("courseModel")).getCourseName());
    }

    @Test
    public void subscriptionPlansListTheirCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("p11"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionCoursesActivity.class);
        SubscriptionCoursesActivity activity = Robolectric.buildActivity(SubscriptionCoursesActivity.class, intent).setup().get();
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(com.tornevo.core.R.id.subscription_courses_tab_layout);

        Wait.until(() -> activity.findViewById(com.tornevo.core.R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(com.tornevo.core.R.id.recyclerView)).getChildCount() > 0);
        assertEquals("All Courses", tabs.getTabAt(0).getText().toString());
        RecyclerView list = activity.findViewById(com.tornevo.core.R.id.recyclerView);
        assertEquals("SSC Plan", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
