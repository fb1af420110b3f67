package com.tornevo.core.activity;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StoreOrderModel;

/** A screen the first commit starts; until its fragment is in the build it shows its title (README: screens shown by title). */
public class FolderNewCourseDetailActivity extends TitleScreenActivity {
    public void showBottomPaymentDialog(CourseModel courseModel, StoreOrderModel storeOrderModel) {
        CoursePayments.show(this, courseModel, 0, 1, storeOrderModel);
    }
}
