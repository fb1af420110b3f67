package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.AllCourseFragment;

/**
 * The paid-courses tiles: the course list (of the extras' "filter", when given) under the tile's
 * title. Its screen is CourseFragment, whose one tab (without the Telegram tab) is this list with
 * the same arguments; CourseFragment waits on TelegramFragment, so the list is hosted directly.
 */
public class CourseActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new AllCourseFragment();
    }
}
