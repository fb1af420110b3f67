/*
 * The course comes together with the chosen plan, so the listener gets both in one call.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;

/** Told which pricing plan of a course was picked (PricingPlansAdapter). */
public interface YoutubeDataListener {
    void selectedPlan(CourseModel courseModel, CoursePricingPlansModel pricePlanModel);
}
