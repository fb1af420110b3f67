/*
 * Opens the end-of-session screen with intents from `EndSessionActivity.Companion.createIntent`
 * and checks its texts and its one action button. It covers two cases: a student who left a
 * running session, and a tutor who ended a session nobody joined.
 */
package co.valmera.app.ui.antmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.valmera.app.R;
import co.valmera.app.ui.antmedia.ui.session.newLive.endSession.EndSessionActivity;

@RunWith(RobolectricTestRunner.class)
public class EndSessionActivityTest {

    /**
     * Only three arguments vary: whether the user is the tutor, whether the tutor ended the
     * session, and the student count as a string. The title "Physics 11", the batch 77 and every
     * other argument stay fixed.
     */
    private EndSessionActivity start(boolean isTutor, boolean tutorEnded, String students) {
        Intent intent = EndSessionActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "Physics 11", isTutor, false,
                tutorEnded, students, 77, "live", 1, null, "SCREEN_BATCH_DETAILS", "BATCH", null, false, null, "", "", false, null);
        return Robolectric.buildActivity(EndSessionActivity.class, intent).setup().get();
    }

    private static String text(EndSessionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aStudentWhoLeftCanRejoinTheSession() {
        EndSessionActivity activity = start(false, false, "3");
        assertEquals("You left the session", text(activity, R.id.tvSubMessage));
        assertEquals("Rejoin live session", text(activity, R.id.btnAction));

        // `performClick` runs the button's handler directly, with no check that a touch could
        // reach it.
        activity.findViewById(R.id.btnAction).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The 77 passed to `createIntent` as a number comes back as the string "77" in the rejoin
        // intent.
        assertEquals("77", next.getStringExtra("PARAM_BATCH_CODE"));
        assertEquals("Physics 11", next.getStringExtra("PARAM_BATCH_NAME"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTutorWhoEndedAnEmptySessionGoesBackToTheOverview() {
        EndSessionActivity activity = start(true, true, "0");
        assertEquals("No student joined, so the recording will not be available", text(activity, R.id.tvMessage));
        assertEquals("Go to overview", text(activity, R.id.btnAction));
        activity.findViewById(R.id.btnAction).performClick();
        assertTrue(activity.isFinishing());
        // The tutor's button only finishes the screen: no activity start is queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
