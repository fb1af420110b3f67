/*
 * A LinearSmoothScroller whose horizontal snap preference is fixed at construction, so a
 * horizontal smooth scroll ends with its target aligned as that value asks; the vertical
 * preference keeps the default.
 */
package com.tornevo.core.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** A smooth scroller that snaps its target to the given side (LinearSmoothScroller's SNAP_TO_*). */
public final class SnapScroller extends LinearSmoothScroller {
    private final int snap;

    public SnapScroller(Context context, int snap) {
        super(context);
        this.snap = snap;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return snap;
    }
}
