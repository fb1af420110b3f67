/*
 * An ArrayAdapter that shows state names in the simple spinner row. The four constructors differ
 * only in the type of their first argument, so each form can build one with its own fragment.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The offline test form's, the checkout's and the book order's state list: one plain row a state, the "State" prompt first. */
public final class StateSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Each constructor builds the same adapter from the states list alone, in the given order.
     * Unlike SpinnerAdapter, position 0 stays selectable.
     */
    public StateSpinnerAdapter(OfflineTestFormFragment fragment, Context context, List<String> states, int kind) {
        super(context, android.R.layout.simple_spinner_item, states);
    }

    public StateSpinnerAdapter(BookOrderDetailFragment fragment, Context context, List<String> states, int kind) {
        super(context, android.R.layout.simple_spinner_item, states);
    }

    public StateSpinnerAdapter(ProductCheckoutFragment fragment, Context context, List<String> states, int kind) {
        super(context, android.R.layout.simple_spinner_item, states);
    }

    public StateSpinnerAdapter(ProfileFragment fragment, Context context, List<String> states, int kind) {
        super(context, android.R.layout.simple_spinner_item, states);
    }
}
