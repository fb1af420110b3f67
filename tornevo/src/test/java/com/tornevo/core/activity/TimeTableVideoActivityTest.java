/*
 * Builds TimeTableVideoActivity against the free backend and waits for exactly two rows, then
 * checks their titles in order. It taps the second row and waits for StreamingActivity to start,
 * which follows a video details request.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The time table tile lists each class title once; a tapped class's details open the player. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableVideoActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsClassesOnceAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        TimeTableVideoActivity activity = Robolectric.buildActivity(TimeTableVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.time_table_recycler_view);

        // If a title were listed twice, the count would never reach 2, so the wait would time out
        // and the title asserts below would fail.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("Polity live", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Economy live", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        // The player starts only after the details request has been answered, so the test polls
        // rather than reading the intent at once.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The pattern accepts id=43 only as a whole parameter, at the start or after an ampersand,
        // so keys such as video_id=43 or values such as id=430 do not match.
        assertTrue(Backend.last("/get/fetchVideoDetailsById").query.matches("(.*&)?id=43(&.*)?"));
        assertEquals(StreamingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
