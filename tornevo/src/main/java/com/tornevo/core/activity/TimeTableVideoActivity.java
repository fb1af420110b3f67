/*
 * Gives FragmentHostActivity the live-classes fragment to show; the rest of the screen comes from
 * that host.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TimeTableVideoFragment;

/** The time table tile: the user's live classes (TimeTableVideoFragment). */
public class TimeTableVideoActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new TimeTableVideoFragment();
    }
}
