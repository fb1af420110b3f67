/*
 * Handles the keyboard action of a search field for the screen chosen by kind. Only kind 4 is
 * wired; it forwards to NewDownloadVideoFragment's static handler and returns that handler's
 * result.
 */
package com.tornevo.core.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/** A screen's search field action; kind 4: the downloads' video tab. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final Object owner;
    private final int kind;

    public SearchEditorActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 4) return NewDownloadVideoFragment.onSearchEditorAction((NewDownloadVideoFragment) owner, view, actionId, event);
        // Returning false tells the TextView the action was not consumed, so its default handling
        // runs for every other kind.
        return false;
    }
}
