/*
 * Shows one centered text view whose text is the title given to newInstance. The factory stores
 * the title in the argument bundle under "title", and onCreateView reads it back from there.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page the first commit names but does not hold, and nothing tells what it shows: it shows its
 * title (README: screens the first commit does not hold).
 */
public class TitlePageFragment extends CustomFragment {

    public static TitlePageFragment newInstance(String title) {
        TitlePageFragment fragment = new TitlePageFragment();
        // The title goes into the arguments rather than a field, so it survives the system
        // recreating the fragment.
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        // requireArguments throws if the fragment was made without newInstance or setArguments.
        view.setText(requireArguments().getString("title"));
        return view;
    }
}
