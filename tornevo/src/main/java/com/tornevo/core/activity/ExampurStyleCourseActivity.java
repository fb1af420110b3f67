package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.ExampurStyleCourseFragment;

/**
 * The PAID_COURSES tile in the Exampur style: ExampurStyleCourseFragment (a Home tab, an All tab
 * and a tab per course category) under the tile's title.
 */
public class ExampurStyleCourseActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new ExampurStyleCourseFragment();
    }
}
