/*
 * Builds its view in code instead of inflating a layout: a single centered TextView holding the
 * configured title.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;

/** The bought course's doubt-buddy tab: the first commit does not hold its screen, so it shows its title. */
public class DoubtBuddyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context is used so the text view takes the hosting theme. The container
        // is not attached to, because the fragment manager adds the returned view itself.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(AppConfig.getPaidCourseDoubtBuddyTitle());
        return view;
    }
}
