/*
 * Builds on MarketTextAdapter and supplies two things for each IndexesModel: the row text from
 * getValue2 and the click action chosen by getValue1.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.IndexesModel;

/** The market screen's shortcuts (top gainers "2", top losers "3", news "4"): a tap scrolls to the section. */
public class IndexesAdapter extends MarketTextAdapter<IndexesModel> {
    private final MarketActionListener listener;

    public IndexesAdapter(Context context, MarketActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    CharSequence text(IndexesModel item) {
        return item.getValue2();
    }

    @Override
    void onClick(IndexesModel item) {
        // The literal comes first in each comparison, so a null getValue1 falls through. Any value
        // other than these three does nothing.
        if ("2".equals(item.getValue1())) {
            listener.goToTopGainers();
        } else if ("3".equals(item.getValue1())) {
            listener.gotoTopLoosers();
        } else if ("4".equals(item.getValue1())) {
            listener.goToTrendingNewsLists();
        }
    }
}
