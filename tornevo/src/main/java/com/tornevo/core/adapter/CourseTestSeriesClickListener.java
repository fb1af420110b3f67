/*
 * Callback through which CourseTestSeriesAdapter hands over the tapped series.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseTestSeriesDataModel;

/** A course's test series picked from its list. */
public interface CourseTestSeriesClickListener {
    void adapterOnClick(CourseTestSeriesDataModel courseTestSeriesDataModel);
}
