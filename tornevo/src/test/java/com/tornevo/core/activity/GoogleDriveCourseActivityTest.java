/*
 * Checks GoogleDriveCourseActivity against the "courses-store" fixture across visits. The first
 * visit fetches the categories and stores them under ALL_GD_CATEGORIES_LIST, and a later visit
 * shows them from the store at once. Opening a category requests its sub-categories by exam and
 * shows a tab per sub-category in the fragment tagged GOOGLE_DRIVE_COURSE_CATEGORY, each page
 * holding that sub-category's drive courses. The last test recreates the activity with a category
 * open and checks that the category is requested and shown again.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Google Drive courses tile: the stored categories; a category opens its sub-category tabs of its drive courses. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveCourseActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Set once the "Tier 1" page is found. JUnit makes a new test instance for each test method,
     * so it starts false every time.
     */
    private boolean tierChecked;

    /** A first visit, with no stored categories, shows the categories once the fetch has stored them. */
    @Test
    public void firstVisitShowsTheFetchedCategories() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        GoogleDriveCourseActivity activity = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.categoriesRV);
        // Index 1 is expected to be SSC once the fetched categories are shown.
        Wait.until(() -> categories.getChildCount() > 1);
        assertEquals(true, categories.getChildCount() > 1);
        assertEquals("SSC", ((TextView) categories.getChildAt(1)).getText().toString());
    }

    @Test
    public void categoryOpensItsDriveCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        GoogleDriveCourseActivity first = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        // The second visit relies on stored categories, so the test waits until the first visit
        // has written them to prefs.
        Wait.until(() -> AppUtils.getPrefs(first).contains("ALL_GD_CATEGORIES_LIST"));

        // the categories fetched by the first visit show on the next one
        GoogleDriveCourseActivity activity = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.categoriesRV);
        // No wait precedes this read: the categories come from prefs during setup, so the rows
        // exist as soon as setup returns.
        assertEquals("SSC", ((TextView) categories.getChildAt(1)).getText().toString());

        categories.getChildAt(1).performClick();
        Wait.until(() -> activity.findViewById(R.id.coursesListRV) != null
                && ((RecyclerView) activity.findViewById(R.id.coursesListRV)).getChildCount() > 0);
        assertEquals("exam=SSC", Backend.last("/get/gdcoursesubcategories_by_exam").query);
        // SSC gives two sub-category tabs, and the visible page lists two courses with "SSC Drive
        // Notes" first.
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        RecyclerView courses = activity.findViewById(R.id.coursesListRV);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("SSC Drive Notes", ((TextView) courses.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // the "Tier 1" tab keeps the category's courses of that sub category
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().findFragmentByTag("GOOGLE_DRIVE_COURSE_CATEGORY").getChildFragmentManager().getFragments()) {
            if ("Tier 1".equals(page.getArguments().getString("sub_category"))) {
                RecyclerView tier1 = page.requireView().findViewById(R.id.coursesListRV);
                assertEquals(1, tier1.getAdapter().getItemCount());
                tierChecked = true;
            }
        }
        assertEquals(true, tierChecked);
    }

    @Test
    public void anOpenCategoryKeepsItsCoursesWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        GoogleDriveCourseActivity first = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        Wait.until(() -> AppUtils.getPrefs(first).contains("ALL_GD_CATEGORIES_LIST"));
        ActivityController<GoogleDriveCourseActivity> controller = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup();
        ((RecyclerView) controller.get().findViewById(R.id.categoriesRV)).getChildAt(1).performClick();
        Wait.until(() -> Backend.last("/get/gdcoursesubcategories_by_exam") != null);
        Wait.forReplies();
        // Restarting the fixture before recreating makes the next wait on the sub-categories
        // request depend on a request sent by the recreated activity.
        Backend.start("courses-store");

        // recreate destroys and rebuilds the activity. The open SSC category must be requested
        // again with exam=SSC and show its two tabs.
        GoogleDriveCourseActivity activity = controller.recreate().get();
        Wait.until(() -> Backend.last("/get/gdcoursesubcategories_by_exam") != null && activity.findViewById(R.id.coursesListRV) != null
                && ((RecyclerView) activity.findViewById(R.id.coursesListRV)).getChildCount() > 0);
        assertEquals("exam=SSC", Backend.last("/get/gdcoursesubcategories_by_exam").query);
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }
}
