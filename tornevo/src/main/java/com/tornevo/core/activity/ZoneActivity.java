/*
 * Gives FragmentHostActivity the zone fragment to show; the rest of the screen comes from that
 * host.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.ZoneFragment;

/** "My zone": the user's courses, time table and recent classes in tabs (ZoneFragment). */
public class ZoneActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new ZoneFragment();
    }
}
