/*
 * Opens MockTestPDFActivity with a title extra against the "test-series" backend, and checks both
 * the request it makes and the list it fills. The regular expression keeps only the digits after
 * type= in the last query to /get/studymaterialbytype. A query without that parameter is left
 * whole and so fails the comparison with "7".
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

/** The mock-test PDF tile lists the backend's study material of type 7. */
@RunWith(RobolectricTestRunner.class)
public class MockTestPDFActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsMockTestPdfs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockTestPDFActivity.class).putExtra("title", "Mock PDFs");
        MockTestPDFActivity activity = Robolectric.buildActivity(MockTestPDFActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);

        // More than one child means the second row, which is read below, has been laid out.
        Wait.until(() -> list.getChildCount() > 1);

        assertEquals("7", Backend.last("/get/studymaterialbytype").query.replaceAll(".*type=(\\d+).*", "$1"));
        assertEquals("SSC mock 2", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
