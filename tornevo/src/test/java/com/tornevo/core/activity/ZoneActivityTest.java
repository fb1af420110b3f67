/*
 * Exercises the my-zone screen against the test backend. The third page of its ViewPager must be
 * Recent Classes and must load rows from the recent-classes endpoint. Tapping the first row must
 * start StreamingActivity with the chosen video stored in preferences. A stored configuration that
 * turns off the timetable must leave only two pages. Teardown resets the API base URL, the cached
 * configuration and the Vimeo player URL property so each test reads only its own setup.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import com.tornevo.core.Appx;
import com.tornevo.core.utils.AppUtils;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's "my zone" tile: its tabs, and the recent classes tab lists the backend's classes; a
 * recent Vimeo class opens in the streaming screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
        System.clearProperty(VimeoVideoViewModel.PLAYER_URL_PROPERTY);
    }

    @Test
    public void listsRecentClasses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.zone_view_pager);
        // With the default configuration, page index 2 is Recent Classes. In the configuration
        // test below it moves to index 1 once a tab is left out.
        assertEquals("Recent Classes", pager.getAdapter().getPageTitle(2).toString());
        pager.setCurrentItem(2);
        RecyclerView list = activity.findViewById(R.id.recent_classes_recycler_view);

        Wait.until(() -> list.getChildCount() > 1);

        // start=0 marks the first page of the recent-classes request.
        assertTrue(Backend.last("/get/recent_classesv2").query.contains("start=0"));
        assertEquals("Algebra recap", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Geometry recap", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRecentVimeoClassOpensInTheStreamingScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        // Routes the view model's player URL to the test backend's vimeo path.
        System.setProperty(VimeoVideoViewModel.PLAYER_URL_PROPERTY, Backend.url() + "vimeo");
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.zone_view_pager)).setCurrentItem(2);
        RecyclerView list = activity.findViewById(R.id.recent_classes_recycler_view);
        Wait.until(() -> list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        // Waits until a started activity is queued. peek leaves it in place for
        // getNextStartedActivity in the assertion.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(StreamingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The selected class is stored as JSON under SELECTED_RECORD_VIDEO; parsing it back as
        // AllRecordModel yields its current URL.
        assertEquals("https://cdn.example/7171-360.mp4", new com.google.gson.Gson().fromJson(AppUtils.getPrefs(activity)
                .getString("SELECTED_RECORD_VIDEO", null), com.tornevo.core.model.AllRecordModel.class).getCurrentUrl());
    }

    @Test
    public void configurationLeavesOutTabsAndAnEmptyPageShowsNoData() throws Exception {
        // Stores a configuration with MY_COURSE and RECENT_CLASSES set to "1" and TIMETABLE set to
        // "0"; every other section is an empty object.
        AppUtils.getPrefs(Appx.context).edit().putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"basic\":"
                + "{\"MY_COURSE_IN_MY_ZONE\":\"1\",\"TIMETABLE_IN_MY_ZONE\":\"0\",\"RECENT_CLASSES_IN_MY_ZONE\":\"1\"},"
                + "\"authentication\":{},\"course\":{},\"currentAffairs\":{},\"jobAlerts\":{},\"testPass\":{},\"quiz\":{},\"sections\":{},"
                + "\"social\":{},\"studyMaterial\":{},\"apiVersions\":{},\"test\":{},\"filterKey\":{},\"paidCourse\":{},\"folderCourse\":{}}").commit();
        // Clears the cached configuration so AppConfig reads the one just stored instead of a copy
        // left by an earlier test.
        AppConfig.cachedConfiguration = null;
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.zone_view_pager);
        // Two pages: the timetable tab is left out, so Recent Classes moves from index 2 to index
        // 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Recent Classes", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        View list = activity.findViewById(R.id.recent_classes_recycler_view);

        // The list is hidden once the empty result arrives, and relativeLayout must then be
        // visible in its place.
        Wait.until(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout).getVisibility());
    }
}
