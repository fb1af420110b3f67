/*
 * When a state past the hint is chosen, stores its name on ProfileDropdownFragment and fills the
 * district list from that state's entry in coutrydata, for the country index given at
 * construction.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.AdapterView;

/** The dropdown profile's state: a real choice is kept and its districts fill the district spinner. */
final class StateSelectedListener implements AdapterView.OnItemSelectedListener {
    private final ProfileDropdownFragment fragment;
    private final int country;

    StateSelectedListener(ProfileDropdownFragment fragment, int country) {
        this.fragment = fragment;
        this.country = country;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            fragment.selectedState = String.valueOf(parent.getItemAtPosition(position));
            // position - 1 skips the hint row, so position 1 reads state 0 of that country. The
            // state spinner's rows must follow getStates() order, or the districts of a different
            // state load.
            fragment.initDistrict(fragment.coutrydata.get(country).getStates().get(position - 1));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
