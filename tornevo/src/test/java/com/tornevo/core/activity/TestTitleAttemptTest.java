/*
 * Adds TestTitleAttemptFragment to a bare FragmentActivity after the kept paper list has been
 * written to preferences. The fragment shows that list, and a click fetches the test by id from
 * the test-series backend and starts TestSectionActivity. The fetched title is then read back
 * through a fresh TestSeriesViewModel.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TestTitleAttemptFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kept papers: a paper opens its test, fetched by id, once attempts are left. */
@RunWith(RobolectricTestRunner.class)
public class TestTitleAttemptTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void aKeptPaperOpensItsTest() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        // The list is written under TEST_PAPER_LIST before the fragment is added; apply() updates
        // the in-memory preferences at once, so the fragment can see the list when it is created.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("TEST_PAPER_LIST", "[{\"id\":\"801\",\"value2\":\"Kept mock\",\"marks\":\"100\",\"freeFlag\":\"0\"}]").apply();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestTitleAttemptFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.photoListRecyclerView);
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("Kept mock", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        list.getChildAt(0).performClick();
        // The start waits for a backend reply, so peek is used to poll without taking the intent
        // off the queue, which the asserts below still need.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The \b keeps the pattern from matching inside a longer key such as test_id, so only the
        // plain id parameter, 801 from the stored JSON, is taken.
        assertEquals("801", Backend.last("/get/test_title_by_id").query.replaceAll(".*\\bid=(\\d+).*", "$1"));
        assertEquals(TestSectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kept mock", new TestSeriesViewModel(RuntimeEnvironment.getApplication()).getSelectedTestTitle().getTitle());
    }
}
