/*
 * Stops an enclosing scrolling view from taking over gestures that start on an inner view, such as
 * a poll's option list inside a feed row.
 */
package com.tornevo.core.activity;

import android.view.MotionEvent;
import android.view.View;

/** Touches on a list inside a scrolling list (a poll's options in a feed row) stay with the inner list; kind tells the call sites apart. */
public final class PollTouchListener implements View.OnTouchListener {
    private final int kind;

    public PollTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Asks the parent chain not to intercept the rest of this gesture; the null check covers a
        // view that is not attached to a parent.
        if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
