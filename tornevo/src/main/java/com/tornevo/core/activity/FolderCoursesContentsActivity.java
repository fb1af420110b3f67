/*
 * Hosts FolderCourseContentsFragment over the whole content; it gets no constructor data, only the
 * intent's extras as arguments.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.FolderCourseContentsFragment;

/** A course's contents (FolderCourseContentsFragment): its folder tree, or a combo course's sub-courses. */
public class FolderCoursesContentsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new FolderCourseContentsFragment();
    }
}
