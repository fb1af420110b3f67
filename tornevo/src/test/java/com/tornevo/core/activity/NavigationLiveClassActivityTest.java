/*
 * Opens NavigationLiveClassActivity with a title extra against the "classes-blogs" backend. Checks
 * that it asks for the first page of live classes and shows the rows in order. The query must
 * equal "start=0" exactly, and rows are read as plain TextViews.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** The live-classes tile lists the backend's first page of live classes. */
@RunWith(RobolectricTestRunner.class)
public class NavigationLiveClassActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsLiveClasses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationLiveClassActivity.class).putExtra("title", "Live");
        NavigationLiveClassActivity activity = Robolectric.buildActivity(NavigationLiveClassActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.liveClassRecycler);

        // Waiting for more than one child ensures that both rows asserted below are laid out.
        Wait.until(() -> list.getChildCount() > 1);

        assertEquals("start=0", Backend.last("/get/live_classv2").query);
        assertEquals("Polity live", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("History live", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
