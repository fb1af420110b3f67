/*
 * Checks the free classes screens against the "free" stub. FreeClassActivity groups exams by
 * category and opens YoutubeClassActivity2 for one of them. YoutubeClassActivity2 orders its
 * ViewPager tabs by whether the exam has live classes. The rules test overrides single replies
 * with Backend.reply after the stub starts, to cover an exam with no live classes and a category
 * whose exams all have zero videos.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The free courses tile groups the exams with videos by category and opens one; an exam's classes put its live tab first. */
@RunWith(RobolectricTestRunner.class)
public class FreeClassesTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void groupsFreeCoursesAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        FreeClassActivity activity = Robolectric.buildActivity(FreeClassActivity.class,
                new Intent().putExtra("title", "Free Courses")).setup().get();
        RecyclerView list = activity.findViewById(R.id.free_course_bottom_recycler_view);

        // One child means one category group: all the stub's exams with videos belong to SSC.
        Wait.until(() -> list.getChildCount() == 1);
        ViewGroup ssc = (ViewGroup) list.getChildAt(0);
        assertEquals("SSC", ((TextView) ssc.getChildAt(0)).getText().toString());
        // The group holds its "SSC" header at child 0 and two exam views after it. Child 2 is SSC
        // CHSL, id 9.
        assertEquals(3, ssc.getChildCount());
        ssc.getChildAt(2).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeClassActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("examid"));
        assertEquals("SSC CHSL", opened.getStringExtra("examName"));
    }

    @Test
    public void examWithLiveClassesShowsLiveTabFirst() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        YoutubeClassActivity2 activity = Robolectric.buildActivity(YoutubeClassActivity2.class,
                new Intent().putExtra("examid", "9").putExtra("examName", "SSC CHSL")).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);

        Wait.until(() -> pager.getAdapter() != null && activity.findViewById(R.id.recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler)).getChildCount() == 1);

        // Query parameter order is not fixed, so the regex accepts both orders. type=1 is the
        // request whose reply fills the live tab.
        assertTrue(Backend.last("/get/youtubeclassbyexamandtypev2").query.matches("(examid=9&type=1|type=1&examid=9)"));
        assertEquals("Live", pager.getAdapter().getPageTitle(0));
        assertEquals("Content", pager.getAdapter().getPageTitle(1));
        RecyclerView live = activity.findViewById(R.id.recycler);
        assertEquals("Maths live", ((TextView) live.getChildAt(0)).getText().toString());
    }

    @Test
    public void rules() throws Exception {
        // An exam with no live class puts its content tab first.
        ApiClient.setBaseUrl(Backend.start("free"));
        // The override is installed after start, so this test's class request gets an empty list
        // and no live tab is made.
        Backend.reply("GET", "/get/youtubeclassbyexamandtypev2", 200, "{\"status\":200,\"data\":[]}");
        YoutubeClassActivity2 exam = Robolectric.buildActivity(YoutubeClassActivity2.class,
                new Intent().putExtra("examid", "9")).setup().get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        Wait.until(() -> pager.getAdapter() != null);
        assertEquals("Content", pager.getAdapter().getPageTitle(0));

        // Free courses that all have no videos leave the empty state.
        Backend.reply("GET", "/get/examslist", 200, "{\"status\":200,\"data\":[{\"id\":\"8\",\"exam_name\":\"Bank PO\",\"exam_category\":\"Banking\",\"totalvideos\":\"0\"}]}");
        FreeClassActivity free = Robolectric.buildActivity(FreeClassActivity.class).setup().get();
        // Requiring the exams request first ensures the visibility checks follow the overridden
        // reply, not the initial layout state.
        Wait.until(() -> Backend.last("/get/examslist") != null && free.findViewById(R.id.free_course_bottom_linear_layout).getVisibility() == android.view.View.VISIBLE
                && free.findViewById(R.id.free_course_bottom_recycler_view).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, free.findViewById(R.id.free_course_bottom_recycler_view).getVisibility());
    }
}
