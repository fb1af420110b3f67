/*
 * Handles the jump-to-first button over a vertical ViewPager: for kind 0, when the fragment still
 * has a view, it smooth-scrolls the pager to page 0 and hides the tapped button; other kinds do
 * nothing.
 */
package com.tornevo.core.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;

/** The bytes screen's "latest" button (kind 0): back to the first byte, and the button hides. */
public class GoToTopClickListener implements View.OnClickListener {
    private final CustomFragment fragment;
    private final int kind;

    public GoToTopClickListener(CustomFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 && fragment.getView() != null) {
            ViewPager pager = fragment.getView().findViewById(R.id.byteVerticalViewPager);
            pager.setCurrentItem(0, true);
            v.setVisibility(View.GONE);
        }
    }
}
