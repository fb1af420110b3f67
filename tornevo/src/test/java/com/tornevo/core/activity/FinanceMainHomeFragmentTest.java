/*
 * Runs FinanceMainHomeFragment in MainActivity's frame against the "finance-home" backend fixture.
 * The first test advances a second of looper time for the delayed market lists, then waits until
 * the gainers and ticker adapters exist and the losers section is hidden. It then checks tiles and
 * counts, and binds rows by hand to read their text and click a gainer. The other two tests check
 * that the news button starts nothing before news has loaded, and that showCouponMessage with
 * nulls leaves the fragment added.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.FinanceMainHomeFragment;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The finance home in MainActivity's frame: the greeting, its ten built-in tiles, and a second
 * later the market lists from the backend (a top gainer opens its share's details; the losers'
 * section, with none, is hidden); the ticker shows the backend's three indexes, its scroll loop
 * running every 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceMainHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTilesAndTheMarketListsAndOpensAShare() throws Exception {
        ApiClient.setBaseUrl(Backend.start("finance-home"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new FinanceMainHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        // The market lists arrive a second after the home is shown, so the main looper is moved on
        // a full second before waiting for their adapters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView gainers = activity.findViewById(R.id.finance_top_gainers_recycler);
        RecyclerView ticker = activity.findViewById(R.id.finance_sensex_recycler);
        // The hidden losers section is part of the wait, so the later GONE assert checks the state
        // after the empty losers reply rather than the first layout.
        Wait.until(() -> gainers.getAdapter() != null && ticker.getAdapter() != null
                && activity.findViewById(R.id.finance_top_loosers_section).getVisibility() == View.GONE);

        assertEquals("Welcome!", ((TextView) activity.findViewById(R.id.finance_name_text)).getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.finance_tiles_recycler);
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.finance_top_loosers_section).getVisibility());
        assertEquals(2, gainers.getAdapter().getItemCount());
        assertEquals(3, ticker.getAdapter().getItemCount());
        // The ticker's scroll loop runs every 3 s, so the looper idles between its runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Rows are created and bound by hand instead of read from children, so the check does not
        // depend on where the ticker has scrolled; position 1 is the second index.
        RecyclerView.ViewHolder index = ticker.getAdapter().createViewHolder(ticker, 0);
        ticker.getAdapter().bindViewHolder(index, 1);
        // The ticker row shows the index name and its value separated by two spaces.
        assertEquals("NIFTY 50  21853.80", ((TextView) index.itemView).getText().toString());

        RecyclerView.ViewHolder gainer = gainers.getAdapter().createViewHolder(gainers, 0);
        gainers.getAdapter().bindViewHolder(gainer, 0);
        assertEquals("Tata Steel", ((TextView) gainer.itemView).getText().toString());
        // Clicking a gainer must start ShareDetailPageActivity with the share's ticker under
        // "TICKER_ID".
        gainer.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetailPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TATASTEEL", next.getStringExtra("TICKER_ID"));
    }

    @Test
    public void theNewsButtonDoesNothingBeforeTheNewsHasLoaded() throws Exception {
        ApiClient.setBaseUrl(Backend.start("finance-home"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new FinanceMainHomeFragment());
        activity.getSupportFragmentManager().executePendingTransactions();

        // The button is clicked straight after the transaction, with no looper idling, so no news
        // reply has been handled yet.
        activity.findViewById(R.id.finance_language_button).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCouponAnswerLeavesTheHomeStanding() throws Exception {
        ApiClient.setBaseUrl(Backend.start("finance-home"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FinanceMainHomeFragment home = new FinanceMainHomeFragment();
        activity.moveToNextFragment(home);
        activity.getSupportFragmentManager().executePendingTransactions();

        // Null arguments are passed to check that the home is still added after the call.
        home.showCouponMessage(null, null);

        assertEquals(true, home.isAdded());
    }
}
