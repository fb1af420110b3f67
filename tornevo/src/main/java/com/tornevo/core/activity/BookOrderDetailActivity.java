/*
 * Hosts the book order form and opens the course pay sheet when that form calls back with the
 * course and the order.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.BookOrderDetailFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StoreOrderModel;

/**
 * The order of a course's book ("courseModel", "frompaid"): BookOrderDetailFragment, the delivery
 * address form, whose checkout opens the course's pay sheet with the book chosen.
 */
public class BookOrderDetailActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        BookOrderDetailFragment fragment = new BookOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("activity", "BookOrderDetailActivity");
        fragment.setArguments(args);
        return fragment;
    }

    public void showBottomPaymentDialog(CourseModel courseModel, StoreOrderModel storeOrderModel, boolean fromCart) {
        // Always opens with study material 0 and book 1. The store order is passed on to the
        // sheet.
        CoursePayments.show(this, courseModel, 0, 1, storeOrderModel);
    }
}
