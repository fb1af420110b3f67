/*
 * Feeds market items to the MarketTextAdapter base, which calls text for each row's label.
 * updateItems replaces the whole list and redraws every row, and setData only calls it.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.SensexNiftyResponseModelItem;

import java.util.List;

/** The market ticker: each index or stock with its price. */
public class TickerAdapter extends MarketTextAdapter<SensexNiftyResponseModelItem> {
    public TickerAdapter(Context context) {
        super(context);
    }

    /** Shows the given items in place of the current ones. */
    public void updateItems(List<SensexNiftyResponseModelItem> list) {
        // The list is copied, so later changes to the caller's list show only on the next update.
        // A null list throws here, and the current items stay shown.
        items = new java.util.ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Shows the given items in place of the current ones (as updateItems). */
    public void setData(List<SensexNiftyResponseModelItem> list) {
        updateItems(list);
    }

    @Override
    CharSequence text(SensexNiftyResponseModelItem item) {
        // The title and price are joined by two spaces; for example, title A and price 100 give "A
        // 100".
        return item.getTitle() + "  " + item.getPrice();
    }
}
