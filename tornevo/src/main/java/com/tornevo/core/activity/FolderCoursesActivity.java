/*
 * Hosts FolderAllCoursesFragment over the whole content, passing it only the intent's extras as
 * arguments through FragmentHostActivity.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.FolderAllCoursesFragment;

/**
 * The folder-courses tiles: the folder courses of the key the tile saved under NEW_COURSE_FILTER
 * (FolderAllCoursesFragment, with its purchase flow and the YouTube link bar).
 */
public class FolderCoursesActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new FolderAllCoursesFragment();
    }
}
