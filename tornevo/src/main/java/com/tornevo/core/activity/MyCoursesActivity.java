/*
 * Gives FragmentHostActivity a new MyCourseFragment, built without arguments, as the screen's
 * content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.MyCourseFragment;

/** The user's courses (from the OTT home's second label): MyCourseFragment, given the intent's extras. */
public class MyCoursesActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new MyCourseFragment();
    }
}
