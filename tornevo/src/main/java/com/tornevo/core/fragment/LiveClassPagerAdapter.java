/*
 * Builds custom tab views for the live classes tab strip; both public methods inflate layout_tab
 * and differ only in the background drawable and the title colour. The selected pair is the same
 * one LiveClassTabListener applies for kind 2.
 */
package com.tornevo.core.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.tornevo.core.R;

/** The live classes' section tabs: each tab's view, its section's name, styled as picked or not. */
public class LiveClassPagerAdapter {
    private final LiveClassesFragment fragment;

    public LiveClassPagerAdapter(LiveClassesFragment fragment, FragmentManager manager, int count) {
        this.fragment = fragment;
    }

    public View createTabView(String title) {
        return tabView(title, R.drawable.unselected_tab, R.color.home_tab_unselected_text);
    }

    public View createSelectedTabView(String title) {
        return tabView(title, R.drawable.selected_tab, R.color.entrance_2_primary_bg_1);
    }

    private View tabView(String title, int background, int textColor) {
        // The view is inflated with no parent, so it is attached later by its tab; the fragment
        // must be attached here, since its context drives both the inflation and the colour
        // lookup.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_tab, null);
        view.setBackgroundResource(background);
        TextView text = view.findViewById(R.id.tv_title);
        text.setText(title);
        text.setTextColor(ContextCompat.getColor(fragment.getContext(), textColor));
        return view;
    }
}
