/*
 * Stands in a screen with one centered text view showing the test series categories string
 * resource, built in code rather than inflated from a layout.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevo.core.R;

/**
 * The test series categories under the test-pass home. The first commit names it but does not
 * hold it, and nothing tells what it lists: it shows its title (README: screens the first commit
 * does not hold).
 */
public class TestSeriesCategoriesFragment extends CustomFragment {
    public boolean showSearch = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned unattached, because the fragment framework adds the view to the container
        // itself.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.test_series_categories);
        return view;
    }
}
