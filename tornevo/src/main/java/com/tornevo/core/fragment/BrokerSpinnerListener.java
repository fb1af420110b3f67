package com.tornevo.core.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornevo.core.model.signup.State;

/** Kind 1, the dropdown profile's district: a real choice is kept and its colleges fill the college spinner. */
final class BrokerSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final ProfileDropdownFragment fragment;
    private final State state;

    BrokerSpinnerListener(ProfileDropdownFragment fragment, State state, int kind) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            fragment.selectedDistrict = String.valueOf(parent.getItemAtPosition(position));
            fragment.initCollegeName(state.getCities().get(position - 1));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
