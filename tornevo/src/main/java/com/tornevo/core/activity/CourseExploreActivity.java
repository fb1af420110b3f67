/*
 * Hosts a course's detail fragment and fills in the title from the course before the base host
 * sets up the screen.
 */
package com.tornevo.core.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.VideoCourseDetailFragment;
import com.tornevo.core.model.CourseModel;

/**
 * A course not yet bought ("courseModel", "isPurchased"): its detail screen,
 * VideoCourseDetailFragment, under the course's name.
 */
public class CourseExploreActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(android.os.Bundle bundle) {
        CourseModel course = (CourseModel) getIntent().getSerializableExtra("courseModel");
        // An explicit "title" extra wins. The course name is used only when none is given, and a
        // missing course leaves the intent untouched.
        if (course != null && getIntent().getStringExtra("title") == null) {
            getIntent().putExtra("title", course.getCourseName());
        }
        // Comes after the edit, so anything super.onCreate reads from the intent already includes
        // the title.
        super.onCreate(bundle);
    }

    @Override
    protected Fragment createFragment() {
        return new VideoCourseDetailFragment();
    }

    /** After a free course is added: the user's own zone, this screen closed. */
    public void goToMyZone() {
        startActivity(new Intent(this, ZoneActivity.class));
        // finish closes this screen, so Back from the zone does not return to it.
        finish();
    }
}
