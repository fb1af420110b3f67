/*
 * Both callbacks receive the row's whole CourseModel, leaving the screen to choose which page
 * follows.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;

/** What a course row asks of its screen: open the course, or show its details. */
public interface CourseActionListener {
    void viewCourse(CourseModel model);

    void viewDetails(CourseModel model);
}
