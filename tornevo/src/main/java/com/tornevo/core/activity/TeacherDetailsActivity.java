/*
 * Shows a teacher's pages, built from the intent's "id", in FragmentHostActivity's container.
 * showCourseDetail swaps the course details in over them on the back stack, so back returns to the
 * pages.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TeacherCoursesFragment;

/**
 * A teacher's page: TeacherCoursesFragment of the extras' teacher "id", whose pages (the
 * teacher's courses, Google Drive courses and store) cast their host to it. Nothing in the first
 * commit starts it. A course picked there opens its details, TeacherCourseDetailFragment.
 */
public class TeacherDetailsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        // A missing "id" extra is handed on as null.
        return new TeacherCoursesFragment(getIntent().getStringExtra("id"));
    }

    /** The course picked in the teacher's courses ("SELECTED_TEACHER_COURSE"), in place of the pages. */
    public void showCourseDetail() {
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(containerId(), new com.tornevo.core.fragment.TeacherCourseDetailFragment(true)).commit();
    }
}
