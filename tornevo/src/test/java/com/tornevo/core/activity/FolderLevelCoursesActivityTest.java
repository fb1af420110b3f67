/*
 * Opens FolderLevelCoursesActivity with a title against the "courses-store" stub, waits for the
 * asynchronous reply to fill the list, and checks the first row's course name.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A folder-level courses tile lists the backend's folder courses. */
@RunWith(RobolectricTestRunner.class)
public class FolderLevelCoursesActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsFolderCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderLevelCoursesActivity.class).putExtra("title", "UPSC");
        FolderLevelCoursesActivity activity = Robolectric.buildActivity(FolderLevelCoursesActivity.class, intent).setup().get();
        // The list is not looked up by id. It is taken as the first child of the content frame, so
        // the test depends on the RecyclerView being the layout's root.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        Wait.until(() -> list.getChildCount() > 0);
        assertEquals("UPSC Foundation", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
