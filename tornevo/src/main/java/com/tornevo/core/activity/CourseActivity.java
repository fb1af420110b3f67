package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.CourseFragment;

/**
 * The paid-courses tiles: CourseFragment (the course list of the extras' "filter", when given,
 * beside a Telegram tab when shown) under the tile's title.
 */
public class CourseActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseFragment();
    }
}
