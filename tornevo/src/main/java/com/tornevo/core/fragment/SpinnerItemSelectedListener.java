/*
 * Records a profile spinner's choice on its owner. The owner is cast by kind: kind 5 to
 * ProfileFragment, and kinds up to 4 to ProfileDropdownFragment. Position 0 never changes any
 * field.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A profile spinner's choice; the kind tells which field. Kind 5, the profile's info1 spinner:
 * position 0 is the hint, so only a real choice is kept as info1. Kinds 0 to 4, the dropdown profile's college year,
 * batch, college name, country (whose states then fill the state spinner) and program.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final Object owner;
    private final int kind;

    public SpinnerItemSelectedListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A Spinner reports its initial selection through this callback when it is first laid out;
        // position > 0 keeps that report, and any pick of the hint, from storing anything.
        if (kind == 5 && position > 0) {
            ProfileFragment.setInfo1AsSpinner((ProfileFragment) owner, String.valueOf(parent.getItemAtPosition(position)));
        }
        if (kind <= 4 && position > 0) {
            ProfileDropdownFragment fragment = (ProfileDropdownFragment) owner;
            String value = String.valueOf(parent.getItemAtPosition(position));
            if (kind == 0) fragment.selectedYear = value;
            if (kind == 1) fragment.selectedBatch = value;
            if (kind == 2) fragment.selectedCollegeName = value;
            if (kind == 4) fragment.selectedProgram = value;
            if (kind == 3) {
                fragment.selectedCountry = value;
                // The country entries are shifted by one because of the hint at position 0, so
                // position - 1 is the country's index in the data; for example, choosing position
                // 3 passes 2.
                fragment.initSpinner(position - 1);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
