/*
 * Title-only screen whose book order opens the course's pay sheet.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StoreOrderModel;

/**
 * A screen the first commit starts (a folder course's details) but does not hold: it shows its
 * title. A book order made in it opens the course's pay sheet with the book chosen.
 */
public class FolderCourseDetailActivity extends TitleScreenActivity {
    public void showBottomPaymentDialog(CourseModel courseModel, StoreOrderModel storeOrderModel) {
        // The 0 and the 1 mean study material not chosen and book chosen, in that order.
        CoursePayments.show(this, courseModel, 0, 1, storeOrderModel);
    }
}
