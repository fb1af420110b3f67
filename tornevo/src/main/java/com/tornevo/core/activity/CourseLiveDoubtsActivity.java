/*
 * Hosts a course's live doubts by handing its base host a new CourseLiveDoubtsFragment; it adds
 * nothing else.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.CourseLiveDoubtsFragment;

/** A course's live doubts (CourseLiveDoubtsFragment): a picture of the question to ask, locked when "isPurchased" is "0". */
public class CourseLiveDoubtsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseLiveDoubtsFragment();
    }
}
