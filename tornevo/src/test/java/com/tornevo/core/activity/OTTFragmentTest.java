/*
 * Drives the OTT home against the "otthome" backend script. Each test points ApiClient at that
 * script, builds a MainActivity and swaps in an OTTFragment. It then waits for replies before
 * checking views, recorded requests and started intents. Some tests queue a reply for
 * /get/courselistnewv2 before the activity is built, so the course list the fragment asks for
 * comes from that reply. tearDown drains pending replies and clears the base URL, so no late
 * callback reaches the next test.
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
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.OTTFragment;
import com.tornevo.core.model.CourseModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The OTT home in MainActivity's frame: its tiles and the contents of its course from the
 * backend; a locked episode of the unpaid course opens the course's page, a tile its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OTTFragmentTest {
    @After
    public void tearDown() {
        // Replies are drained before the base URL is cleared, so a callback still in flight never
        // runs against an unset client.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Shared setup for the default script. executePendingTransactions makes the fragment's view
     * exist on return, but its network data may still be loading, so callers wait on it.
     */
    private MainActivity showHome() throws Exception {
        ApiClient.setBaseUrl(Backend.start("otthome"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new OTTFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static TextView row(RecyclerView list, int position) {
        // Creates and binds a fresh holder for the position instead of reading an attached child,
        // so a row can be checked even before the list lays it out. The row is expected to carry
        // its text in android.R.id.text1.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return (TextView) holder.itemView.findViewById(android.R.id.text1);
    }

    @Test
    public void showsTheCourseContentsAndALockedEpisodeOpensTheCoursePage() throws Exception {
        MainActivity activity = showHome();
        RecyclerView contents = activity.findViewById(R.id.ottd_list_two);
        // The null check on the adapter avoids failing before the fragment sets one. Two rows are
        // the contents the default script returns for the first course.
        Wait.until(() -> contents.getAdapter() != null && contents.getAdapter().getItemCount() == 2);

        assertEquals("Episode 1", row(contents, 0).getText().toString());
        assertEquals("Trailer", row(contents, 1).getText().toString());
        // The contents request must name course_id=71, the first course in the scripted list.
        assertTrue(Backend.last("/get/folder_contentsv3").query.contains("course_id=71"));
        RecyclerView tiles = activity.findViewById(R.id.ottd_grid_list);
        // Ten tiles shown and the pager hidden is the unpaid layout. The paid test expects the
        // opposite visibilities.
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ottd_extra_layout).getVisibility());
        RecyclerView links = activity.findViewById(R.id.ottd_list_one);
        // The links list fills from its own reply, so it is waited on separately from the
        // contents.
        Wait.until(() -> links.getAdapter().getItemCount() == 2);
        assertEquals("Results", row(links, 1).getText().toString());

        // The first row is the locked episode. Because the course is unpaid, clicking it starts
        // the course page with the course as the "coursemodel" extra.
        row(contents, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OttCourseDetailPage.class.getName(), next.getComponent().getClassName());
        assertEquals("Latent Bonus", ((CourseModel) next.getSerializableExtra("coursemodel")).getCourseName());
    }

    @Test
    public void theCoursesTileOpensTheFolderCourses() throws Exception {
        MainActivity activity = showHome();
        RecyclerView tiles = activity.findViewById(R.id.ottd_grid_list);
        // View type 0 is passed directly, unlike row(), and position 0 is the courses tile.
        RecyclerView.ViewHolder courses = tiles.getAdapter().createViewHolder(tiles, 0);
        tiles.getAdapter().bindViewHolder(courses, 0);
        courses.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderCoursesActivity.class.getName(), next.getComponent().getClassName());
        // the grid hands over the tile's number only: the screen gets no title
        assertEquals("", next.getStringExtra("title"));
    }

    @Test
    public void aPaidCourseShowsItsPagerInPlaceOfTheTiles() throws Exception {
        ApiClient.setBaseUrl(Backend.start("otthome"));
        // Queued before the activity exists, so the fragment's very first course list request gets
        // the paid course.
        Backend.reply("GET", "/get/courselistnewv2", 200,
                "{\"status\":200,\"data\":[{\"id\":\"72\",\"courseName\":\"Paid\",\"isPaid\":\"1\",\"isCombo\":0}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new OTTFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        View pager = activity.findViewById(R.id.ottd_extra_layout);
        // Both conditions are needed: the pager must turn visible, and the contents request for
        // the paid course must have been recorded.
        Wait.until(() -> pager.getVisibility() == View.VISIBLE && Backend.last("/get/folder_contentsv3") != null);

        assertEquals(View.GONE, activity.findViewById(R.id.ottd_grid_list).getVisibility());
        assertTrue(Backend.last("/get/folder_contentsv3").query.contains("course_id=72"));
    }

    @Test
    public void aFreeComboCourseHidesTheContentsRow() throws Exception {
        ApiClient.setBaseUrl(Backend.start("otthome"));
        Backend.reply("GET", "/get/courselistnewv2", 200,
                "{\"status\":200,\"data\":[{\"id\":\"73\",\"courseName\":\"Combo\",\"isPaid\":\"0\",\"isCombo\":1}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new OTTFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView contents = activity.findViewById(R.id.ottd_list_two);
        // Waiting on the course request alone could pass before the fragment hides the row, so the
        // visibility is part of the condition.
        Wait.until(() -> Backend.last("/get/courselistnewv2") != null && contents.getVisibility() == View.GONE);

        assertEquals(View.GONE, contents.getVisibility());
        // A free combo course never asks for folder contents.
        assertEquals(null, Backend.last("/get/folder_contentsv3"));
    }

    @Test
    public void noCoursesLeavesTheHomeStanding() throws Exception {
        ApiClient.setBaseUrl(Backend.start("otthome"));
        // An empty data array drives the no-course branch.
        Backend.reply("GET", "/get/courselistnewv2", 200, "{\"status\":200,\"data\":[]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new OTTFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        Wait.until(() -> Backend.last("/get/courselistnewv2") != null);
        // Draining every reply first means the null check below cannot pass only because it ran
        // before a contents request went out.
        Wait.forReplies();

        assertEquals(null, Backend.last("/get/folder_contentsv3"));
        // The tiles still load in full, ten as in the default case.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.ottd_grid_list)).getAdapter().getItemCount());
    }

    @Test
    public void aCouponAnswerLeavesTheHomeStanding() throws Exception {
        ApiClient.setBaseUrl(Backend.start("otthome"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OTTFragment home = new OTTFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();

        // Null arguments to the coupon callback must leave the fragment attached.
        home.showCouponMessage(null, null);

        assertTrue(home.isAdded());
    }
}
