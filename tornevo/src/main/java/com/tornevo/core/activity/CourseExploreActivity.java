package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tornevo.core.model.CourseModel;

/**
 * A course not yet bought ("courseModel", "isPurchased"). Its detail screen,
 * VideoCourseDetailFragment, is not yet in the build; until it is, this shows the course's name
 * as the title and its description.
 */
public class CourseExploreActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CourseModel course = (CourseModel) getIntent().getSerializableExtra("courseModel");
        if (course != null) {
            setTitle(course.getCourseName());
            TextView description = new TextView(this);
            description.setText(course.getCourseDescription());
            setContentView(description);
        }
    }
}
