/*
 * Puts NewHomeFragment into MainActivity's frame and checks what it shows and what its tiles open.
 * The first test commits a two-tile TILES_CONFIG before adding the fragment and waits for the
 * slider's inner ViewPager to get an adapter. It then lays the tile list out by hand so rows
 * exist, clicks a tile and reads the next started intent. The other tests call tileOnClick
 * directly with hand-built Tile objects and check which activity starts and what NEW_COURSE_FILTER
 * holds.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewHomeFragment;
import com.tornevo.core.model.Tile;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tiles home (TILES_CONFIG), put in MainActivity's frame as QuizOverviewFragment puts it: greeting, slider, tiles. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
    /**
     * Clears the static base URL and the shared login after Wait.forReplies returns, so no test
     * inherits them.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void showsConfiguredTilesAndSliderAndATileOpensItsScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Committed before the fragment is added, so the config is already stored when the
        // fragment is created; commit writes before the call returns.
        AppUtils.getPrefs(activity).edit().putString("TILES_CONFIG", "{\"isActive\":1,\"theme\":\"1\",\"tileSpan\":\"3\","
                + "\"tiles\":[{\"title\":\"Blog \",\"type\":\"BLOG\"},{\"title\":\"Syllabus\",\"type\":\"SYLLABUS\"}]}").commit();
        DeviceUtils.replaceFragment(activity, 2131362302, new NewHomeFragment(), "NewHomeFragment");
        activity.getSupportFragmentManager().executePendingTransactions();
        SliderView slider = activity.findViewById(R.id.sliderView);
        // The slider's first child is used as its ViewPager, and the test polls until that pager
        // has an adapter, since it may not have one right after the transaction.
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertEquals("Welcome !", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out the list by hand gives the RecyclerView a 1000 by 2000 area, so
        // it binds rows and getChildAt returns them.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        assertEquals(2, tiles.getAdapter().getItemCount());
        assertEquals("Syllabus", ((TextView) tiles.getChildAt(1).findViewById(R.id.tile_title)).getText().toString());

        tiles.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlogActivity.class.getName(), next.getComponent().getClassName());
        // The config's title is "Blog " with a trailing space, yet the extra is "Blog", so the
        // title is trimmed on its way into the intent.
        assertEquals("Blog", next.getStringExtra("title"));
    }

    @Test
    public void signedInUserIsGreetedAndAFolderTileHandsItsFolderOrExamAsTheCourseFilter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name is stored as "aSHA" in the default shared preferences, and the greeting shows
        // it as "Asha", with only the first letter upper case.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("name", "aSHA").commit();
        NewHomeFragment home = new NewHomeFragment();
        DeviceUtils.replaceFragment(activity, 2131362302, home, "NewHomeFragment");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("Welcome Asha !", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        Tile tile = new Tile();
        tile.setType("FOLDER_COURSES_FILTER");
        tile.setTitle("SSC");
        tile.setExamId("ssc");
        tile.setFolderId("f12");

        home.tileOnClick(tile);
        assertEquals(FolderLevelCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("f12", AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null));
        // With folderId cleared, the same tile falls back to its examId: FolderCoursesActivity
        // starts instead, and NEW_COURSE_FILTER becomes "ssc" rather than "f12".
        tile.setFolderId(null);
        home.tileOnClick(tile);
        assertEquals(FolderCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ssc", AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null));
    }

    @Test
    public void aPaidCoursesFilterTileOpensItsScreenOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewHomeFragment home = new NewHomeFragment();
        DeviceUtils.replaceFragment(activity, 2131362302, home, "NewHomeFragment");
        activity.getSupportFragmentManager().executePendingTransactions();
        Tile tile = new Tile();
        tile.setType("PAID_COURSES_FILTER_ONE");
        tile.setTitle("Paid");

        home.tileOnClick(tile);
        assertEquals(CourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a null on the second call
        // proves that one click started only one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
