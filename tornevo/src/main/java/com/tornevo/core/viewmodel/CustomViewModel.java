/*
 * Shared base for the app's view models: it keeps the Application through AndroidViewModel and
 * lets subclasses read the applied coupon back from the app preferences.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.utils.AppUtils;

/**
 * Base of the app's view models: an AndroidViewModel built on the Application, which its
 * subclasses hand to super and read their context from.
 */
public class CustomViewModel extends AndroidViewModel {

    public CustomViewModel(Application application) {
        super(application);
    }

    /** The code of the coupon applied on the payment sheet (kept under "SELECTED_DISCOUNT_MODEL"), or "". */
    protected String appliedCoupon() {
        // Gson returns null when the key holds nothing, so a missing discount yields "" rather
        // than an exception.
        DiscountModel discount = new Gson().fromJson(AppUtils.getPrefs(getApplication()).getString("SELECTED_DISCOUNT_MODEL", null), DiscountModel.class);
        return discount == null ? "" : discount.getCouponCode();
    }
}
