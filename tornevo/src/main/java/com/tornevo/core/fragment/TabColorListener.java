/*
 * Recolours three labels whenever a tab is selected: the label whose index equals the tab's
 * position gets the first colour string, and the other labels get the second.
 */
package com.tornevo.core.fragment;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/** Colours the selected tab's label dark and the others grey (the settings tabs). */
public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    private final TextView[] labels;

    public TabColorListener(TextView first, TextView second, TextView third) {
        this.labels = new TextView[]{first, second, third};
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        for (int i = 0; i < labels.length; i++) {
            // Label i matches tab i, so the labels must be passed in tab order; selecting a tab at
            // position 3 or later leaves all three labels in the second colour.
            labels[i].setTextColor(Color.parseColor(i == tab.getPosition() ? "#131b37" : "#818183"));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
