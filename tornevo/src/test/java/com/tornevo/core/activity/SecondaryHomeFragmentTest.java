/*
 * Opens SecondaryHomeFragment in MainActivity against the "secondary-homes" backend and checks
 * both of its lists. Tile rows are made by creating and binding a view holder through the adapter,
 * so clicks work whether or not the RecyclerView has laid them out. Each click is checked through
 * the intent Robolectric records as the next started activity. The course list is filled from the
 * backend, so the test waits for its adapter before asserting anything.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SecondaryHomeFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The secondary home in MainActivity's frame: with no tiles configuration its ten built-in tiles
 * (a tile opens its screen, the "Courses" tile the folder courses) and the featured folder courses from the backend (a course opens its
 * explore screen).
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTheBuiltInTilesAndTheFeaturedFolderCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("secondary-homes"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new SecondaryHomeFragment());
        // moveToNextFragment queues a transaction, and running it here makes the fragment's views
        // findable on the next lines.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView tiles = activity.findViewById(R.id.second_list);
        RecyclerView courses = activity.findViewById(R.id.item_list);
        // The adapter may be set only once the reply arrives, hence the null check before counting
        // its items.
        Wait.until(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);

        assertEquals(10, tiles.getAdapter().getItemCount());
        // The view type is taken from the adapter, so the holder matches the layout of position 1,
        // the tile that opens the test series screen.
        RecyclerView.ViewHolder tile = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(1));
        tiles.getAdapter().bindViewHolder(tile, 1);
        tile.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestSeriesActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 is the Courses tile, which passes its title as the "title" extra.
        RecyclerView.ViewHolder coursesTile = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(0));
        tiles.getAdapter().bindViewHolder(coursesTile, 0);
        coursesTile.itemView.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Courses", next.getStringExtra("title"));

        assertEquals(1, courses.getAdapter().getItemCount());
        RecyclerView.ViewHolder course = courses.getAdapter().createViewHolder(courses, 0);
        courses.getAdapter().bindViewHolder(course, 0);
        // The course's title is the first child of the row's layout.
        assertEquals("UPSC Foundation Folder", ((TextView) ((ViewGroup) course.itemView).getChildAt(0)).getText().toString());
        course.itemView.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderCourseExploreActivity.class.getName(), next.getComponent().getClassName());
    }
}
