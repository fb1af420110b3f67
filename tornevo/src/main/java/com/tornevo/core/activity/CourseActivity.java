/*
 * Supplies CourseFragment to its base host and gives the course list three ways out: a pay sheet
 * for a course, a deeper screen swapped into the host's container with a back-stack entry, and the
 * screen of a course already bought.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.model.CourseModel;
import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.CourseFragment;

/**
 * The paid-courses tiles: CourseFragment (the course list of the extras' "filter", when given,
 * beside a Telegram tab when shown) under the tile's title.
 */
public class CourseActivity extends ExampurStyleCourseActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseFragment();
    }

    /** The course's pay sheet, with its study material and book as chosen and the book's order. */
    public void showBottomPaymentDialog(CourseModel courseModel, int isStudyMaterialSelected, int isBookSelected, StoreOrderModel storeOrderModel) {
        // Arguments pass straight through; CoursePayments builds the sheet's model from the
        // course.
        CoursePayments.show(this, courseModel, isStudyMaterialSelected, isBookSelected, storeOrderModel);
    }

    public void moveToNextFragment(Fragment fragment) {
        // containerId() is the base host's container, and the swap is kept on the back stack so
        // Back restores the list.
        getSupportFragmentManager().beginTransaction().replace(containerId(), fragment).addToBackStack(null).commit();
    }

    /** A bought course opens as the course lists open it. */
    public void nextActivity(CourseModel courseModel) {
        // Opens MyCourseActivity without finishing this screen, so Back returns to the list.
        CoursePayments.openPurchased(this, courseModel);
    }
}
