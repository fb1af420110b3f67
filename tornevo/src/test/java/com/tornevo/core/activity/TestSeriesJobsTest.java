/*
 * Each test starts the test-series screen the way the home does, then waits through tab() for the
 * tab of one fragment class to list a single series. The tests cover the Live, My and Free tabs,
 * checking the request behind each list and the row it shows. Where a series is opened, they also
 * check the titles request it starts. Preferences and LoginManager set up which tabs exist and the
 * user id that is sent. tearDown clears the shared client, login and cached configuration.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.FreeTestSeriesFragment;
import com.tornevo.core.fragment.LiveTestSeriesFragment;
import com.tornevo.core.fragment.MyTestSeriesFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's test-series tile: its Live, My and Free tabs list the backend's series; a picked one opens its tests. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesJobsTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    /** Starts the tile as the home does and waits for the tab of this kind to list one series. */
    private static RecyclerView tab(TestSeriesActivity[] started, Class<? extends Fragment> kind, int list) throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series-subjective"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSeriesActivity.class).putExtra("title", "Test Series");
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class, intent).setup().get();
        // The helper returns the list, so the activity is handed back through this one-slot array
        // for tests that click and then look for the next screen.
        started[0] = activity;
        Fragment[] page = new Fragment[1];
        Wait.until(() -> {
            // Every poll scans the child fragments of the first top-level fragment, which holds
            // the tabs. It keeps a fragment of the wanted class that has a view, and finishes when
            // that fragment's list has one row.
            for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) page[0] = f;
            }
            return page[0] != null && ((RecyclerView) page[0].requireView().findViewById(list)).getChildCount() == 1;
        });
        return page[0].requireView().findViewById(list);
    }

    private static String title(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.test_series_item_title)).getText().toString();
    }

    @Test
    public void theLiveTabListsLiveSeriesAndOpensTheirTests() throws Exception {
        // a live series was fetched before: the Live tab comes first
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("LIVE_TEST_SERIES", "[{\"id\":\"40\",\"totalTestTitle\":\"1\"}]").commit();
        TestSeriesActivity[] activity = new TestSeriesActivity[1];
        RecyclerView list = tab(activity, LiveTestSeriesFragment.class, R.id.testSeriesList);
        // the held series (no title) is listed at once; wait for the fetched one to replace it
        Wait.until(() -> list.getChildCount() == 1 && !title(list).isEmpty());

        // The live series are fetched from offset 0.
        assertEquals("start=0", Backend.last("/get/test_series_live").query);
        assertEquals("All India live mock", title(list));
        list.getChildAt(0).performClick();
        Wait.until(() -> Backend.last("/get/test_titleV2") != null && activity[0].findViewById(R.id.new_test_title_recycler_view) != null);
        // The titles request names series 41, not the held series' 40, so the click used the
        // fetched row. With no user set, userid is -1.
        assertEquals("start=0&testseriesid=41&userid=-1&subject_id=-1&search=", Backend.last("/get/test_titleV2").query);
    }

    @Test
    public void theMyTabListsTheUsersBoughtSeries() throws Exception {
        // Setting the user id here makes the purchased-series request send userid=7.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "7").commit();
        RecyclerView list = tab(new TestSeriesActivity[1], MyTestSeriesFragment.class, R.id.resultsList);

        assertEquals("userid=7", Backend.last("/get/purchasedtest_series").query);
        assertEquals("My bought mocks", title(list));
        // A bought series shows no buy button.
        assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.test_series_item_buy).getVisibility());
    }

    @Test
    public void theFreeTabListsPreviousYearsSeries() throws Exception {
        // Setting PREVIOUS_YEAR_IN_TEST_SERIES to "1" in the stored configuration, then clearing
        // the cache, makes the Free tab list previous years' series.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"test\":{\"PREVIOUS_YEAR_IN_TEST_SERIES\":\"1\"},\"basic\":{},\"course\":{},\"filterKey\":{}}").commit();
        AppConfig.cachedConfiguration = null;
        TestSeriesActivity[] activity = new TestSeriesActivity[1];
        RecyclerView list = tab(activity, FreeTestSeriesFragment.class, R.id.resultsList);

        assertEquals("start=0", Backend.last("/get/test_series_free").query);
        assertEquals("Previous year papers", title(list));
        list.getChildAt(0).performClick();
        Wait.until(() -> Backend.last("/get/test_titleV2") != null && activity[0].findViewById(R.id.new_test_title_recycler_view) != null);
        // Opening the free series sends its id 42, with userid -1 since no user is set in this
        // test.
        assertEquals("start=0&testseriesid=42&userid=-1&subject_id=-1&search=", Backend.last("/get/test_titleV2").query);
    }
}
