/*
 * Checks which home tabs MainActivity puts in its main frame, and what the main home tab shows,
 * against a backend started under the name "start". Each test sets ApiClient's base URL, builds
 * the activity with Robolectric, and waits for the asynchronous loads before asserting on views
 * found by id. The second test seeds the preferences with a tile configuration and a subscription
 * flag before the activity is built. tearDown clears the static state the tests share, so one
 * test's login or configuration cannot carry into the next. homeTab looks the home page up among
 * the activity's fragments, because it can be missing when the frame's fragment already exists.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.MainHomeFragment;
import com.tornevo.core.fragment.MainHomeTabFragment;
import com.tornevo.core.fragment.TestPassHomeFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity's home tabs: the main home tab shows the backend's slider and the app's tiles; without the test pass only that tab, its strip hidden; a subscriber's test-pass tile adds the test-pass tab. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTabTest {
    /**
     * Wait.forReplies runs before the base URL is cleared, so requests still in flight settle
     * first. LoginManager.shared and AppConfig.cachedConfiguration are static and would otherwise
     * outlive this test's activity.
     */
    @After
    public void tearDown() throws Exception {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void homeTabShowsSliderAndTiles() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The frame holds the tab container, not the home page itself. The home page is found
        // separately through homeTab.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        assertTrue(tabs instanceof MainHomeTabFragment);
        // requireView throws while the view is null, so the wait covers both the fragment and its
        // view.
        Wait.until(() -> homeTab(activity) != null && homeTab(activity).getView() != null);
        View home = homeTab(activity).requireView();
        SliderView slider = home.findViewById(R.id.home_slider);
        // The slider's first child is taken to be its ViewPager. Its adapter is null until the
        // slides arrive, so counting them before that would throw.
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        RecyclerView tiles = home.findViewById(R.id.home_grid_list);
        // No TILES_CONFIG is written in this test, so these ten tiles are what the app shows
        // without one.
        assertEquals(10, tiles.getAdapter().getItemCount());
        // RecyclerView creates its child views only during layout. Measuring with unspecified
        // specs and then laying it out at 1000 by 4000 gives room for the first rows, so
        // getChildAt(0) is not null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        assertEquals("Courses", ((TextView) tiles.getChildAt(0).findViewById(R.id.tile_title)).getText().toString());
        // Without the test pass the pager holds one page and the tab strip is GONE.
        assertEquals(1, ((ViewPager2) tabs.requireView().findViewById(R.id.view_pager)).getAdapter().getItemCount());
        assertEquals(View.GONE, tabs.requireView().findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void aTestPassTileAddsTheTestPassTabForASubscriber() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // commit writes synchronously, so the tile configuration and the subscription flag are in
        // place before the activity's startup reads them.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("TILES_CONFIG", "{\"isActive\":1,\"theme\":\"1\",\"tileSpan\":\"3\",\"tiles\":[{\"type\":\"TEST_PASS\"}]}")
                .putBoolean("TESTPASS_SUBSCRIPTION", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView();
        ViewPager2 pager = tabs.findViewById(R.id.view_pager);
        // The second page appears only after startup, so the count is waited on before it is
        // asserted.
        Wait.until(() -> pager.getAdapter().getItemCount() == 2);

        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tab_layout).getVisibility());
        // Passing false switches to page 1 without a smooth scroll. The test-pass fragment is
        // looked for only after this switch, and it is waited on before the assertion.
        pager.setCurrentItem(1, false);
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TestPassHomeFragment));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TestPassHomeFragment));
    }

    /**
     * Returns the first MainHomeFragment among the activity's top-level fragments, or null while
     * none has been added. Child fragments are not searched.
     */
    private static MainHomeFragment homeTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) return (MainHomeFragment) f;
        }
        return null;
    }
}
