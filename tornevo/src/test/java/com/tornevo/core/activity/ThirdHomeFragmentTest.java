/*
 * Places ThirdHomeFragment in MainActivity through moveToNextFragment and runs the pending
 * transaction. It then waits until the featured course list has items and the recent-class list
 * has an adapter. Besides the shown text, it creates and binds view holders by hand, so the checks
 * do not depend on the RecyclerView having laid out its rows.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ThirdHomeFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The third home in MainActivity's frame: the greeting, its ten tiles (a tile opens its screen),
 * the featured folder courses and the recent classes from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTilesFeaturedCoursesAndRecentClasses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("secondary-homes"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new ThirdHomeFragment());
        // Runs the transaction at once, so the fragment's recycler views exist for the lookups
        // that follow.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView tiles = activity.findViewById(R.id.recycler_view4);
        RecyclerView courses = activity.findViewById(R.id.third_home_recycler_view);
        RecyclerView recent = activity.findViewById(R.id.grid_view);
        Wait.until(() -> courses.getAdapter().getItemCount() > 0 && recent.getAdapter() != null);

        assertEquals("Welcome!", ((TextView) activity.findViewById(R.id.third_home_title_text)).getText().toString());
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_layout).getVisibility());
        // A holder of view type 0 is created and bound at position 1, the second recent class,
        // directly through the adapter.
        RecyclerView.ViewHolder video = recent.getAdapter().createViewHolder(recent, 0);
        recent.getAdapter().bindViewHolder(video, 1);
        assertEquals("Reasoning puzzles", ((TextView) video.itemView).getText().toString());

        assertEquals(10, tiles.getAdapter().getItemCount());
        // The view type is taken from position 1 so that the holder matches what the adapter
        // builds for that tile; clicking it must start TestSeriesActivity.
        RecyclerView.ViewHolder tile = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(1));
        tiles.getAdapter().bindViewHolder(tile, 1);
        tile.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestSeriesActivity.class.getName(), next.getComponent().getClassName());
    }
}
