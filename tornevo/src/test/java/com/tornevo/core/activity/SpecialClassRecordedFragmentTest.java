/*
 * Each test hosts SpecialClassRecordedFragment in a plain FragmentActivity, under
 * android.R.id.content, with the heading "Exam specials", and points ApiClient at a backend with
 * canned replies. One reply set must fill two lists: one recorded class in one list, and two
 * classes in the other, the upcoming one first. The tests also check the request's query and the
 * heading. Recreating the activity must keep the heading and the recorded row. With the reply set
 * that has no classes, only the empty panel may show: both list titles and the offline panel stay
 * gone.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SpecialClassRecordedFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The special classes with recordings: the recorded ones in their list, upcoming then live in the other, under the given heading. */
@RunWith(RobolectricTestRunner.class)
public class SpecialClassRecordedFragmentTest {
    @After
    public void tearDown() {
        // Replies are awaited before the base URL is reset, so a request still running does not
        // end without its backend.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsRecordedAndUpcomingThenLive() throws Exception {
        ApiClient.setBaseUrl(Backend.start("recorded-classes"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its two recycler views can be looked up on
        // the next lines.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpecialClassRecordedFragment("Exam specials")).commitNow();
        RecyclerView recorded = activity.findViewById(R.id.specialclassrecordrecycler);
        RecyclerView live = activity.findViewById(R.id.specialclassrecycler);
        // Both counts must hold together: one recorded row, and two rows in the upcoming-and-live
        // list.
        Wait.until(() -> recorded.getChildCount() == 1 && live.getChildCount() == 2);

        // The whole query of the one request must be "start=1000".
        assertEquals("start=1000", Backend.last("/get/live_upcoming_recorded_special_classv2").query);
        assertEquals("Exam specials", ((TextView) activity.findViewById(R.id.photoListTextView)).getText().toString());
        // Each row is itself a TextView, so the child is cast directly rather than searched for a
        // text view.
        assertEquals("Recorded polity", ((TextView) recorded.getChildAt(0)).getText().toString());
        assertEquals("Upcoming special", ((TextView) live.getChildAt(0)).getText().toString());
    }

    @Test
    public void keepsItsHeadingAndListsWhenTheActivityIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("recorded-classes"));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpecialClassRecordedFragment("Exam specials")).commitNow();
        // The first load's replies are awaited so recreate() starts with no request still running.
        Wait.forReplies();

        // The heading was given only to the constructor, yet it must read "Exam specials" on the
        // recreated fragment as well.
        FragmentActivity activity = controller.recreate().get();
        RecyclerView recorded = activity.findViewById(R.id.specialclassrecordrecycler);
        Wait.until(() -> recorded.getChildCount() == 1);
        assertEquals("Exam specials", ((TextView) activity.findViewById(R.id.photoListTextView)).getText().toString());
        assertEquals("Recorded polity", ((TextView) recorded.getChildAt(0)).getText().toString());
    }

    @Test
    public void noClassesShowsOnlyTheEmptyPanel() throws Exception {
        ApiClient.setBaseUrl(Backend.start("recorded-classes-none"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpecialClassRecordedFragment("Exam specials")).commitNow();
        // The other panels are checked only after the empty panel has become visible, so they are
        // checked once the empty reply has been handled.
        Wait.until(() -> activity.findViewById(R.id.noitemlayout).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.recordedtitle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.liveAndUpcomingTitle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nonetworklayout).getVisibility());
    }
}
