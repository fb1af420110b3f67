/*
 * Builds the page in code rather than from a layout: one centred TextView showing the general
 * string resource is returned as the fragment's whole view.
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
 * The settings' "general" page. The first commit names it but does not hold it, and nothing tells
 * what it shows: it shows its title (README: screens the first commit does not hold).
 */
public class GeneralFragment2 extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built from the inflater's context, and its text comes from a resource id, so
        // it follows the app's current locale.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.general);
        return view;
    }
}
