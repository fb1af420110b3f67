/*
 * Passes a text field's editor action to a screen chosen by kind. Kind 3 delegates to the file
 * tab's static handler and returns its result.
 */
package com.tornevo.core.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/** A screen's search field action; kind 3: the file tab's search. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final Object owner;
    private final int kind;

    public EditorActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 3) return NewDownloadPdfFragment.onSearchEditorAction((NewDownloadPdfFragment) owner, view, actionId, event);
        // Returning false for every other kind marks the action as not consumed here.
        return false;
    }
}
