/*
 * Follows the home's study-pass path: MainActivity is started with a stored configuration choosing
 * plain course lists, StudyPassFragment is shown, the first pass is tapped, and its
 * StudyPassCoursesFragment's category tab leads to a CategoryCourseFragment page. The pass's
 * course-list request carries the teacher id, and the category page reads a cache that this
 * request's reply fills, so replies are drained before the page is opened. Teardown also clears
 * AppConfig.cachedConfiguration so the configuration stored here does not carry into other tests.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import com.tornevo.core.utils.AppUtils;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CategoryCourseFragment;
import com.tornevo.core.fragment.StudyPassCoursesFragment;
import com.tornevo.core.fragment.StudyPassFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Course lists reached from the home: a study pass's courses, by its exam categories. */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobsTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
    }

    /** The app's configuration as the start stores it: course lists in their plain (not Exampur) style. */
    private static void plainCourseLists() {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"filterKey\":{},\"course\":{\"EXAMPUR_STYLE_PAID_COURSE\":\"0\"}}").commit();
        // Cleared after the write so the next AppConfig read parses this preference instead of an
        // earlier cached configuration.
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void aTappedStudyPassOpensItsCoursesWithACategoryTab() throws Exception {
        // Must run before MainActivity is built so its first configuration read already sees the
        // plain style.
        plainCourseLists();
        ApiClient.setBaseUrl(Backend.start("teacher-courses"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new StudyPassFragment());
        // Executes the fragment transaction now so study_pass_list exists for findViewById.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView passes = activity.findViewById(R.id.study_pass_list);
        Wait.until(() -> passes.getChildCount() > 0);

        passes.getChildAt(0).performClick();
        // Three things are awaited together: the pass's courses fragment in main_frame, its
        // course-list request, and two tabs built from the reply.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof StudyPassCoursesFragment
                && Backend.last("/sp7/get/courselist") != null && ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount() == 2);
        Wait.forReplies(); // the course list's reply fills the cache the category pages read
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 1 is the SSC category; the query carries the pass's teacher id 7.
        assertEquals("SSC", tabs.getTabAt(1).getText().toString());
        assertEquals("bharatstudy_teacher_id=7", Backend.last("/sp7/get/courselist").query);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        Fragment page = null;
        // The last CategoryCourseFragment found is kept; if there is none, page stays null and the
        // next line throws.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).getChildFragmentManager().getFragments())
            if (f instanceof CategoryCourseFragment) page = f;
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        Wait.until(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Pass SSC Maths", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The footerBar stays hidden when the category has courses.
        assertEquals(android.view.View.GONE, page.requireView().findViewById(R.id.footerBar).getVisibility());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseExploreActivity.class.getName(), next.getComponent().getClassName());
    }
}
