/*
 * Opens CurrentAffairsActivity under different currentAffairs configurations stored in prefs. It
 * checks which tabs the ViewPager gets, their order, what each list requests from the "ca" backend
 * fixture, and what a video click starts and records. open writes a whole configuration JSON
 * around the given currentAffairs object and then builds the activity. tearDown clears the cached
 * configuration and the base URL so the next test's stored configuration is read fresh.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The current-affairs tile: the tabs the configuration enables, in its order, each loading its list. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
    }

    /**
     * commit writes the configuration synchronously, so it is already stored when the activity
     * reads it during setup.
     */
    private CurrentAffairsActivity open(String currentAffairs) {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{},\"filterKey\":{},\"test\":{},\"currentAffairs\":" + currentAffairs + "}").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentAffairsActivity.class);
        return Robolectric.buildActivity(CurrentAffairsActivity.class, intent).setup().get();
    }

    @Test
    public void videoAndPdfTabsListTheirItemsAndAVideoOpensInThePlayer() throws Exception {
        ApiClient.setBaseUrl(Backend.start("ca"));
        // With both tabs enabled and PDF_CURRENT_AFFAIRS_POSITION at 0, PDF comes first: two
        // pages, with "PDF" at index 0.
        CurrentAffairsActivity activity = open("{\"VIDEOS_IN_CURRENT_AFFAIRS\":\"1\",\"PDF_IN_CURRENT_AFFAIRS\":\"1\",\"PDF_CURRENT_AFFAIRS_POSITION\":\"0\"}");
        ViewPager pager = activity.findViewById(R.id.ViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("PDF", pager.getAdapter().getPageTitle(0).toString());

        RecyclerView pdfs = activity.findViewById(R.id.pdfRecyclerView);
        RecyclerView videos = activity.findViewById(R.id.videoRecView);
        Wait.until(() -> pdfs.getChildCount() > 0 && videos.getChildCount() > 0);
        // Each tab loads its own list: the PDF tab asks studymaterialbytype with type=10, and the
        // video tab asks current_affairs_videos from start=0.
        assertTrue(Backend.last("/get/studymaterialbytype").query.contains("type=10"));
        assertEquals("start=0", Backend.last("/get/current_affairs_videos").query);
        assertEquals("November current affairs", ((TextView) pdfs.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // Clicking the first video must start YoutubePlayer2Activity with the video's link under
        // "url".
        videos.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayer2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://youtu.be/abc", next.getStringExtra("url"));
        // the watch is recorded as a lead of item type 6 for the video's id
        Wait.until(() -> Backend.last("/post/insertleadsdata") != null);
        // The match includes the trailing "&", so an item id that merely starts with 31, such as
        // 310, would not pass.
        assertTrue(Backend.last("/post/insertleadsdata").body.contains("itemid=31&itemtype=6&"));
    }

    @Test
    public void noEnabledTabShowsTheEmptyMessage() {
        // An empty object enables no tab, so clMain is hidden and the empty-state message shows
        // instead.
        CurrentAffairsActivity activity = open("{}");
        assertEquals(View.GONE, activity.findViewById(R.id.clMain).getVisibility());
        assertEquals("No current affairs yet", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aPositionPastTheShownTabsPutsTheTabLast() throws Exception {
        ApiClient.setBaseUrl(Backend.start("ca"));
        // Position 2 is past the last index of two tabs, yet PDF is placed at index 1, the last
        // slot.
        CurrentAffairsActivity activity = open("{\"VIDEOS_IN_CURRENT_AFFAIRS\":\"1\",\"PDF_IN_CURRENT_AFFAIRS\":\"1\",\"PDF_CURRENT_AFFAIRS_POSITION\":\"2\"}");
        ViewPager pager = activity.findViewById(R.id.ViewPager);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("PDF", pager.getAdapter().getPageTitle(1).toString());
    }
}
