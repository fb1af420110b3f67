/*
 * Each test hosts a tabbed screen against a backend started from a named set of replies, then
 * checks its tabs, its title, its first list row and the query of the request it sent. host()
 * gives the fragment a "filter" of "ssc" and points ApiClient at the backend. It then builds
 * MainActivity, moves to the fragment and runs pending transactions, so the fragment's views can
 * be looked up at once. The recreation test does these steps itself so it keeps the
 * ActivityController for recreate(). tearDown waits on replies still in flight, then sets the base
 * URL to null so no later test inherits this one's backend.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ClassCourseFragment;
import com.tornevo.core.fragment.SeparatePurchasesFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Tabbed course and purchase screens in MainActivity's frame (nothing in the first commit starts
 * them): the referral purchases' two tabs (their pages, held nowhere, show their titles), the class
 * course screen, whose one page lists the backend's courses of its class (courselist?exam_id=N), and the
 * teacher's page (TeacherDetailsActivity): the teacher's courses (no empty or offline message over them), Drive courses and store.
 */
@RunWith(RobolectricTestRunner.class)
public class SeparatePurchasesFragmentTest {
    @After
    public void tearDown() {
        // Replies are waited on before the base URL is cleared, so a request still running
        // finishes against the backend it started with.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * setArguments here replaces whatever Bundle the fragment already held; the recreation test
     * adds "filter" to any existing Bundle instead.
     */
    private static MainActivity host(androidx.fragment.app.Fragment fragment) throws Exception {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("filter", "ssc");
        fragment.setArguments(arguments);
        // The base URL is set before the activity is built, so any request made during setup()
        // already goes to this backend.
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(fragment);
        // Without this, the moveToNextFragment transaction may not have run yet and findViewById
        // would return null for the fragment's views.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void referralPurchasesShowCourseThenVideoTab() throws Exception {
        MainActivity activity = host(new SeparatePurchasesFragment());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);

        // The tab order is checked by index: "Course Referral" at 0 and "Video Referral" at 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Course Referral", tabs.getTabAt(0).getText().toString());
        assertEquals("Video Referral", tabs.getTabAt(1).getText().toString());
        // Selecting tab 1 must move the pager to page 1, which shows the tabs and the pager are
        // linked.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void classCoursesTitleTheClassAndListCourses() throws Exception {
        // The class number passed in, 5, must reach both the toolbar title ("Class 5") and the
        // request ("exam_id=5").
        MainActivity activity = host(new ClassCourseFragment(5));
        TextView title = activity.findViewById(R.id.title_toolbar_actv);
        assertEquals("Class 5", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Courses", ((TabLayout) activity.findViewById(R.id.mytab)).getTabAt(0).getText().toString());
        assertListed(activity);
        // The whole query must equal "exam_id=5", so any extra parameter on the courselist request
        // fails this check.
        assertEquals("exam_id=5", Backend.last("/get/courselist").query);
    }

    @Test
    public void classCoursesKeepTheClassWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ClassCourseFragment classes = new ClassCourseFragment(5);
        // An existing Bundle is reused so anything the constructor stored survives; "filter" is
        // only added to it.
        android.os.Bundle arguments = classes.getArguments() != null ? classes.getArguments() : new android.os.Bundle();
        arguments.putString("filter", "ssc");
        classes.setArguments(arguments);
        controller.get().moveToNextFragment(classes);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertListed(controller.get());
        // The first listing's replies are awaited, then Backend.start is called again before
        // recreate, and the courselist query is checked once more afterwards.
        Wait.forReplies();
        Backend.start("courses-store");

        // After recreate() the class must still be 5: the title reads "Class 5" again and the list
        // refills.
        MainActivity activity = controller.recreate().get();
        assertEquals("Class 5", ((TextView) activity.findViewById(R.id.title_toolbar_actv)).getText().toString());
        assertListed(activity);
        assertEquals("exam_id=5", Backend.last("/get/courselist").query);
    }

    @Test
    public void teacherCoursesPageTheTeachersCoursesDriveCoursesAndStore() throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        // The teacher id travels as the String extra "id", "7", and must come back as teacher_id
        // in the query.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", "7");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tab count and the teacher id are checked only once the course_by_teacher_id request
        // has been recorded.
        Wait.until(() -> Backend.last("/get/course_by_teacher_id") != null);

        assertEquals(3, tabs.getTabCount());
        assertEquals("Store", tabs.getTabAt(2).getText().toString());
        // The regex keeps only the teacher_id value, wherever it sits among other parameters; for
        // "a=1&teacher_id=7&b=2" it yields "7".
        assertEquals("7", Backend.last("/get/course_by_teacher_id").query.replaceAll(".*teacher_id=([^&]*).*", "$1"));
        RecyclerView courses = activity.findViewById(R.id.courseList);
        Wait.until(() -> courses.getChildCount() > 0);
        // Once rows exist, neither the empty panel nor the offline panel may still be showing over
        // them.
        assertEquals(View.GONE, activity.findViewById(R.id.no_item_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noNetworkLayout).getVisibility());
    }

    /**
     * The view is checked for null before the cast because the list may not be inflated yet; the
     * first row's text1 must then read "SSC CGL Pro".
     */
    private static void assertListed(MainActivity activity) throws Exception {
        Wait.until(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("SSC CGL Pro", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
