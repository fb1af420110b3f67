/*
 * Checks the screen that lists every option of one filter, here the check-type filter with type id
 * 3. One test ticks an option on top of an earlier pick and returns the merged map. The other
 * drives the presenter directly to see how a refresh that overlaps a page load sets the offset of
 * the next page.
 */
package co.valmera.app.ui.common.videostore.genericfilters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AllFiltersActivityTest {

    /** A check filter keeps what was picked before, adds what is ticked, and hands the whole pick back. */
    @Test
    public void ticksOptionsAndReturnsThePick() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        // The earlier pick is keyed by option id; English with id 1 makes the first listed option
        // start ticked.
        HashMap<Integer, NameId> picked = new HashMap<>();
        picked.put(1, new NameId("English", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllFiltersActivity.class)
                .putExtra(AllFiltersActivity.EXTRA_TYPE_ID, 3).putExtra(AllFiltersActivity.EXTRA_TYPE, "check")
                .putExtra(AllFiltersActivity.EXTRA_TITLE, "Language").putExtra(AllFiltersActivity.SELECTED_IDS, picked);
        AllFiltersActivity activity = Robolectric.buildActivity(AllFiltersActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAllFilters);
        CreditInfoActivityTest.await(() -> list.getChildCount() == 2);
        // The regex keeps only the limit parameter, so the check holds whatever else the query
        // carries: options are asked for 20 at a time.
        assertEquals("limit=20", Backend.last("/v1/store/filters/3/options").query.replaceAll(".*(limit=\\d+).*", "$1"));
        assertEquals(true, ((CheckBox) list.getChildAt(0)).isChecked());

        ((CheckBox) list.getChildAt(1)).performClick();
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned map holds the earlier English pick plus the newly ticked second option, so
        // its size is 2.
        HashMap<?, ?> result = (HashMap<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra(AllFiltersActivity.SELECTED_IDS);
        assertEquals(2, result.size());
    }

    /** A refresh made while the next page loads pages on from the refreshed list: the page after it is asked at offset 2. */
    @Test
    public void aRefreshDuringAPageLoadKeepsTheOffset() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllFiltersActivity.class)
                .putExtra(AllFiltersActivity.EXTRA_TYPE_ID, 3).putExtra(AllFiltersActivity.EXTRA_TYPE, "check")
                .putExtra(AllFiltersActivity.EXTRA_TITLE, "Language").putExtra(AllFiltersActivity.SELECTED_IDS, new HashMap<Integer, NameId>());
        AllFiltersActivity activity = Robolectric.buildActivity(AllFiltersActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAllFilters);
        // Waits until the first page is in and no load is in flight, so the calls below start from
        // a settled list of two.
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 2 && !activity.presenter.isLoading());
        // The false call asks for the next page, and the true call right after it is the refresh,
        // issued while that page is still loading.
        activity.presenter.fetchFilters(false, null, 3);
        activity.presenter.fetchFilters(true, null, 3);
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 2 && !activity.presenter.isLoading());
        activity.presenter.fetchFilters(false, null, 3);
        // The next page must start at offset 2, the refreshed list's size; the trailing & keeps
        // offset=20 from matching.
        CreditInfoActivityTest.await(() -> Backend.last("/v1/store/filters/3/options").query.contains("offset=2&"));
    }
}
