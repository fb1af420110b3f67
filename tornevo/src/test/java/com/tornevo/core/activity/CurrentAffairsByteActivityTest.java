/*
 * Starts CurrentAffairsByteActivity with a title extra against the "classes-blogs" backend and
 * waits for its vertical pager to receive an adapter. It then checks that the first page was
 * requested, that two bytes are paged, and that the first page shows the first byte's text.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bytes tile pages through the backend's current-affairs bytes, the first one shown. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsByteActivityTest {
    /**
     * Lets outstanding replies finish before the base URL is cleared, so none reaches the next
     * test.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsBytesFromFirstPage() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentAffairsByteActivity.class).putExtra("title", "Bytes");
        CurrentAffairsByteActivity activity = Robolectric.buildActivity(CurrentAffairsByteActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.byteVerticalViewPager);

        // The adapter is set only when the bytes reply arrives, so a non-null adapter means they
        // have loaded.
        Wait.until(() -> pager.getAdapter() != null);

        // start=0 with no other parameters shows the first page was fetched.
        assertEquals("start=0", Backend.last("/get/current_affairs_byte").query);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Budget passed", ((TextView) pager.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
