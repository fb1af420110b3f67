/*
 * Hosts ExternalBookFragment over the whole content; the intent's extras become its arguments
 * through FragmentHostActivity.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.ExternalBookFragment;

/** The external-books tile: the external books (study material of type 4) under the tile's title. */
public class ExternalBookActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new ExternalBookFragment();
    }
}
