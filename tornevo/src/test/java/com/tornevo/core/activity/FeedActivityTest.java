/*
 * Runs FeedActivity against the "feed" backend, seeding Firebase with post p2's poll and its
 * tallies through putPoll. putPoll also stores the user id that votes are recorded under, and it
 * runs before the activity is built. pollOptions lays out the feed and then the nested options
 * list of the second post, so its rows exist and can be clicked. tearDown also drops the shared
 * LoginManager, so the next test starts without this user.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.firebase.database.FirebaseDatabase;
import com.tornevo.core.R;
import com.tornevo.core.utils.LoginManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's Feed tile: the backend's posts, a like kept in Firebase, a post's poll voted on with the tallies shown. */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void showsThePostsKeepsALikeAndCountsAVote() throws Exception {
        ApiClient.setBaseUrl(Backend.start("feed"));
        // option_1 starts at 3 and option_0 is absent, so a vote for Morning makes the tally 1 to
        // 3: Morning 1/4 = 25%, Night 3/4 = 75%.
        Map<String, Object> votes = new HashMap<>();
        votes.put("totalOptions", 2L);
        votes.put("option_1", 3L);
        putPoll("single_correct", votes, "u1");

        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.itemList);
        // Counting adapter items works before layout; the list is then measured and laid out so
        // its rows exist as children.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Backend.last("/get/getposts").query.contains("courseid=-1"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("Five revision tips", ((TextView) list.getChildAt(0).findViewById(R.id.feed_item_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.feed_item_like).performClick();
        // The like button's text is a heart followed by the count, so after one like it reads "♥
        // 1".
        Wait.until(() -> ((TextView) list.getChildAt(0).findViewById(R.id.feed_item_like)).getText().toString().equals("\u2665 1"));

        RecyclerView options = pollOptions(list);
        options.getChildAt(0).performClick();
        // Night's share changes only once the new tally is in, so its 75% shows the vote was
        // counted.
        Wait.until(() -> ((TextView) options.getChildAt(1)).getText().toString().endsWith("75%"));
        assertEquals("Morning  25%", ((TextView) options.getChildAt(0)).getText().toString());
    }

    /** A poll of several answers: a second pick keeps the first and counts only itself. */
    @Test
    public void aSecondPickKeepsTheFirstAndCountsOnce() throws Exception {
        ApiClient.setBaseUrl(Backend.start("feed"));
        Map<String, Object> votes = new HashMap<>();
        votes.put("totalOptions", 2L);
        // Both tallies start at 0. The first pick gives Morning 1 of 1, 100%. The second adds
        // Night without removing Morning, so each is 1 of 2, 50%.
        votes.put("option_0", 0L);
        votes.put("option_1", 0L);
        putPoll("multiple_correct", votes, "u2");

        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.itemList);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView options = pollOptions(list);
        options.getChildAt(0).performClick();
        Wait.until(() -> ((TextView) options.getChildAt(0)).getText().toString().endsWith("100%"));
        options.getChildAt(1).performClick();
        Wait.until(() -> ((TextView) options.getChildAt(1)).getText().toString().endsWith("50%"));

        assertEquals("Morning  50%", ((TextView) options.getChildAt(0)).getText().toString());
        // The user's vote record for p2 lists both picked indexes in order, 0 then 1.
        assertEquals(Arrays.asList(0L, 1L), PostsSectionActivityTest.read("feed_poll_user_votes/p2/u2"));
    }

    /** The options of the feed's second post (p2's poll), laid out. */
    private static RecyclerView pollOptions(RecyclerView list) throws Exception {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Child 1 is post p2, whose own itemList is the poll's options, a RecyclerView nested in
        // the feed row.
        RecyclerView options = list.getChildAt(1).findViewById(R.id.itemList);
        // The options adapter appears only after the poll is read, so both the adapter and its two
        // items are awaited before the nested list is laid out.
        Wait.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 2);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 500);
        return options;
    }

    /** Post p2's poll (Morning or Night) of the given type with its tallies, seen by the given user. */
    private static void putPoll(String type, Map<String, Object> votes, String userId) {
        Map<String, Object> poll = new HashMap<>();
        poll.put("type", type);
        poll.put("question", "Best time?");
        poll.put("options", Arrays.asList("Morning", "Night"));
        poll.put("is_voting_on", "true");
        poll.put("created_at", 1L);
        // The poll goes under feed_polls/p2/active_poll and the tallies under feed_poll_votes/p2;
        // both are in place before the post is bound.
        FirebaseDatabase.getInstance().getReference("feed_polls/p2/active_poll").setValue(poll);
        FirebaseDatabase.getInstance().getReference("feed_poll_votes/p2").setValue(votes);
        // commit stores the user id synchronously, so the activity built afterwards votes as this
        // user.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, userId).commit();
    }

    /** No posts at all: the empty panel instead of the list. */
    @Test
    public void anEmptyFeedShowsTheEmptyPanel() throws Exception {
        ApiClient.setBaseUrl(Backend.start("feed"));
        // Replaces the posts reply with an empty data array before the activity requests it.
        Backend.reply("GET", "/get/getposts", 200, "{\"status\":200,\"data\":[]}");
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.itemList).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentPanel).getVisibility());
    }
}
