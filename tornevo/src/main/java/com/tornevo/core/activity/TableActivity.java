/*
 * Gives FragmentHostActivity the time-table fragment to show; the rest of the screen comes from
 * that host.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TableFragment;

/** The PDF time-table tile: the time tables (study material of type 5) under the tile's title. */
public class TableActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new TableFragment();
    }
}
