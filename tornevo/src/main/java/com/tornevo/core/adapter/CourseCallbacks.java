/*
 * Each button callback receives the row's whole CourseModel rather than its id or position.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;

/** What a course row's buttons ask of its screen: the payment options, or the demo. */
public interface CourseCallbacks {
    void paymentOptions(CourseModel model);

    void viewDemo(CourseModel model);
}
