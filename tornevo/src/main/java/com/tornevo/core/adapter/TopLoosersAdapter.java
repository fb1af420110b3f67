/*
 * Lists top-losing shares through the MarketTextAdapter base. text gives each row the share's
 * title, and onClick passes the tapped item to the listener.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.TopLooser;

/** The top losers: each share's name; a tap opens its details. */
public class TopLoosersAdapter extends MarketTextAdapter<TopLooser> {
    private final TopMoversActionListener listener;

    public TopLoosersAdapter(Context context, TopMoversActionListener listener, boolean fullList) {
        super(context);
        this.listener = listener;
    }

    @Override
    CharSequence text(TopLooser item) {
        return item.getTitle();
    }

    @Override
    void onClick(TopLooser item) {
        // The argument's static type TopLooser picks that overload of viewShareDetail.
        listener.viewShareDetail(item);
    }
}
