/*
 * Adds UpcomingSectionOnlineCourseFragment to a bare FragmentActivity with a courseid argument and
 * waits for the two rows from the classes-blogs backend. It then checks that the course id was
 * sent and reads the second row's title.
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
import com.tornevo.core.fragment.UpcomingSectionOnlineCourseFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bought course's upcoming section lists the backend's upcoming classes of that course. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingSectionOnlineCourseTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheCoursesUpcomingClasses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpcomingSectionOnlineCourseFragment fragment = new UpcomingSectionOnlineCourseFragment();
        Bundle args = new Bundle();
        // The key must be exactly courseid; the query check below expects 42 to come back as
        // given.
        args.putString("courseid", "42");
        fragment.setArguments(args);
        // commitNow creates the fragment before it returns, so the list can be looked up on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.rcv);

        Wait.until(() -> list.getChildCount() == 2);

        // [^&]* takes everything after courseid= up to the next ampersand, so the check fails if
        // the value has any extra characters, not only if its digits differ.
        assertEquals("42", Backend.last("/get/upcomingcourse_class_by_courseidv2").query.replaceAll(".*courseid=([^&]*).*", "$1"));
        assertEquals("Upcoming geometry", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
