/*
 * Shows the course categories in main_container. Its fragments swap in deeper screens through
 * moveToNextFragment, and each swap goes on the back stack so Back returns one level. Pay sheets
 * open through CoursePayments with the choices the fragment passes.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.model.CourseModel;
import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CategorizedCategorizedCourseFragment;

/**
 * The CATEGORIZED_COURSES tile: the course categories (CategorizedCategorizedCourseFragment) under
 * the tile's title; a category's courses replace them in the same frame.
 */
public class CategorizedCourseActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        setContentView(R.layout.activity_categorized_course);
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and replacing it would discard that restored fragment and its state.
        if (bundle == null) {
            // commitNow runs at once, so the fragment exists before onCreate returns. It cannot be
            // combined with addToBackStack, so the first screen has no back-stack entry.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new CategorizedCategorizedCourseFragment()).commitNow();
        }
    }

    /** The course's pay sheet, with its study material and book as chosen and the book's order. */
    public void showBottomPaymentDialog(CourseModel courseModel, int isStudyMaterialSelected, int isBookSelected, StoreOrderModel storeOrderModel) {
        CoursePayments.show(this, courseModel, isStudyMaterialSelected, isBookSelected, storeOrderModel);
    }

    public void moveToNextFragment(Fragment fragment) {
        // commit is queued and runs shortly after, not at once. addToBackStack(null) records the
        // swap without a name, so Back restores the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }
}
