/*
 * Consumes every long press by returning true, so no default long-press handling runs; index is
 * only stored.
 */
package com.tornevo.core.activity;

import android.view.View;

/**
 * Takes long presses without acting on them, so the view shows no selection or context menu; the
 * index tells the call sites apart.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final int index;

    public LongPressListener(int index) {
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
