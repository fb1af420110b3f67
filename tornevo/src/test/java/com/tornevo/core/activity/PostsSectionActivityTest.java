/*
 * Drives PostsSectionActivity under Robolectric against the Firebase database and the LoginManager
 * preferences. Each test seeds data under feed_post_comments/<post key> and builds the activity
 * from an Intent with "title" and "key" extras. It waits for the comments RecyclerView to fill,
 * then types into editText2 and clicks button4 to send. Writes are checked by reading the path
 * back through the static read helper, not only through the UI. The reply screen is a second
 * PostsSectionActivity, built from the Intent the first one started. Each test uses its own post
 * key (p7 to p10).
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.R;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.utils.LoginManager;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A post's comments: the thread kept in Firebase, a new comment sent under the post and shown first. */
@RunWith(RobolectricTestRunner.class)
public class PostsSectionActivityTest {
    @Test
    public void showsTheCommentsAndSendsOne() throws Exception {
        Map<String, Object> comment = new HashMap<>();
        comment.put("userName", "Asha");
        comment.put("userComment", "Very useful");
        // The comment sits at feed_post_comments/p7/c1, so thread "p7" starts with exactly one
        // child. That is why the list is awaited at count 1 and the stored map later has size 2.
        FirebaseDatabase.getInstance().getReference("feed_post_comments/p7/c1").setValue(comment);
        // The user id and name go into the LoginManager preferences before the activity is built,
        // because the sent comment's author shown in the first row is expected to be this stored
        // name.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1").putString(LoginManager.KEY_NAME, "Ravi").commit();
        FeedDataModel post = new FeedDataModel();
        post.setId("p7");
        // Only this test passes a post_details extra, and it expects cardItemCardView VISIBLE. The
        // reply test passes none and expects it GONE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsSectionActivity.class)
                .putExtra("title", "Five revision tips").putExtra("key", "p7").putExtra("post_details", post);

        PostsSectionActivity activity = Robolectric.buildActivity(PostsSectionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.comments_recycler);
        // The Firebase read arrives asynchronously, so nothing is asserted until the adapter holds
        // the one seeded comment.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Five revision tips", ((TextView) activity.findViewById(R.id.emptyText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardItemCardView).getVisibility());

        ((EditText) activity.findViewById(R.id.editText2)).setText("Thanks");
        activity.findViewById(R.id.button4).performClick();
        // read returns the children under the post key as a Map: c1 plus the new comment, giving
        // 2. This confirms the write reached the database, apart from what the list shows.
        assertEquals(2, ((Map<?, ?>) read("feed_post_comments/p7")).size());
        // A RecyclerView creates its rows only during layout, so measure and an explicit 1000x2000
        // layout are needed before getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 holds the just-sent comment, not the seeded c1, so the new comment is placed first
        // in the list.
        assertEquals("Thanks", ((TextView) list.getChildAt(0).findViewById(R.id.comment_text)).getText().toString());
        assertEquals("Ravi", ((TextView) list.getChildAt(0).findViewById(R.id.comment_user_name)).getText().toString());
    }

    /** Reply on a comment: a new screen shows that comment and its replies, and a reply is sent under it; leaving forgets it. */
    @Test
    public void repliesToAComment() throws Exception {
        Map<String, Object> reply = new HashMap<>();
        reply.put("userName", "Meena");
        reply.put("userComment", "Same here");
        Map<String, Object> comment = new HashMap<>();
        comment.put("userName", "Asha");
        comment.put("userComment", "Very useful");
        // The reply is nested as a map keyed r1 under "replies", so one reply exists at
        // feed_post_comments/p8/c1/replies before the test sends another.
        comment.put("replies", new HashMap<>(Map.of("r1", reply)));
        FirebaseDatabase.getInstance().getReference("feed_post_comments/p8/c1").setValue(comment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsSectionActivity.class).putExtra("title", "Tips").putExtra("key", "p8");
        PostsSectionActivity thread = Robolectric.buildActivity(PostsSectionActivity.class, intent).setup().get();
        RecyclerView list = thread.findViewById(R.id.comments_recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The comment_reply button on the first row does not change this screen; it starts another
        // activity, which is picked up next.
        list.getChildAt(0).findViewById(R.id.comment_reply).performClick();

        // getNextStartedActivity returns the Intent the thread screen launched. The controller is
        // kept rather than only the activity, so the reply screen can be destroyed at the end.
        ActivityController<PostsSectionActivity> replies = Robolectric.buildActivity(PostsSectionActivity.class, shadowOf(thread).getNextStartedActivity()).setup();
        PostsSectionActivity activity = replies.get();
        assertEquals("Very useful", ((TextView) activity.findViewById(R.id.reply_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cardItemCardView).getVisibility());
        // The single item is the seeded reply r1.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.comments_recycler)).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.editText2)).setText("Agreed");
        activity.findViewById(R.id.button4).performClick();
        // Idling the main looper runs the work the send posted, before the replies are read back;
        // r1 plus the new reply gives 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Map<?, ?> stored = (Map<?, ?>) read("feed_post_comments/p8/c1/replies");
        assertEquals(2, stored.size());
        replies.destroy();
        // The key is read from the destroyed activity's own sharedpreferences field; null means no
        // REPLY_POSTS value remains after destroy.
        assertNull(activity.sharedpreferences.getString("REPLY_POSTS", null));
    }

    /** A thread with no comments shows "No Comments"; an empty comment is refused with a toast and nothing sent. */
    @Test
    public void anEmptyThreadAndAnEmptyComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsSectionActivity.class).putExtra("title", "Tips").putExtra("key", "p9");
        PostsSectionActivity activity = Robolectric.buildActivity(PostsSectionActivity.class, intent).setup().get();
        // The empty message is the message view inside the includeList layout, so it is looked up
        // through that layout.
        TextView empty = activity.findViewById(R.id.includeList).findViewById(R.id.message);
        Wait.until(() -> "No Comments".equals(empty.getText().toString()));
        // editText2 is left untouched, so the send is tried with blank text.
        activity.findViewById(R.id.button4).performClick();
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast());
        // A null read of feed_post_comments/p9 means nothing at all was written under the post
        // key.
        assertNull(read("feed_post_comments/p9"));
    }

    /** The first comment on an empty thread is shown in the list in place of "No Comments". */
    @Test
    public void aFirstCommentShowsInPlaceOfTheEmptyThread() throws Exception {
        // A logged-in user is stored so the first comment can be sent with an author.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1").putString(LoginManager.KEY_NAME, "Ravi").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsSectionActivity.class).putExtra("title", "Tips").putExtra("key", "p10");
        PostsSectionActivity activity = Robolectric.buildActivity(PostsSectionActivity.class, intent).setup().get();
        TextView empty = activity.findViewById(R.id.includeList).findViewById(R.id.message);
        Wait.until(() -> "No Comments".equals(empty.getText().toString()));

        ((EditText) activity.findViewById(R.id.editText2)).setText("First");
        activity.findViewById(R.id.button4).performClick();
        // Both visibilities are checked right after the click, without waiting: the list replaces
        // the includeList empty layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comments_recycler).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.includeList).getVisibility());
    }

    /** The value stored at a path of the Firebase stand-in. */
    static Object read(String path) throws Exception {
        // The listener fills an AtomicReference from its callback, and the caller waits until it
        // is non-null.
        AtomicReference<DataSnapshot> got = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got.set(snapshot);
            }

            // onCancelled does nothing, so a cancelled read leaves the reference null and the
            // wait's condition is never met.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Wait.until(() -> got.get() != null);
        // For a node with children getValue returns a Map, and for an absent path it returns null;
        // the tests rely on both.
        return got.get().getValue();
    }
}
