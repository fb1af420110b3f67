package com.tornevo.core.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.OfflineTestFormFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.OfflineTestFormModel;

import listeners.OfflineTestPaymentView;

/**
 * The offline test series' sign-up form (the series picked in the list). Once the form is posted
 * the payment step follows; the first commit holds no payment screen for offline tests, so the
 * form closes.
 */
public class OfflineTestFormActivity extends FragmentHostActivity implements OfflineTestPaymentView {
    @Override
    protected Fragment createFragment() {
        return new OfflineTestFormFragment(this);
    }

    @Override
    public void showPayment(OfflineTestFormModel offlineTestFormModel) {
        finish();
    }

    @Override
    public void postedSuccessfully() {
    }

    @Override
    public void addedFreePurchase() {
    }

    @Override
    public void initiateFreePurchase(CourseModel courseModel, String name, String mobile) {
    }

    @Override
    public void setLayoutForNoResult(String title) {
        dismissPleaseWaitDialog();
    }

    @Override
    public void logout() {
    }

    @Override
    public void checkResult(String uniqueId, String orderId, int amount, String signature) {
    }

    @Override
    public void razorPayCheckout(Activity activity, CustomOrderModel customOrderModel) {
    }
}
