/*
 * Opens SecondaryMainHomeFragment in MainActivity against the "ott" backend through show(). It
 * checks the tiles and doubts lists, the offer slider built from marketing notifications stored
 * before launch, and the folder filter's view-all action. bound() creates and binds a row through
 * the adapter, so no test depends on the list's layout. tearDown also clears the static login
 * state and AppConfig's cached configuration, because one test stores a configuration the others
 * must not see.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.github.islamkhsh.CardSliderViewPager;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SecondaryMainHomeFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The secondary main home in MainActivity's frame: its ten built-in tiles, the doubts from the
 * backend, the offer slider of the kept marketing notifications and the folder filter's "view all".
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryMainHomeFragmentTest {
    @After
    public void tearDown() throws Exception {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    /**
     * Starts the backend before building the activity, so requests made at launch go to it; any
     * preferences a test needs must be stored before calling this.
     */
    private MainActivity show() throws Exception {
        ApiClient.setBaseUrl(Backend.start("ott"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new SecondaryMainHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /**
     * Creating and binding through the adapter yields a clickable row for any position, even one
     * the list has not laid out.
     */
    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void showsTheTilesAndTheDoubtsAndOpensThem() throws Exception {
        MainActivity activity = show();
        RecyclerView tiles = activity.findViewById(R.id.recycler_view4);
        RecyclerView doubts = activity.findViewById(R.id.doubts_recycler);
        // The doubts adapter is only set once the backend reply arrives.
        Wait.until(() -> doubts.getAdapter() != null);

        assertEquals(10, tiles.getAdapter().getItemCount());
        bound(tiles, 1).itemView.performClick();
        assertEquals(TestSeriesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.doubts_layout).getVisibility());
        RecyclerView.ViewHolder doubt = bound(doubts, 0);
        assertEquals("How is repo rate set?", ((TextView) doubt.itemView).getText().toString());
        doubt.itemView.performClick();
        assertEquals(DoubtCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clicking a doubt stores it as JSON under SELECTED_DOUBT before the comments screen
        // opens, and the first doubt has id 7.
        assertTrue(AppUtils.getPrefs(activity).getString("SELECTED_DOUBT", "").contains("\"id\":\"7\""));
    }

    @Test
    public void theOfferSliderKeepsUnexpiredCourseOffersSoonestFirst() throws Exception {
        // Expiry times are relative to now, so the cases hold whenever the test runs: one expired
        // a minute ago, one Store item, and two course offers ending in one and two hours.
        long now = System.currentTimeMillis();
        // Written straight to the named preferences file; mode 0 is private mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("perfection_iasacademy", 0).edit().putString("MARKETING_NOTIFICATIONS", "["
                + "{\"id\":\"1\",\"title\":\"Expired\",\"type\":\"Course\",\"expiryOn\":\"" + (now - 60000) + "\"},"
                + "{\"id\":\"2\",\"title\":\"Later\",\"type\":\"FolderCourse\",\"expiryOn\":\"" + (now + 7200000) + "\"},"
                + "{\"id\":\"3\",\"title\":\"Store item\",\"type\":\"Store\",\"expiryOn\":\"" + (now + 60000) + "\"},"
                + "{\"id\":\"4\",\"title\":\"Sooner\",\"type\":\"Course\",\"expiryOn\":\"" + (now + 3600000) + "\"}]").commit();
        MainActivity activity = show();
        View slider = activity.findViewById(R.id.slider_views_view);
        CardSliderViewPager pager = slider.findViewById(R.id.topic_subscription_manager_pager);

        assertEquals(View.VISIBLE, slider.getVisibility());
        // Of the four, the expired offer and the Store type are dropped, which leaves ids 2 and 4.
        assertEquals(2, pager.getAdapter().getItemCount());
        // A FrameLayout serves as the parent, so a holder can be created outside the pager.
        RecyclerView.ViewHolder first = pager.getAdapter().createViewHolder(new android.widget.FrameLayout(activity), 0);
        ((com.github.islamkhsh.CardSliderAdapter) pager.getAdapter()).bindViewHolder(first, 0);
        // Position 0 holds "Sooner" (one hour) ahead of "Later" (two hours), so the slider sorts
        // by expiry, soonest first.
        assertEquals("Sooner", ((TextView) first.itemView.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void folderFilterViewAllHandsTheFilterKeyAndHeaderToTheCoursesScreen() throws Exception {
        // Stored before show(), so the fragment reads the filter key upsc when it starts.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{},\"filterKey\":{\"FOLDER_COURSES_FILTER_ONE_KEY\":\"upsc\"}}").commit();
        // Clearing the cache makes the stored configuration be read again instead of one cached
        // earlier.
        AppConfig.cachedConfiguration = null;
        MainActivity activity = show();
        ((TextView) activity.findViewById(R.id.folder_filter_one_title)).setText("upsc courses");
        activity.findViewById(R.id.folder_filter_one_view_all).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppUtils.formatTitle("upsc courses"), next.getStringExtra("title"));
        // The filter key reaches the courses screen through the NEW_COURSE_FILTER preference, not
        // through the intent.
        assertEquals("upsc", AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null));
    }
}
