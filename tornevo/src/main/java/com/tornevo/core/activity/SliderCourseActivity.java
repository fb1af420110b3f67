/*
 * A title-only screen that can still open the selected course's pay sheet when a book or
 * study-material order is made from it.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.StoreOrderModel;

/** A screen the first commit starts but does not hold: it shows its title (README: screens not in the first commit). */
public class SliderCourseActivity extends TitleScreenActivity {
    /** A book order made in it opens the picked course's pay sheet. */
    public void showBottomPaymentDialog(int isStudyMaterialSelected, int isBookSelected, StoreOrderModel storeOrderModel) {
        // Passes the order's study-material and book choices and the store order straight through
        // with the course that CoursePayments has recorded as selected.
        CoursePayments.show(this, CoursePayments.selectedCourse(this), isStudyMaterialSelected, isBookSelected, storeOrderModel);
    }

    public void showMainLayout() {
    }
}
