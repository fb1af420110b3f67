/*
 * Hosts CourseInteractiveRequestingFragment in a bare FragmentActivity with an empty
 * CourseInteractiveModel, after writing the user id into LoginManager's preferences. Time advances
 * only through the main looper's idleFor, so the countdown runs on main-thread scheduled callbacks
 * and each check lands on an exact second. The written request is confirmed by a single read of
 * Firebase Realtime Database at CourseInteractive/ followed by the user id. Each test uses its own
 * user id, so one test's written request cannot satisfy the other's check.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseInteractiveRequestingFragment;
import com.tornevo.core.model.CourseInteractiveModel;
import com.tornevo.core.utils.LoginManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The wait for a tutor (hosted plainly: nothing navigates to it): the request written, the 90-second countdown, cancel. */
@RunWith(RobolectricTestRunner.class)
public class CourseInteractiveRequestingTest {
    @After
    public void tearDown() {
        // Cleared so the next show() makes a fresh LoginManager through getInstance instead of
        // reusing this test's one.
        LoginManager.shared = null;
    }

    private static FragmentActivity show(String userId) {
        // commit writes synchronously, so the id is stored before the fragment is created and
        // reads it.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, userId).commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseInteractiveRequestingFragment fragment = new CourseInteractiveRequestingFragment();
        Bundle args = new Bundle();
        // The fragment reads its model from the "model" argument, so the model must be
        // Serializable.
        args.putSerializable("model", new CourseInteractiveModel());
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its views can be found right after
        // this line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work the fragment posted on start, including showing the full 90 seconds.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void requestsATutorAndCountsDownNinetySeconds() throws Exception {
        FragmentActivity activity = show("u31");
        TextView time = activity.findViewById(R.id.timerText);
        CircularProgressBar ring = activity.findViewById(R.id.progress_bar);
        // 90 seconds are shown as minutes and seconds, "01:30".
        assertEquals("01:30", time.getText().toString());

        // After 30 simulated seconds the text reads "01:00" and the ring shows 30, so the ring
        // counts elapsed seconds while the text counts the remainder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("01:00", time.getText().toString());
        assertEquals(30f, ring.getProgress(), 0.01f);
        // 61 more seconds make 91 in total, one past the limit, and the text stays at "00:00"
        // rather than going below zero; the ring's maximum is the full 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00", time.getText().toString());
        assertEquals(90f, ring.getProgressMax(), 0.01f);

        // A one-element array lets the anonymous listener write the result the test reads.
        boolean[] requested = {false};
        FirebaseDatabase.getInstance().getReference("CourseInteractive/u31").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                requested[0] = snapshot.exists();
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The database callback arrives asynchronously, so it is polled for before the flag is
        // asserted.
        Wait.until(() -> requested[0]);
        assertTrue(requested[0]);
    }

    @Test
    public void cancelStopsTheCountdownAndGoesBack() {
        FragmentActivity activity = show("u32");
        // After cancel, five simulated seconds leave "01:30" unchanged, showing the countdown
        // stopped, and the activity is finishing.
        activity.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01:30", ((TextView) activity.findViewById(R.id.timerText)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
