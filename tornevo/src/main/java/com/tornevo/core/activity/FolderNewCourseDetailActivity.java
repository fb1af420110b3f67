/*
 * Hosts FolderNewCourseDetailFragment over the whole content and opens the pay sheet when the
 * fragment asks with a book order.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.FolderNewCourseDetailFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StoreOrderModel;

/** A folder course's detail screen (FolderNewCourseDetailFragment): the course picked, its demo, price and purchase steps. */
public class FolderNewCourseDetailActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new FolderNewCourseDetailFragment();
    }

    public void showBottomPaymentDialog(CourseModel courseModel, StoreOrderModel storeOrderModel) {
        // Study material not chosen, book chosen: the 0 and the 1 follow CoursePayments.show's
        // order for those flags.
        CoursePayments.show(this, courseModel, 0, 1, storeOrderModel);
    }
}
