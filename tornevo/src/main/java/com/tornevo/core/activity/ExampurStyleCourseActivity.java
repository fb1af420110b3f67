/*
 * Hosts ExampurStyleCourseFragment over the whole content and serves the calls its pages make:
 * deeper pages, the pay sheet, and opening a bought course. The last two are handed to
 * CoursePayments.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.model.CourseModel;
import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.ExampurStyleCourseFragment;

/**
 * The PAID_COURSES tile in the Exampur style: ExampurStyleCourseFragment (a Home tab, an All tab
 * and a tab per course category) under the tile's title.
 */
public class ExampurStyleCourseActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new ExampurStyleCourseFragment();
    }

    /** The course's pay sheet, with its study material and book as chosen and the book's order. */
    public void showBottomPaymentDialog(CourseModel courseModel, int isStudyMaterialSelected, int isBookSelected, StoreOrderModel storeOrderModel) {
        CoursePayments.show(this, courseModel, isStudyMaterialSelected, isBookSelected, storeOrderModel);
    }

    public void moveToNextFragment(Fragment fragment) {
        // containerId is not overridden, so pages replace the whole content; the back stack entry
        // lets back return to the previous page.
        getSupportFragmentManager().beginTransaction().replace(containerId(), fragment).addToBackStack(null).commit();
    }

    /** A bought course opens as the course lists open it. */
    public void nextActivity(CourseModel courseModel) {
        CoursePayments.openPurchased(this, courseModel);
    }
}
