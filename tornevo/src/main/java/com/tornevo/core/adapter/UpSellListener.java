/*
 * A single call carries the add-on, its new ticked state and the course it belongs to, so the
 * listener needs nothing else.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseUpSellModel;

/** Told when an add-on offered with a course is ticked or unticked. */
public interface UpSellListener {
    void updatePrice(CourseUpSellModel model, boolean isSelected, CourseModel courseModel);
}
