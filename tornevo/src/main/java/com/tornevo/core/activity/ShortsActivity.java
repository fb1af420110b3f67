/*
 * Gives FragmentHostActivity a new ShortsFragment, built without arguments, as the screen's
 * content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.ShortsFragment;

/** The shorts tile: the short videos, a page each. */
public class ShortsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new ShortsFragment();
    }
}
