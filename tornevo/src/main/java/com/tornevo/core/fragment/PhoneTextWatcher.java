/*
 * Implements all three TextWatcher callbacks with empty bodies, so attaching it to a phone field
 * changes neither the field's text nor any fragment state while the user edits.
 */
package com.tornevo.core.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The watcher the pincode book order puts on its phone fields (kind 0 the phone, 1 the second
 * phone). The first commit holds no more of it than these calls; it changes nothing in the fields.
 */
final class PhoneTextWatcher implements TextWatcher {
    private final BookOderDetailFragmentPinCode fragment;
    private final int kind;

    PhoneTextWatcher(BookOderDetailFragmentPinCode fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) { }
}
