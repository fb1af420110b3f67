package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;

/** A course row was tapped. */
public interface CourseClickListener2 {
    void onClick(CourseModel course);
}
