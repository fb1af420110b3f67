/*
 * Hosts MyPurchases and opens the pay sheet used to extend a course. By extending
 * TestSeriesActivity it keeps that screen's test-series navigation for the purchases' tabs.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.MyPurchases;
import com.tornevo.core.model.PurchasedCourseModel;

/** The user's purchases (MyPurchases). Nothing in the first commit starts it. Its "Test Series" tab (MyTestSeriesFragment)
 * casts the host to TestTitleNavView and opens a picked series the way TestSeriesActivity does. */
public class MyPurchaseActivity extends TestSeriesActivity {
    @Override
    protected Fragment createFragment() {
        return new MyPurchases();
    }

    /** Extending a bought course's validity: the pay sheet of the course picked in the list. */
    public void showBottomPaymentDialog(PurchasedCourseModel purchasedCourseModel) {
        // The two zeros and the null fill the study-material, book and store-order slots that
        // SliderCourseActivity passes its own values into, so no extras are added.
        CoursePayments.show(this, CoursePayments.selectedCourse(this), 0, 0, null);
    }
}
