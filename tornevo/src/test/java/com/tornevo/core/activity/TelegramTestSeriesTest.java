/*
 * Hosts TelegramTestSeriesFragment in a bare FragmentActivity's content view and waits for the
 * backend's two links. It then checks the request, the tap that opens a link and the toast shown
 * for an empty link. tearDown waits for replies before clearing the base URL.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TelegramTestSeriesFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The test series' Telegram tab lists the backend's links: a link opens, an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class TelegramTestSeriesTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void opensTheChannelLinkAndRefusesAnEmptyOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TelegramTestSeriesFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getChildCount() == 2);

        // This fragment requests with course_id=-1 and item_type=3.
        assertEquals("course_id=-1&item_type=3", Backend.last("/get/telegram").query);
        assertEquals("https://t.me/tornevo_tests", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // The tap starts an activity whose data is the link itself.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://t.me/tornevo_tests", opened.getDataString());

        // The second row's link is empty, and tapping it shows the "Empty link" toast.
        list.getChildAt(1).performClick();
        assertEquals("Empty link", ShadowToast.getTextOfLatestToast());
    }
}
