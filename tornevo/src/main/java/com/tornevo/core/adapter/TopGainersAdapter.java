/*
 * Lists top-gaining shares through the MarketTextAdapter base. text gives each row the share's
 * title, and onClick passes the tapped item to the listener.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.TopGainerX;

/** The top gainers: each share's name; a tap opens its details. */
public class TopGainersAdapter extends MarketTextAdapter<TopGainerX> {
    private final TopMoversActionListener listener;

    public TopGainersAdapter(Context context, TopMoversActionListener listener, boolean fullList) {
        super(context);
        this.listener = listener;
    }

    @Override
    CharSequence text(TopGainerX item) {
        return item.getTitle();
    }

    @Override
    void onClick(TopGainerX item) {
        // The argument's static type TopGainerX picks that overload of viewShareDetail.
        listener.viewShareDetail(item);
    }
}
