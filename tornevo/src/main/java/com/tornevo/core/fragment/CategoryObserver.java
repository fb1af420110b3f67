/*
 * One observer class for two LiveData streams of the same fragment. kind picks the static callback
 * that receives the value and the type it is cast to. Any kind other than 0 takes the sub-category
 * path.
 */
package com.tornevo.core.fragment;

import androidx.lifecycle.Observer;

import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.model.GoogleDriveCourseListResponse;

/**
 * The observers of GoogleDriveCategoryCourseFragment: kind 0 the drive course list, kind 1 the
 * category's sub-categories.
 */
public class CategoryObserver implements Observer<Object> {
    private final GoogleDriveCategoryCourseFragment fragment;
    private final int kind;

    public CategoryObserver(GoogleDriveCategoryCourseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            // The cast throws if a kind 0 observer is attached to a stream of another type, while
            // a null value passes the cast.
            GoogleDriveCategoryCourseFragment.callOnCoursesLoaded(fragment, (GoogleDriveCourseListResponse) value);
        } else {
            GoogleDriveCategoryCourseFragment.callOnSubCategoriesLoaded(fragment, (CourseSubCategoryResponse) value);
        }
    }
}
