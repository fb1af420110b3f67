/*
 * Opens SyllabusActivity against the test-series backend and checks that it requests study
 * material of type 11 from offset 0 and lists what comes back. tearDown waits for pending replies
 * before clearing the base URL.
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

/** The syllabus tile lists the backend's study material of type 11, from the first page. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheSyllabusPdfs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusActivity.class);
        SyllabusActivity activity = Robolectric.buildActivity(SyllabusActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recent_classes_recycler_view);

        // More than one row is awaited because the row checked is at index 1.
        Wait.until(() -> list.getChildCount() > 1);

        String query = Backend.last("/get/studymaterialbytype").query;
        // Both numbers are cut from the query by regex and joined, so a query holding type=11 and
        // start=0 gives "11/0"; a missing parameter leaves the whole query in place and fails the
        // check.
        assertEquals("11/0", query.replaceAll(".*type=(\\d+).*", "$1") + "/" + query.replaceAll(".*start=(\\d+).*", "$1"));
        assertEquals("SSC mock 2", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
