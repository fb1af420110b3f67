/*
 * Places HomeFragment in MainActivity through home, which adds it and runs pending transactions so
 * its views exist before lookups. The first test checks the image slider, the login text and the
 * ten tiles, and that the Store tile starts the book listing. The other two write a
 * CONFIGURATION_MODEL into preferences before the activity is built, so the card slider, the
 * greeting and the tile routing follow it. tearDown clears the cached configuration so each test
 * reads its own model.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import com.github.islamkhsh.CardSliderViewPager;
import com.tornevo.core.utils.AppUtils;
import android.view.View;
import backend.Backend;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.HomeFragment;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HomeFragment in MainActivity (as QuizOverviewFragment puts it back): its ten tiles and the backend's slider; a tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void homeShowsTilesAndSliderAndATileOpensItsScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = home(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // The slider's first child is the ViewPager whose adapter is set once the slider reply
        // arrives.
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertTrue(Backend.last("/get/slider") != null);
        // With no stored name, the greeting row shows the login prompt.
        assertEquals("Login / Sign up", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.recycleview);
        // All ten tiles are in the adapter; the layout below creates their views so titles can be
        // read by position, with Courses first and Store third.
        assertEquals(10, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        assertEquals("Courses", ((TextView) tiles.getChildAt(0).findViewById(R.id.tile_title)).getText().toString());
        assertEquals("Store", ((TextView) tiles.getChildAt(2).findViewById(R.id.tile_title)).getText().toString());

        tiles.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyMaterialActivity.class.getName(), next.getComponent().getClassName());
        // The Store tile opens StudyMaterialActivity with onlyBook true; the default of false
        // makes a missing extra fail.
        assertTrue(next.getBooleanExtra("onlyBook", false));
    }

    @Test
    public void cardSliderConfigShowsCardsAndASignedInUserIsGreeted() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // CARD_TYPE_SLIDER 1 switches the home to the card slider; configurationUpdated is 1 and
        // the other sections are given empty.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"basic\":{\"CARD_TYPE_SLIDER\":\"1\"},\"course\":{},\"filterKey\":{}}").commit();
        // The name is stored in lower case in the default preferences, and the greeting shows it
        // capitalised.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("name", "asha").commit();
        MainActivity activity = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        CardSliderViewPager cards = activity.findViewById(R.id.cardSlider);
        Wait.until(() -> cards.getAdapter() != null);

        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardSliderLayout).getVisibility());
        // The card slider takes the image slider's place, and the image slider is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.imageSlider).getVisibility());
        assertEquals("Hello, Asha!", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void courseTilesFollowTheConfiguredStyleAndFolderFilter() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // EXAMPUR_STYLE_PAID_COURSE 0 and the folder filter key ssc steer where the course tiles
        // lead.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{\"EXAMPUR_STYLE_PAID_COURSE\":\"0\"},"
                        + "\"filterKey\":{\"FOLDER_COURSES_FILTER_ONE_KEY\":\"ssc\"}}").commit();
        MainActivity activity = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);

        // tileOnClick takes a tile id, not a position: under this configuration id 1 opens
        // CourseActivity, and id 53 opens FolderCoursesActivity after storing the filter key as
        // NEW_COURSE_FILTER.
        home.tileOnClick(1);
        assertEquals(CourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.tileOnClick(53);
        assertEquals(FolderCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ssc", AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null));
    }

    /**
     * Adds a fresh HomeFragment and runs pending transactions at once so the caller can find its
     * views; returns the same activity so it can wrap the build call.
     */
    private static MainActivity home(MainActivity activity) {
        activity.moveToNextFragment(new HomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }
}
