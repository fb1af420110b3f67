/*
 * One spinner listener for two screens, chosen by which constructor ran; the kind argument is not
 * stored. onItemSelected checks order first to tell the two apart. In both spinners position 0 is
 * the prompt, so the data lists are read at position - 1.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornevo.core.model.PostOffice;
import com.tornevo.core.model.signup.State;

import java.util.List;

/**
 * Kind 0, the pincode book order's post office: a real choice (the prompt is position 0) fills the
 * city, state and post office. Kind 1, the dropdown profile's district: a real choice is kept and
 * its colleges fill the college spinner.
 */
final class BrokerSpinnerListener implements AdapterView.OnItemSelectedListener {
    private ProfileDropdownFragment fragment;
    private State state;
    private BookOderDetailFragmentPinCode order;
    private List<PostOffice> postOffices;

    BrokerSpinnerListener(ProfileDropdownFragment fragment, State state, int kind) {
        this.fragment = fragment;
        this.state = state;
    }

    BrokerSpinnerListener(BookOderDetailFragmentPinCode order, List<PostOffice> postOffices, int kind) {
        this.order = order;
        this.postOffices = postOffices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // order is non-null only after the pincode constructor, so any other listener takes the
        // profile path below.
        if (order != null) {
            if (position != 0) {
                // The prompt sits before the offices, so position 2 reads postOffices index 1.
                PostOffice office = postOffices.get(position - 1);
                order.binding.cityInput.setText(office.district);
                order.binding.stateInput.setText(office.state);
                order.post = office.name;
            } else {
                // Picking the prompt clears the post office but leaves the city and state fields
                // as they were.
                order.post = "";
            }
        } else if (position > 0) {
            fragment.selectedDistrict = String.valueOf(parent.getItemAtPosition(position));
            // Position - 1 indexes the state's cities, so the district spinner must list them in
            // the same order as state.getCities(), after its prompt.
            fragment.initCollegeName(state.getCities().get(position - 1));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
