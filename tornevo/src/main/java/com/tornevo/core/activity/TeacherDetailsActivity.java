package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TeacherCoursesFragment;

/**
 * A teacher's page: TeacherCoursesFragment of the extras' teacher "id", whose pages (the
 * teacher's courses, Google Drive courses and store) cast their host to it. Nothing in the first
 * commit starts it.
 */
public class TeacherDetailsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new TeacherCoursesFragment(getIntent().getStringExtra("id"));
    }
}
