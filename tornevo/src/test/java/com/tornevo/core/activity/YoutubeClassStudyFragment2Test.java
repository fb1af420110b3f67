/*
 * Hosts YoutubeClassStudyFragment2 in a bare FragmentActivity with an examid argument, points
 * ApiClient at the test backend, and waits until the fragment's list shows two rows. It then
 * checks the exam id the backend received on the study-items request and the text of the second
 * row. Teardown lets pending replies finish before it resets the base URL, so the next test starts
 * with a cleared ApiClient.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.YoutubeClassStudyFragment2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An exam's study items (YoutubeClassStudyFragment2, hosted plainly: nothing in the build starts it) come from the backend by exam id. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeClassStudyFragment2Test {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheExamsStudyItems() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YoutubeClassStudyFragment2 fragment = new YoutubeClassStudyFragment2();
        Bundle args = new Bundle();
        args.putString("examid", "9");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view, and the list inside it, can
        // be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.list);

        Wait.until(() -> list.getChildCount() == 2);

        // The regex keeps only the value after examid= up to the next ampersand; e.g. a query
        // "examid=9&start=0" reduces to "9".
        assertEquals("9", Backend.last("/get/youtubeclassstudyapi").query.replaceAll(".*examid=([^&]*).*", "$1"));
        assertEquals("History notes", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
