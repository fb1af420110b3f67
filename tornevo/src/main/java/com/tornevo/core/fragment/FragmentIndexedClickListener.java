/*
 * Sends a tap on the new home's testimonials area to testimonialsBody when the index is 0. Any
 * other index ignores the tap.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** A click on NewUIHomeFragment's testimonials section, by index: 0 its button opens the testimonials. */
final class FragmentIndexedClickListener implements View.OnClickListener {
    private final NewUIHomeFragment fragment;
    private final int index;

    FragmentIndexedClickListener(NewUIHomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            NewUIHomeFragment.testimonialsBody(fragment, view);
        }
    }
}
