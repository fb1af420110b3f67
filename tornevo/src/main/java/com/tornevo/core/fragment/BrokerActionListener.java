/*
 * One click-listener class for several screens: kind picks the action, and first and second are
 * cast to what that action needs. Any kind other than 7 does nothing on click.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** A screen's tap; kind 7: the downloads' video tab clearing its search. */
public final class BrokerActionListener implements View.OnClickListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public BrokerActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        // first must be the NewDownloadVideoFragment and second a View, or the casts throw
        // ClassCastException.
        if (kind == 7) NewDownloadVideoFragment.onClearSearchClick((NewDownloadVideoFragment) first, (View) second, view);
    }
}
