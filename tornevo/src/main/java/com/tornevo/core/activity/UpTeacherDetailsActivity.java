/*
 * Shows the teacher's course list in FragmentHostActivity's container. showCourseDetail swaps in
 * the course details on the back stack, so back returns to the list.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.AllUpCourseFragment;
import com.tornevo.core.fragment.UpCourseDetailFragment;

/**
 * A teacher's courses (AllUpCourseFragment of the extras' teacher "id", or of the course list
 * "param", under the teacher's "name"); a course picked there opens its details,
 * UpCourseDetailFragment in its teacher form, in its place.
 */
public class UpTeacherDetailsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        // Any of the three extras may be missing, and it is then passed on as null.
        return new AllUpCourseFragment(getIntent().getStringExtra("id"), getIntent().getStringExtra("param"), getIntent().getStringExtra("name"));
    }

    /** The course picked in the list ("SELECTED_TEACHER_COURSE"), in place of the list. */
    public void showCourseDetail() {
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(containerId(), new UpCourseDetailFragment(true)).commit();
    }
}
