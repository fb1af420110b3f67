/*
 * Starts the shorts screen against a local backend and checks both outcomes of its first shorts
 * request. A filled reply fills the ViewPager2. An empty data array hides the pager and shows the
 * "No Shorts" message. Teardown waits for replies in flight before clearing the base url.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shorts tile pages through the backend's short videos. */
@RunWith(RobolectricTestRunner.class)
public class ShortsActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void pagesTheShorts() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        ShortsActivity activity = Robolectric.buildActivity(ShortsActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.pager2);

        // The shorts arrive asynchronously, so the test waits on the adapter's count before
        // reading it.
        Wait.until(() -> pager.getAdapter().getItemCount() > 0);

        // The first page is asked for with start=0, and the classes-blogs set answers it with
        // three shorts.
        assertEquals("start=0", Backend.last("/get/shorts").query);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    @Test
    public void noShortsShowsTheEmptyMessage() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        // The stock reply is replaced before the activity starts, so its very first request
        // already gets the empty list.
        Backend.reply("GET", "/get/shorts", 200, "{\"status\":200,\"data\":[]}");
        ShortsActivity activity = Robolectric.buildActivity(ShortsActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.message);

        // isShown is true only when the message and all its ancestors are visible, so this waits
        // for the empty state to be really on screen.
        Wait.until(() -> Backend.last("/get/shorts") != null && message.isShown());

        assertEquals("No Shorts", message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pager2).getVisibility());
    }
}
