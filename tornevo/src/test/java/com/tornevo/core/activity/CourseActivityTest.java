/*
 * Exercises the course-listing activities against the "courses-store" backend fixture: the
 * filtered CourseActivity, SubscriptionCoursesActivity, ExampurStyleCourseActivity with its
 * category tabs and paged featured list, and CategorizedCourseActivity with its sub-category tabs.
 * Each test points ApiClient at a freshly started backend and builds the activity through
 * Robolectric. It then waits for the relevant RecyclerView to fill before checking titles, counts
 * and the intent a click starts. Some tests write a configuration JSON into prefs and null
 * AppConfig.cachedConfiguration so it is read again, and tearDown clears that cache and the base
 * URL for the next test.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid-courses filter tile (CourseFragment, its one tab without the Telegram tab) lists the backend's courses of its exam category; a course not bought opens its explore screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    /**
     * Clearing the cached configuration undoes the prefs-based configuration the paging test
     * writes, so a later test reads its own.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void listsCoursesAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        // The "filter" extra selects the exam category whose courses the list shows, and exactly
        // one course is expected for "ssc".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("title", "Courses").putExtra("filter", "ssc");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.tornevo.core.R.id.recyclerView);

        // The wait is on laid-out children rather than on the adapter alone, so getChildAt(0) can
        // be read and clicked.
        Wait.until(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // CourseActivity must extend ExampurStyleCourseActivity directly, yet its tab layout stays
        // GONE because it shows a single tab.
        assertEquals(ExampurStyleCourseActivity.class, CourseActivity.class.getSuperclass());
        assertEquals(android.view.View.GONE, activity.findViewById(com.tornevo.core.R.id.tabLayout).getVisibility());
        assertEquals("SSC CGL Pro", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // The click on the first row must start CourseExploreActivity carrying the row's
        // CourseModel under "courseModel"; the started intent is read from the application's
        // shadow.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseExploreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SSC CGL Pro", ((CourseModel) next.getSerializableExtra("courseModel")).getCourseName());
    }

    @Test
    public void subscriptionPlansListTheirCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionCoursesActivity.class);
        SubscriptionCoursesActivity activity = Robolectric.buildActivity(SubscriptionCoursesActivity.class, intent).setup().get();
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(com.tornevo.core.R.id.subscription_courses_tab_layout);

        // The list is looked up again on each poll because it is null until the plan tab's content
        // is in place.
        Wait.until(() -> activity.findViewById(com.tornevo.core.R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(com.tornevo.core.R.id.recyclerView)).getChildCount() > 0);
        assertEquals("All Courses", tabs.getTabAt(0).getText().toString());
        assertEquals(ExampurStyleCourseActivity.class, SubscriptionCoursesActivity.class.getSuperclass());
        RecyclerView list = activity.findViewById(com.tornevo.core.R.id.recyclerView);
        assertEquals("SSC Plan", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    /** The Exampur-style paid-courses tile: a Home tab, an All tab, then a tab per stored category that has courses; a featured course on Home opens its explore screen. */
    @Test
    public void exampurStyleTabsFollowTheCategories() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampurStyleCourseActivity.class).putExtra("title", "Courses");
        ExampurStyleCourseActivity activity = Robolectric.buildActivity(ExampurStyleCourseActivity.class, intent).setup().get();
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(com.tornevo.core.R.id.tabLayout);

        // Three steps in order: the categories request is sent, the list is stored in prefs under
        // ALL_CATEGORIES_LIST, then a second of looper time passes so the tabs built from it are
        // added.
        Wait.until(() -> Backend.last("/get/coursecategories") != null);
        Wait.until(() -> com.tornevo.core.utils.AppUtils.getPrefs(activity).contains("ALL_CATEGORIES_LIST"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(',');
        // Each tab title is followed by a comma, so the four tabs Home, All, SSC and BANK give
        // "Home,All,SSC,BANK,".
        assertEquals("Home,All,SSC,BANK,", titles.toString());

        RecyclerView featured = activity.findViewById(com.tornevo.core.R.id.courseRecycler);
        assertEquals("SSC CGL Pro", ((TextView) featured.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        featured.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseExploreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SSC CGL Pro", ((CourseModel) next.getSerializableExtra("courseModel")).getCourseName());
    }

    /** With pagination on, Home shows the first ten of twelve featured courses, then a loading row at their end until the last two come. */
    @Test
    public void exampurStyleHomePagesItsFeaturedCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        // The stored configuration turns PAGINATION_IN_COURSE_LIST on, and nulling the cache
        // afterwards makes AppConfig read this new value.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"filterKey\":{},\"test\":{},\"course\":{\"PAGINATION_IN_COURSE_LIST\":\"1\"}}").commit();
        AppConfig.cachedConfiguration = null;
        StringBuilder courses = new StringBuilder();
        // Builds twelve featured SSC courses with ids 101 to 112 and names "Course 1" to "Course
        // 12", joined by commas with none before the first.
        for (int i = 1; i <= 12; i++) {
            courses.append(i == 1 ? "" : ",").append("{\"id\":\"").append(100 + i).append("\",\"courseName\":\"Course ").append(i)
                    .append("\",\"price\":\"99\",\"isPaid\":\"0\",\"examCategory\":\"SSC\",\"isFeatured\":\"1\"}");
        }
        // This reply replaces the fixture's course list with the twelve courses built above.
        Backend.reply("GET", "/get/courselist", 200, "{\"status\":200,\"data\":[" + courses + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampurStyleCourseActivity.class).putExtra("title", "Courses");
        ExampurStyleCourseActivity activity = Robolectric.buildActivity(ExampurStyleCourseActivity.class, intent).setup().get();
        Wait.until(() -> activity.findViewById(com.tornevo.core.R.id.courseRecycler) != null
                && ((RecyclerView) activity.findViewById(com.tornevo.core.R.id.courseRecycler)).getChildCount() >= 10);
        RecyclerView featured = activity.findViewById(com.tornevo.core.R.id.courseRecycler);
        // the first ten reach the end of the list, which asks for the next page: a loading row follows them until it comes
        assertEquals(11, featured.getAdapter().getItemCount());

        // Two seconds of looper time let the next page arrive. The loading row gives way to the
        // last two courses, so 10 + 2 = 12 items, with "Course 12" at index 11.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(12, featured.getAdapter().getItemCount());
        assertEquals("Course 12", ((TextView) featured.getChildAt(11).findViewById(android.R.id.text1)).getText().toString());
    }

    /** Opens the categorized-courses tile and its SSC category; returns once SSC's course list shows. */
    private static CategorizedCourseActivity openSscCategory() throws Exception {
        // Index 1 of the categories list is expected to be SSC, and clicking it must request the
        // sub-categories with the query exactly "exam=SSC". The caller must have set the base URL
        // before this runs.
        CategorizedCourseActivity activity = Robolectric.buildActivity(CategorizedCourseActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(com.tornevo.core.R.id.optionRV);
        Wait.until(() -> categories.getChildCount() > 1);
        assertEquals("SSC", ((TextView) categories.getChildAt(1)).getText().toString());

        categories.getChildAt(1).performClick();
        // The sub-category list is looked up on each poll because it is null until the category
        // has been opened.
        Wait.until(() -> activity.findViewById(com.tornevo.core.R.id.sub_categories_rv) != null
                && ((RecyclerView) activity.findViewById(com.tornevo.core.R.id.sub_categories_rv)).getChildCount() > 0);
        assertEquals("exam=SSC", Backend.last("/get/coursesubcategories_by_exam").query);
        RecyclerView courses = activity.findViewById(com.tornevo.core.R.id.sub_categories_rv);
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("SSC CGL Pro", ((TextView) courses.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        return activity;
    }

    /** The categorized-courses tile lists the categories; a category opens its sub-category tabs of its courses. */
    @Test
    public void categorizedCoursesOpenSubCategoryTabs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        CategorizedCourseActivity activity = openSscCategory();
        // The fixture's sub-categories for SSC give three tabs.
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) activity.findViewById(com.tornevo.core.R.id.category_course_fragment2_tab_layout)).getTabCount());
    }

    /** A category with one sub-category besides "All" shows its courses directly, without tabs. */
    @Test
    public void oneSubCategoryShowsItsCoursesWithoutTabs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        // This reply narrows SSC's sub-categories to "All" and "Tier 1". That is the case shown
        // without tabs: zero tabs, with frame_layout visible and holding the courses.
        Backend.reply("GET", "/get/coursesubcategories_by_exam", 200, "{\"types\":[{\"type\":\"All\"},{\"type\":\"Tier 1\"}]}");
        CategorizedCourseActivity activity = openSscCategory();
        assertEquals(0, ((com.google.android.material.tabs.TabLayout) activity.findViewById(com.tornevo.core.R.id.category_course_fragment2_tab_layout)).getTabCount());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(com.tornevo.core.R.id.frame_layout).getVisibility());
    }
}
