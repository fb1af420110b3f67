/*
 * Places MainHomeFragment in MainActivity and checks what the configuration and stored data make
 * it show. By default that is the slider and ten tiles; FOLDER_FILTER_ONE_IN_HOME adds a folder
 * filter section, SHOW_TEST_SERIES_LISTING_IN_HOME a test series listing, and stored marketing
 * notifications an offer slider. Each configured test writes CONFIGURATION_MODEL and clears the
 * cached configuration before building the activity so the new model is read. Lists are measured
 * and laid out by hand before their children are read, and sortedQuery makes a query check
 * independent of parameter order.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.MainHomeFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainHomeFragment in MainActivity: the backend's slider, the app's tiles, and a tile opening its screen; the test-series listing. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    @After
    public void tearDown() throws Exception {
        // The home's requests still in flight are answered here, so none lands in the next test.
        Wait.forReplies();
        // Resetting the base URL, the shared login and the cached configuration leaves nothing
        // from this test for the next one to read.
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void homeShowsSliderAndTilesAndATileOpensItsScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = new MainHomeFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The slider is found in the fragment's own view; its first child is the ViewPager whose
        // adapter appears once the slider reply is in.
        SliderView slider = home.requireView().findViewById(R.id.home_slider);
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertNotNull(Backend.last("/get/slider"));
        RecyclerView tiles = home.requireView().findViewById(R.id.home_grid_list);
        // Ten tiles are in the adapter, and the layout below creates their views so the first one
        // can be read and clicked.
        assertEquals(10, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        assertEquals("Courses", ((TextView) tiles.getChildAt(0).findViewById(R.id.tile_title)).getText().toString());

        tiles.getChildAt(0).performClick();
        // With the default configuration, the Courses tile here opens FolderCoursesActivity.
        assertEquals(FolderCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void folderFilterSectionListsItsCoursesAndSeeAllOpensTheFilter() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{\"FOLDER_FILTER_ONE_IN_HOME\":\"1\"},\"course\":{},"
                        + "\"filterKey\":{\"FOLDER_COURSES_FILTER_ONE_KEY\":\"ssc\"}}").commit();
        // The cached configuration is dropped so the model just written is read instead of one
        // kept from earlier.
        AppConfig.cachedConfiguration = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = new MainHomeFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView section = home.requireView().findViewById(R.id.home_section_list);
        // The section's adapter may be set before its items, so the wait also needs a count above
        // zero.
        Wait.until(() -> section.getAdapter() != null && section.getAdapter().getItemCount() > 0);

        // The section asks courselistnewv2 with the filter key ssc as exam_id from start 0;
        // sorting makes the check hold whatever order the parameters were sent in.
        assertEquals("exam_id=ssc&start=0", sortedQuery(Backend.last("/get/courselistnewv2").query));
        section.measure(0, 0);
        section.layout(0, 0, 1000, 2000);
        // Each row is a group whose first child holds the course name.
        assertEquals("UPSC Foundation", ((TextView) ((ViewGroup) section.getChildAt(0)).getChildAt(0)).getText().toString());
        section.getChildAt(0).performClick();
        assertEquals(FolderCourseTabContentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first label acts as see-all: it opens FolderCoursesActivity and stores ssc as
        // NEW_COURSE_FILTER.
        home.requireView().findViewById(R.id.home_first_label).performClick();
        assertEquals(FolderCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ssc", AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null));
    }

    @Test
    public void testSeriesListingShowsTheSeriesThatHoldTests() throws Exception {
        ApiClient.setBaseUrl(Backend.start("home-test-series"));
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{\"SHOW_TEST_SERIES_LISTING_IN_HOME\":\"1\"},\"course\":{},\"filterKey\":{}}").commit();
        AppConfig.cachedConfiguration = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = new MainHomeFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView series = home.requireView().findViewById(R.id.rv_test_series);
        Wait.until(() -> series.getAdapter() != null);

        // Two series hold tests, and a series without tests is left out of the listing.
        assertEquals(2, series.getAdapter().getItemCount());
        series.measure(0, 0);
        series.layout(0, 0, 1000, 2000);
        assertEquals("SSC CGL full mocks", ((TextView) series.getChildAt(0).findViewById(R.id.test_series_item_title)).getText().toString());
    }

    @Test
    public void offerSliderKeepsUnexpiredCourseOffersSoonestFirst() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // Expiry times are built from the current time so the test never depends on a fixed date:
        // two offers end 60,000,000 ms (about 16.7 hours) ahead, one ends 90,000,000 ms (25 hours)
        // ahead, and one has already ended.
        long now = System.currentTimeMillis();
        // The notifications are committed to the perfection_iasacademy preferences before the
        // activity is built, so they are there when the home is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("perfection_iasacademy", 0).edit().putString("MARKETING_NOTIFICATIONS", "["
                + "{\"id\":\"1\",\"title\":\"Later\",\"type\":\"Course\",\"price\":\"99\",\"expiryOn\":\"" + (now + 90000000) + "\"},"
                + "{\"id\":\"2\",\"title\":\"Sooner\",\"type\":\"FolderCourse\",\"price\":\"49\",\"expiryOn\":\"" + (now + 60000000) + "\"},"
                + "{\"id\":\"3\",\"title\":\"Expired\",\"type\":\"Course\",\"price\":\"9\",\"expiryOn\":\"" + (now - 1000) + "\"},"
                + "{\"id\":\"4\",\"title\":\"Book\",\"type\":\"Store\",\"price\":\"9\",\"expiryOn\":\"" + (now + 60000000) + "\"}]").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = new MainHomeFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();

        com.github.islamkhsh.CardSliderViewPager offers = home.requireView().findViewById(R.id.home_notification_pager);
        // Two offers remain: the expired one and the Store one are left out, while the Course and
        // FolderCourse ones are kept.
        assertEquals(2, offers.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = offers.getAdapter();
        // The holder is created and bound directly so position 0 can be read without laying out
        // the pager; Sooner comes first because it ends 60,000,000 ms ahead against Later's
        // 90,000,000.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(offers, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("Sooner", ((TextView) first.itemView.findViewById(android.R.id.text1)).getText().toString());
    }

    /**
     * Splits on &, sorts the parameters and joins them back; for example start=0&exam_id=ssc
     * becomes exam_id=ssc&start=0, and a query without & comes back unchanged.
     */
    private static String sortedQuery(String query) {
        String[] parts = query.split("&");
        java.util.Arrays.sort(parts);
        return String.join("&", parts);
    }
}
