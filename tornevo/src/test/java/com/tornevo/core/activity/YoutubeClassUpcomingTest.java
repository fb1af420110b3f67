/*
 * Checks the upcoming-classes fragment against canned backend replies. A one-item list must
 * produce one row with that title, and an empty list must put "No data found" in the no_data view.
 * Each test registers its reply for the type-v2 endpoint before show() hosts the fragment, so the
 * reply is in place whenever the fragment makes its request. Teardown waits for outstanding
 * replies, then clears the base URL.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.YoutubeClassUpcomingFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An exam's upcoming classes (type 2) load for its id and show one row each; none leaves "No data found". */
@RunWith(RobolectricTestRunner.class)
public class YoutubeClassUpcomingTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsUpcomingClasses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        Backend.reply("GET", "/get/youtubeclassbyexamandtypev2", 200, "{\"status\":200,\"data\":[{\"id\":\"40\",\"title\":\"GK upcoming\"}]}");
        RecyclerView list = show().findViewById(R.id.list);

        Wait.until(() -> list.getChildCount() == 1);
        String query = Backend.last("/get/youtubeclassbyexamandtypev2").query;
        // The query is passed as the assertion message, so a failure prints the parameters
        // actually sent. The test requires type 2, the exam id and start=-1 together.
        assertTrue(query, query.contains("type=2") && query.contains("examid=9") && query.contains("start=-1"));
        assertEquals("GK upcoming", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void noUpcomingClassSaysNoData() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        Backend.reply("GET", "/get/youtubeclassbyexamandtypev2", 200, "{\"status\":200,\"data\":[]}");
        TextView noData = show().findViewById(R.id.no_data);

        // Waits for the message because the empty reply is handled after the fragment is shown.
        // contentEquals compares directly with the CharSequence that getText returns.
        Wait.until(() -> "No data found".contentEquals(noData.getText()));
        assertEquals("No data found", noData.getText().toString());
    }

    /**
     * Hosts the fragment in a plain FragmentActivity with examid "9", the id the first test looks
     * for in the query. The commit is synchronous so the fragment's views can be looked up at
     * once.
     */
    private static FragmentActivity show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YoutubeClassUpcomingFragment fragment = new YoutubeClassUpcomingFragment();
        Bundle args = new Bundle();
        args.putString("examid", "9");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
