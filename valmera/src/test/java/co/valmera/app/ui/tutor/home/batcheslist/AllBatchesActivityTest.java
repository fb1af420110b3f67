/*
 * Robolectric tests of the all-batches list and the batch details screen against the stub
 * backend's "home-tabs" fixtures. setUp runs before each test and stores the token, user type and
 * tutor id. The tests build the list, wait for its rows, click one and check the
 * BatchDetailsActivity intent; in a separate test they check that the details screen loads its
 * title and three tabs. firstPages picks from the recorded requests the page-1 loads of
 * /v2/batches. These show that searching and coming back from a closed batch each reload the list
 * from page 1, in the same sort and type.
 */
package co.valmera.app.ui.tutor.home.batcheslist;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;
import config.AppConfig;

import java.util.List;
import java.util.stream.Collectors;

/** The archived batches (opened from the homes' batches icon) lead to a batch's screen. */
@RunWith(RobolectricTestRunner.class)
public class AllBatchesActivityTest {
    /**
     * Runs before every test, so each one starts with a fresh stub and stored credentials,
     * including tutor id 5.
     */
    @Before
    public void setUp() throws Exception {
        AppConfig.baseUrl = Backend.start("home-tabs");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_TUTOR_ID", 5).commit();
    }

    @Test
    public void archivedBatchesListThenOpenTheBatchScreen() throws Exception {
        // Built from a plain intent with no extras, unlike the newIntent(..., 0) screens below; it
        // lists one archived batch.
        AllBatchesActivity all = Robolectric.buildActivity(AllBatchesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllBatchesActivity.class)).setup().get();
        RecyclerView list = all.findViewById(R.id.rvBatches);
        await(() -> list.getChildCount() == 1);
        assertEquals("Summer 2025 crash course", ((TextView) list.getChildAt(0).findViewById(R.id.tv_batch_listing_name)).getText().toString());
        // The count label uses the singular for one batch: "1 archived batch".
        assertEquals("1 archived batch", ((TextView) all.findViewById(R.id.tvArchivedCount)).getText().toString());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The clicked row's batch code is passed under PARAM_BATCH_CODE.
        assertEquals("ARC1", open.getStringExtra("PARAM_BATCH_CODE"));
        // the laid-out list asked for the next (empty) page: its reply is awaited here, not in the next test
        await(() -> !all.presenter.hasMoreItems());
    }

    @Test
    public void theBatchScreenShowsTheBatchAndItsTabs() throws Exception {
        BatchDetailsActivity batch = Robolectric.buildActivity(BatchDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BatchDetailsActivity.class).putExtra("PARAM_BATCH_CODE", "PHY10")).setup().get();
        // The title is filled in only after the batch details reply arrives, so the wait is for
        // non-empty text.
        await(() -> batch.binding.titleText.getText().length() > 0);
        assertEquals("Class 10 Physics", batch.binding.titleText.getText().toString());
        await(() -> Backend.last("/v1/batches/PHY10/tabs") != null);
        ViewPager pager = batch.binding.viewPager;
        // The pager's adapter appears only after the tabs reply; the fixture gives three tabs, the
        // first titled OVERVIEW.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("OVERVIEW", pager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void allBatchesSearchesAndReloadsTheirOwnListInTheirSort() throws Exception {
        AllBatchesActivity all = Robolectric.buildActivity(AllBatchesActivity.class,
                AllBatchesActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        RecyclerView list = all.findViewById(R.id.rvBatches);
        // Opened with type 0, this list has two batches.
        await(() -> list.getChildCount() == 2);
        ((SearchView) all.findViewById(R.id.searchView)).setQuery("Sum", false);
        list.getChildAt(0).performClick();
        // Returning RESULT_CLOSE_BATCH_DETAILS from the details screen makes the list reload.
        shadowOf(all).receiveResult(shadowOf(all).getNextStartedActivity(), BatchDetailsActivity.RESULT_CLOSE_BATCH_DETAILS, new Intent());
        // Three page-1 requests are expected: the first load, the search for "Sum", and the reload
        // after the details screen closed.
        await(() -> firstPages().size() == 3);
        // Each page-1 request must keep sortBy=createdAt and type=0 at the end of its query, so
        // neither the search nor the reload drops the list's sort or type.
        assertTrue(firstPages().stream().allMatch(s -> s.query.endsWith("&sortBy=createdAt&type=0")));
    }

    /** Once the list is shown the screen takes touches again. */
    @Test
    public void theListTakesTouchesOnceLoaded() throws Exception {
        AllBatchesActivity all = Robolectric.buildActivity(AllBatchesActivity.class,
                AllBatchesActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        RecyclerView list = all.findViewById(R.id.rvBatches);
        // The list is loaded only when both rows are shown and no further page is pending; the
        // sort and search controls are checked after that.
        await(() -> list.getChildCount() == 2 && !all.presenter.hasMoreItems());
        assertTrue(all.findViewById(R.id.llSortBy).isEnabled());
        assertTrue(all.findViewById(R.id.searchButton).isEnabled());
    }

    /**
     * Matches on the path and on a query that starts with "page=1&", so later pages and other
     * endpoints are left out.
     */
    private static List<Backend.Sent> firstPages() {
        return Backend.sent().stream().filter(s -> s.path.equals("/v2/batches") && s.query.startsWith("page=1&")).collect(Collectors.toList());
    }
}
