/*
 * Tests the video course home fragment in MainActivity against the video-home backend replies.
 * Before the activity starts, each test clears AppConfig.cachedConfiguration and writes its setup
 * to preferences. This can be a CONFIGURATION_MODEL with a paid-course filter key, a category id
 * in APP_CATEGORY_ID keyed by the current user's id, or both. The fragment then requests its
 * slider, categories and courses. The tests wait on those recorded requests or on adapter counts
 * before checking the course list, the home video player or the unmute overlay.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.VideoCourseHomeFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video course home in MainActivity's frame: the courses outside the paid filter; a course opens its explore screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // Resetting the cached configuration keeps a model read in one test from carrying into the
        // next.
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void showsTheCoursesOutsideThePaidFilterAndACourseOpensItsExploreScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("video-home"));
        AppConfig.cachedConfiguration = null;
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{},\"filterKey\":{\"PAID_COURSES_FILTER_ONE_KEY\":\"paid\"}}")
                .putString("APP_CATEGORY_ID_" + LoginManager.getInstance().getUserId(), "3").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new VideoCourseHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView courses = activity.findViewById(R.id.coursesRecycler);
        // Also waiting on app_categories keeps the category reply from landing after the checks.
        Wait.until(() -> courses.getAdapter().getItemCount() > 0 && Backend.last("/get/app_categories") != null);

        assertEquals(1, courses.getAdapter().getItemCount());
        // RecyclerView attaches no rows until it is laid out, so it is measured and laid out by
        // hand to make child 0 exist.
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 400);
        assertEquals("SSC CGL Pro", ((TextView) courses.getChildAt(0)).getText().toString());
        courses.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseExploreActivity.class.getName(), next.getComponent().getClassName());
        // The course travels as a Serializable extra with id 11, and isPurchased is the string 0.
        assertEquals("11", ((CourseModel) next.getSerializableExtra("courseModel")).getId());
        assertEquals("0", next.getStringExtra("isPurchased"));
    }

    @Test
    public void aCategoryWithAHomeVideoGetsItsPlayer() throws Exception {
        ApiClient.setBaseUrl(Backend.start("video-home"));
        // This reply gives category 3 a home video for the fragment to play.
        Backend.reply("GET", "/get/app_categories", 200,
                "{\"status\":200,\"data\":[{\"id\":\"3\",\"subjectid\":\"Banking\",\"video\":\"http://127.0.0.1/home.mp4\",\"banner\":\"\"}]}");
        AppConfig.cachedConfiguration = null;
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("APP_CATEGORY_ID_" + LoginManager.getInstance().getUserId(), "3").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new VideoCourseHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        PlayerView player = activity.findViewById(R.id.playerView);
        // The player is waited for because it is set only after the category reply is handled.
        Wait.until(() -> player.getPlayer() != null);

        assertNotNull(player.getPlayer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoCard).getVisibility());
    }

    @Test
    public void theUnmuteOverlayHidesWhenTheCategoryHasNoHomeVideo() throws Exception {
        ApiClient.setBaseUrl(Backend.start("video-home"));
        AppConfig.cachedConfiguration = null;
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("APP_CATEGORY_ID_" + LoginManager.getInstance().getUserId(), "3").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new VideoCourseHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        // The recorded slider request shows the home has begun loading before the overlay is
        // tapped.
        Wait.until(() -> Backend.last("/get/slider") != null);

        activity.findViewById(R.id.unmuteOverlay).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.unmuteOverlay).getVisibility());
    }

    /** With no category chosen yet, the home still loads its slider and courses. */
    @Test
    public void withNoChosenCategoryTheHomeStillLoads() throws Exception {
        ApiClient.setBaseUrl(Backend.start("video-home"));
        AppConfig.cachedConfiguration = null;
        // Only the configuration is stored; no category id is set for the user.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{},\"filterKey\":{\"PAID_COURSES_FILTER_ONE_KEY\":\"paid\"}}").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new VideoCourseHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView courses = activity.findViewById(R.id.coursesRecycler);
        Wait.until(() -> Backend.last("/get/slider") != null && courses.getAdapter().getItemCount() > 0);
        // Remaining replies are drained before counting, so a late reply cannot change the course
        // count after the check.
        Wait.forReplies();

        assertEquals(1, courses.getAdapter().getItemCount());
    }
}
