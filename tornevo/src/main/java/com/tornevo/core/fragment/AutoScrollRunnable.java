/*
 * The runnable reposts itself on the handler, so a single post starts a loop. The loop stops only
 * when the fragment has no view or its callbacks are removed from the handler. The position lives
 * in the shared counter.
 */
package com.tornevo.core.fragment;

import android.os.Handler;

import runtime.ScrollCounter;

/**
 * The market ticker's auto scroll: each run scrolls the ticker to the next item (back to the
 * first after the last) and runs again 3 s later.
 */
public final class AutoScrollRunnable implements Runnable {
    private final MarketFragmentFinance fragment;
    private final ScrollCounter counter;
    private final Handler handler;

    public AutoScrollRunnable(MarketFragmentFinance fragment, ScrollCounter counter, Handler handler) {
        this.fragment = fragment;
        this.counter = counter;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            // Returning without reposting ends the loop once the fragment's view is gone.
            return;
        }
        // The counter wraps; with 5 items it scrolls to 0 to 4 and then to 0 again. An empty
        // ticker keeps asking for position 0.
        if (counter.count >= fragment.tickerAdapter.getItemCount()) {
            counter.count = 0;
        }
        fragment.binding.tickerRecycler.smoothScrollToPosition(counter.count++);
        handler.postDelayed(this, 3000);
    }
}
