/*
 * Hosts CurrentAffairsByteFragment over the whole content; the intent's extras reach it as
 * arguments through FragmentHostActivity.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.CurrentAffairsByteFragment;

/** The current-affairs bytes tile: the bytes, one page each, under the tile's title. */
public class CurrentAffairsByteActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new CurrentAffairsByteFragment();
    }
}
