/*
 * Hosts the course details and lets them push the book order onto the back stack. Checkout takes
 * the course from the activity-scoped CourseViewModel instead of receiving it as an argument.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.CourseDetailFragment;
import com.tornevo.core.model.StoreOrderModel;

/**
 * A course's details: CourseDetailFragment, showing the course the course lists last picked (their
 * setSelectedCourse). Its book order replaces the details in the same frame; the order's checkout
 * opens the picked course's pay sheet with the book chosen. Nothing in the first commit starts it.
 */
public class CourseDetailActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseDetailFragment();
    }

    public void moveToNextFragment(Fragment fragment) {
        // Added to the back stack, so Back leaves the order and returns to the details.
        getSupportFragmentManager().beginTransaction().replace(containerId(), fragment).addToBackStack(null).commit();
    }

    public void showBottomPaymentDialog(int isStudyMaterialSelected, int isBookSelected, StoreOrderModel storeOrderModel) {
        // The view model is scoped to this activity, so the course must have been selected through
        // a provider of this same activity.
        CoursePayments.show(this, CoursePayments.selectedCourse(this), isStudyMaterialSelected, isBookSelected, storeOrderModel);
    }
}
