/*
 * Passes the text of the spinner item at the chosen position to the fragment's setState, with the
 * kind deciding whether the fragment is a book order or a product checkout; other kinds ignore the
 * selection.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.AdapterView;

/** A spinner's selection handed to its fragment; kind 4 is the checkout's state, kind 3 the book order's. */
final class CurrencySelectionListener implements AdapterView.OnItemSelectedListener {
    private final Object fragment;
    private final int kind;

    CurrencySelectionListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 3) {
            // String.valueOf turns a null item into the text "null" rather than failing.
            BookOrderDetailFragment.setState((BookOrderDetailFragment) fragment, String.valueOf(parent.getItemAtPosition(position)));
        } else if (kind == 4) {
            ProductCheckoutFragment.setState((ProductCheckoutFragment) fragment, String.valueOf(parent.getItemAtPosition(position)));
        }
    }

    /**
     * Clearing the selection leaves the last stored state in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
