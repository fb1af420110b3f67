/*
 * Hosts CtetFragment in LiveTestTileActivity's content view and runs it against two backends. With
 * "ctet-series" it gets no series, so the list hides and the empty layout shows. With "ctet" two
 * series are listed. Tapping the second row starts NewTestTitleActivity with isPurchased "1" and
 * records series 19 as the pick, which a freshly built TestSeriesViewModel reads back.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CtetFragment;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CTET test series: with none from the backend it shows the empty state; else series 18 to 20 with tests, each opening its tests' screen. */
@RunWith(RobolectricTestRunner.class)
public class CtetFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void noSeriesShowsTheEmptyState() throws Exception {
        ApiClient.setBaseUrl(Backend.start("ctet-series"));
        // any of the app's screens that takes a picked series (TestTitleNavView) can host it
        LiveTestTileActivity activity = Robolectric.buildActivity(LiveTestTileActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so findFragmentById and requireView work
        // on the very next lines.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CtetFragment()).commitNow();
        CtetFragment fragment = (CtetFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View list = fragment.requireView().findViewById(R.id.resultsList);
        // Waits for the request to be recorded as well as for the list to hide, so the query read
        // below belongs to a call that was really made.
        Wait.until(() -> Backend.last("/get/test_series") != null && list.getVisibility() == View.GONE);
        // The regex keeps only the digits after start=; for "x=1&start=0&y=2" it yields "0", the
        // first page.
        assertEquals("0", Backend.last("/get/test_series").query.replaceAll(".*start=(\\d+).*", "$1"));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.relativeLayout).getVisibility());
    }

    @Test
    public void listsTheQualifyingSeriesAndOneOpensItsTests() throws Exception {
        ApiClient.setBaseUrl(Backend.start("ctet"));
        LiveTestTileActivity activity = Robolectric.buildActivity(LiveTestTileActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CtetFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.resultsList);
        // Two children means both series rows have been bound and laid out, so their titles can be
        // read.
        Wait.until(() -> list.getChildCount() == 2);

        assertEquals("CTET Paper 1", ((TextView) list.getChildAt(0).findViewById(R.id.test_series_item_title)).getText().toString());
        assertEquals("CTET Paper 2", ((TextView) list.getChildAt(1).findViewById(R.id.test_series_item_title)).getText().toString());
        list.getChildAt(1).performClick();
        Intent tests = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTestTitleActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals("1", tests.getStringExtra("isPurchased"));
        // A new view model built on the application still returns series 19, so the selection
        // lives beyond the fragment's own model instance.
        assertEquals("19", new TestSeriesViewModel(RuntimeEnvironment.getApplication()).getSelectedTestSeriesModel().getId());
    }
}
