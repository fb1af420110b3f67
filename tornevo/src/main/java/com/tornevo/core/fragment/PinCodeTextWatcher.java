/*
 * Implements TextWatcher with an empty body for each of its three callbacks, so typing in a field
 * that carries it changes nothing and calls nothing; the constructor only stores the fragment and
 * the kind.
 */
package com.tornevo.core.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The watcher the book order puts on its phone fields (kind 0 the phone, 1 the second phone). The
 * first commit holds no more of it than these calls; it changes nothing in the fields.
 */
final class PinCodeTextWatcher implements TextWatcher {
    private final BookOrderDetailFragment fragment;
    private final int kind;

    PinCodeTextWatcher(BookOrderDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    /**
     * Because this body is empty, the watcher never edits the Editable, so it cannot set off
     * another round of text-change callbacks on its own field.
     */
    @Override
    public void afterTextChanged(Editable s) { }
}
