/*
 * Shares one click listener class between two views of the offline test form: kind 0 calls
 * onSubmitClick and every other kind calls onDateClick, each with the fragment and the clicked
 * view.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** The offline test form's clicks: 0 the submit button, 1 the date-of-birth field. */
public final class OfflineFormClickListener implements View.OnClickListener {
    private final OfflineTestFormFragment fragment;
    private final int kind;

    public OfflineFormClickListener(OfflineTestFormFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            OfflineTestFormFragment.onSubmitClick(fragment, view);
        } else {
            OfflineTestFormFragment.onDateClick(fragment, view);
        }
    }
}
