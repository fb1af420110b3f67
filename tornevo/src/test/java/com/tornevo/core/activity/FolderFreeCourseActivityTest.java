/*
 * Opens FolderFreeCourseActivity directly against two stub fixture sets. One has free courses, and
 * its first page is listed in reply order. The other's free course list is empty, so the list is
 * hidden and a message shows. tearDown waits for replies and resets the base URL.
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

/** The home's folder free courses tile lists the backend's first page of free courses. */
@RunWith(RobolectricTestRunner.class)
public class FolderFreeCourseActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsFreeCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderFreeCourseActivity.class).putExtra("title", "Free");
        FolderFreeCourseActivity activity = Robolectric.buildActivity(FolderFreeCourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // More than one child means at least both asserted rows have been bound and laid out.
        Wait.until(() -> list.getChildCount() > 1);

        // The first page is requested with offset start=0 and no other parameters.
        assertEquals("start=0", Backend.last("/get/freecourselistnew").query);
        assertEquals("Free Reasoning", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Free English", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void noFreeCoursesShowsTheEmptyMessage() throws Exception {
        // The "classes-blogs" set is used for its empty free-course reply. No title extra is
        // passed, so this also shows the activity starts without one.
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FolderFreeCourseActivity activity = Robolectric.buildActivity(FolderFreeCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The list is hidden only once the empty reply has been handled, so the test polls for
        // that instead of asserting at once.
        Wait.until(() -> list.getVisibility() == android.view.View.GONE);

        assertEquals(android.view.View.GONE, list.getVisibility());
        assertEquals("No videos uploaded", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }
}
