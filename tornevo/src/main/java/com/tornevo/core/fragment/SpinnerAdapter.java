/*
 * An ArrayAdapter that shows each string in the platform's simple spinner row.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** A dropdown profile spinner's entries; position 0 is the field's hint and cannot be chosen. */
final class SpinnerAdapter extends ArrayAdapter<String> {

    SpinnerAdapter(ProfileDropdownFragment fragment, Context context, List<String> items, int kind) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false makes the row at position 0 unselectable in the dropdown, so the first
        // string acts only as a hint.
        return position != 0;
    }
}
