/*
 * Keeps the course-host screen of ExampurStyleCourseActivity and only swaps the fragment it shows
 * for the subscription plans' courses.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.SubscriptionCoursesFragment;

/** The subscription plans: their courses, a tab per exam category. */
public class SubscriptionCoursesActivity extends ExampurStyleCourseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubscriptionCoursesFragment();
    }
}
