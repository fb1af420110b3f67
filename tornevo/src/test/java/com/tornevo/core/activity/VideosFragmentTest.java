/*
 * Adds VideosFragment to a bare FragmentActivity with courseid 42 through start(). One test lets
 * the classes-blogs backend answer, then checks the request and the second row. The other removes
 * the active network first, so the fragment must show the no-internet view and send nothing.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.VideosFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course's videos tab lists the backend's recorded videos of that course. */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    private FragmentActivity start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        args.putString("courseid", "42");
        fragment.setArguments(args);
        // commitNow runs the fragment's creation before returning, so callers can look up its
        // views straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void listsTheCoursesRecordedVideos() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler);

        Wait.until(() -> list.getChildCount() == 2);

        assertEquals("42", Backend.last("/get/course_class_videosv2").query.replaceAll(".*courseid=([^&]*).*", "$1"));
        assertEquals("Recorded geometry", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void offlineShowsNoInternetAndAsksNothing() throws Exception {
        // The backend still runs, so any request made would be recorded and would fail the null
        // check below.
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before start(), so the fragment finds no connection as soon
        // as it is created.
        shadowOf(manager).setActiveNetworkInfo(null);
        FragmentActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler).getVisibility());
        // Backend.last gives null for a path never requested; there is no wait, so this covers
        // only what the fragment sent while it was being created.
        assertEquals(null, Backend.last("/get/course_class_videosv2"));
    }
}
