/*
 * Gives FragmentHostActivity a new SpecialClassFragment, built without arguments, as the screen's
 * content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.SpecialClassFragment;

/** The special classes tile: the live and upcoming special classes. */
public class SpecialClassActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new SpecialClassFragment();
    }
}
