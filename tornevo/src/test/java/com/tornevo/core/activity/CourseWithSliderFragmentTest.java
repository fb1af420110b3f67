/*
 * Drives the course home inside MainActivity against a backend started with "start". Once the
 * fragment is swapped in, the test waits for the slider's pager to get an adapter. It then checks
 * the slide, tab and tile counts, and that the third tile starts StudyMaterialActivity with
 * onlyBook set. The base URL has to be set before the activity is built, and tearDown clears it
 * again.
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
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseWithSliderFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course home in MainActivity's frame: category tabs, the backend's slider, the ten tiles; a tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseWithSliderFragmentTest {
    /**
     * Lets replies still in flight finish before the base URL is dropped, so a late reply cannot
     * land in the next test.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTabsSliderAndTilesAndATileOpensItsScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // moveToNextFragment only queues the transaction, and executePendingTransactions runs it
        // now so the views below can be found.
        activity.moveToNextFragment(new CourseWithSliderFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        SliderView slider = activity.findViewById(R.id.content_main);
        // The slider's first child is its ViewPager, whose adapter is set only after the slides
        // arrive, so this wait marks the reply as handled.
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        TabLayout tabs = activity.findViewById(R.id.btn_become);
        assertEquals(2, tabs.getTabCount());
        assertEquals("All Courses", tabs.getTabAt(1).getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.item_list);
        assertEquals(10, tiles.getAdapter().getItemCount());
        // A RecyclerView creates no child rows until it is measured and laid out, and a 1000 by
        // 4000 frame is tall enough for the third tile (index 2) to exist.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        assertEquals("Store", ((TextView) tiles.getChildAt(2).findViewById(R.id.tile_title)).getText().toString());

        tiles.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyMaterialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("onlyBook", false));
    }
}
