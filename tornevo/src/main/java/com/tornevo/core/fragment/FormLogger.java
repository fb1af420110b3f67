/*
 * A TextWatcher that only logs. After each edit it writes the owner's class name, the kind and the
 * new text length at verbose level, never the text itself.
 */
package com.tornevo.core.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Watches a fragment's search field and logs each change at verbose level, tagged with the kind
 * of field it was made for (8: a test series' test search).
 */
public final class FormLogger implements TextWatcher {
    private final Object target;
    private final int kind;

    public FormLogger(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing a third character into a kind 8 field owned by class X logs "X field 8
        // now 3 chars".
        Log.v("FormLogger", target.getClass().getSimpleName() + " field " + kind + " now " + s.length() + " chars");
    }
}
