/*
 * Hosts FolderFreeCourseFragment, built by newInstance with the intent's title; the intent's
 * extras are then merged into its arguments.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.FolderFreeCourseFragment;

/** The home's folder free courses tile: the free courses, a page at a time, under the tile's title. */
public class FolderFreeCourseActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new FolderFreeCourseFragment().newInstance(getIntent().getStringExtra("title"));
    }
}
