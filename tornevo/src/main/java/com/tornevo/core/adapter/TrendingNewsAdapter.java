/*
 * Lists trending news through the MarketTextAdapter base. text supplies each row's title, and
 * onClick forwards the tapped item to the listener's readNow.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.TrendingNew;

/** The trending market news: each item's title; a tap reads it. */
public class TrendingNewsAdapter extends MarketTextAdapter<TrendingNew> {
    private final TrendingNewsActionListener listener;

    public TrendingNewsAdapter(Context context, TrendingNewsActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    CharSequence text(TrendingNew item) {
        return item.getTitle();
    }

    @Override
    void onClick(TrendingNew item) {
        listener.readNow(item);
    }
}
