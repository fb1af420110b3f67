/*
 * Shows the market fragment after MainActivity moves to it, against a backend started under
 * "secondary-homes". The first test waits until the three lists have adapters and the losers'
 * section is hidden. It then builds rows directly through row, clicks them, and reads each started
 * activity's intent from the Robolectric shadow. The second test clicks see-all before anything
 * has loaded and expects no activity to start. tearDown waits for replies, then clears the base
 * URL.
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
import com.tornevo.core.fragment.MarketFragmentFinance;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The market screen in MainActivity's frame: the ticker, the top gainers (one opens its share's
 * details) and the trending news (one opens in the news reader) from the backend; the losers'
 * section, with none, is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentFinanceTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Creates and binds a holder outside the list's layout, so a row can be checked even if it is
     * not on screen. View type 0 is used for every position, so this suits only adapters with a
     * single row type.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void showsTheMarketsDataAndOpensAShareAndANewsItem() throws Exception {
        ApiClient.setBaseUrl(Backend.start("secondary-homes"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new MarketFragmentFinance());
        // executePendingTransactions gives the fragment its view synchronously, so findViewById
        // works on the next lines. idleFor then runs main-looper tasks posted up to 500 ms ahead.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView ticker = activity.findViewById(R.id.ticker_recycler);
        RecyclerView gainers = activity.findViewById(R.id.top_gainers_recycler);
        RecyclerView news = activity.findViewById(R.id.market_trending_recycler);
        // All four conditions must hold together, so none of the assertions below races its own
        // load.
        Wait.until(() -> ticker.getAdapter() != null && gainers.getAdapter() != null && news.getAdapter() != null
                && activity.findViewById(R.id.top_looser_list).getVisibility() == View.GONE);

        assertEquals(View.GONE, activity.findViewById(R.id.top_looser_list).getVisibility());
        assertEquals(2, ticker.getAdapter().getItemCount());
        // The ticker row shows the index name and its value separated by two spaces.
        assertEquals("SENSEX  72410.38", ((TextView) row(ticker, 0).itemView).getText().toString());
        assertEquals(2, gainers.getAdapter().getItemCount());

        // Position 1 of the gainers is Infosys. Its click puts the ticker INFY under TICKER_ID.
        RecyclerView.ViewHolder gainer = row(gainers, 1);
        assertEquals("Infosys", ((TextView) gainer.itemView).getText().toString());
        gainer.itemView.performClick();
        // getNextStartedActivity consumes the recorded intent, so the later call returns the news
        // intent rather than this one again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetailPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("INFY", next.getStringExtra("TICKER_ID"));

        row(news, 0).itemView.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://news.example.org/markets-close-higher", next.getStringExtra("url"));
    }

    @Test
    public void seeAllBeforeAnyNewsOpensNothing() throws Exception {
        ApiClient.setBaseUrl(Backend.start("secondary-homes"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new MarketFragmentFinance());
        activity.getSupportFragmentManager().executePendingTransactions();

        // The click comes right after the transaction, with no looper idling, so no news has
        // loaded. The null shows that nothing was started.
        activity.findViewById(R.id.market_trending_see_all).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
