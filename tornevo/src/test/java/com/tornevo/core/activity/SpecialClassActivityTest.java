/*
 * Opens the special classes screen against a local backend and checks its single request and row
 * order. Upcoming special classes are listed before live ones. The test waits until both rows are
 * laid out, then reads their text.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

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

/** The special classes tile lists the upcoming special classes above the live ones. */
@RunWith(RobolectricTestRunner.class)
public class SpecialClassActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsUpcomingThenLive() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        SpecialClassActivity activity = Robolectric.buildActivity(SpecialClassActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.specialclassrecycler);

        // Waits for exactly two rows: one upcoming and one live class from the classes-blogs set.
        Wait.until(() -> list.getChildCount() == 2);

        // The list asks with start=1000, not 0, and both rows come from this one request.
        assertEquals("start=1000", Backend.last("/get/live_upcoming_special_classv2").query);
        // Rows are plain TextViews, so the first child's text identifies the upcoming class.
        assertEquals("Upcoming special", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Live special", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
