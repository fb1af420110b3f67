/*
 * Adapts CourseAdapter to the categorized-courses screen, differing only in how a course tap is
 * handled. The first constructor passes the given CourseClickListener2 through, and the second
 * lets opener build one from whatever listener it was given. CategoryListAdapter also calls
 * opener, with no listener, to open courses from the home list.
 */
package com.tornevo.core.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.model.CourseModel;

import java.util.List;

import listeners.BaseView;
import listeners.CourseView;

/**
 * The courses of one exam category on the categorized-courses screen. Tapping one hands it to the
 * listener; a screen that is no click listener makes it the selected course and opens it: a bought
 * course ("isPaid" 1) its course screen, else its explore screen.
 */
public class CategorizedCourseListAdapter extends CourseAdapter {
    public CategorizedCourseListAdapter(CategorizedCourseActivity activity, Fragment fragment, CourseClickListener2 listener, List<CourseModel> courses, String category, BaseView view) {
        super(activity, fragment, courses, category, listener, false, view);
    }

    /**
     * The courses of the exam category under one of its sub-category tabs. The courses the backend
     * sends name no sub-category, so each tab lists its exam category's courses.
     */
    public CategorizedCourseListAdapter(CategorizedCourseActivity activity, Fragment fragment, Object listener, List<CourseModel> courses, String category, String subCategory, BaseView view) {
        super(activity, fragment, courses, category, opener(activity, listener), false, view);
    }

    /**
     * Returns the listener unchanged when it already handles course clicks; otherwise it builds
     * one that opens the course itself. A null listener passes neither instanceof test, so the
     * course opens with no selection recorded.
     */
    static CourseClickListener2 opener(android.app.Activity activity, Object listener) {
        if (listener instanceof CourseClickListener2) {
            return (CourseClickListener2) listener;
        }
        return course -> {
            if (listener instanceof CourseView) {
                ((CourseView) listener).setSelectedCourse(course);
            }
            Intent intent;
            // Comparing from the literal keeps a null isPaid from throwing; null or any value but
            // 1 opens the explore screen, which receives the whole course model.
            if ("1".equals(course.getIsPaid())) {
                intent = new Intent(activity, MyCourseActivity.class);
                intent.putExtra("courseid", course.getId());
                intent.putExtra("testid", course.getTest_series_id());
                intent.putExtra("isPurchased", "1");
            } else {
                intent = new Intent(activity, CourseExploreActivity.class);
                intent.putExtra("courseModel", course);
                intent.putExtra("isPurchased", "0");
            }
            activity.startActivity(intent);
        };
    }
}
