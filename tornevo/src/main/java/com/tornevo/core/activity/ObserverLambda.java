/*
 * A single click-listener class shared by several screens and selected by an int kind. The target
 * is held as a plain Object and cast only when a click arrives.
 */
package com.tornevo.core.activity;

import android.view.View;

/**
 * A click handler set by an activity; the kind tells which (23: the post comment's send button).
 */
public final class ObserverLambda implements View.OnClickListener {
    private final Object activity;
    private final int kind;

    public ObserverLambda(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 23 acts, and any other kind ignores the click. For 23 the stored object must
        // be a PostsSectionActivity, or the cast throws.
        if (kind == 23) {
            PostsSectionActivity.onSendClick((PostsSectionActivity) activity, view);
        }
    }
}
