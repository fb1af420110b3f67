/*
 * Callback that SubCourseAdapter invokes with the tapped sub-course.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;

/** A tap on one of a combo course's sub-courses. */
public interface SubCourseAdapterListener {
    void subCourseOnClick(CourseModel subCourse);
}
