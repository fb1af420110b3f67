/*
 * Gives FragmentHostActivity a NavigationLiveClassFragment that gets the intent's "title" extra
 * through its constructor; the title is null when the extra is absent.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.NavigationLiveClassFragment;

/** The live-classes tile: the live classes under the tile's title. */
public class NavigationLiveClassActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new NavigationLiveClassFragment(getIntent().getStringExtra("title"));
    }
}
