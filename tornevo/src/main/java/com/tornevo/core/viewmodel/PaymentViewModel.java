/*
 * Wraps the discount call of the payment base class: each entry point rebuilds the request in the
 * shape applyDiscount takes and passes the same CouponView through, so the result reaches the
 * screen from there.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.AppUtils;

import listeners.CouponView;

/**
 * The course screens' payment steps, on top of the payment sheet's: the promo code of a course
 * (its code and item in the request), and the discount kept from an earlier visit cleared.
 */
public class PaymentViewModel extends CustomPaymentViewModel {

    public PaymentViewModel(Application application) {
        super(application);
    }

    /** Forgets the discount chosen on an earlier visit. */
    public void resetDiscountModel() {
        // The key is removed, not set empty, so later reads see no stored discount at all.
        AppUtils.getPrefs(getApplication()).edit().remove("SELECTED_DISCOUNT_MODEL").apply();
    }

    /** Whether promo codes are offered; the configuration names no switch for them, so they are. */
    public boolean isDiscountEnabled() {
        return true;
    }

    /** A promo code typed on a course screen: the code is the request's text, the item type its third value. */
    public void discount(CouponView view, DiscountRequestModel request) {
        // Field mapping: the typed text goes first, the second slot is always empty, the item type
        // and id pass through, and the last value is null.
        applyDiscount(view, new DiscountRequestModel(request.getText(), "", request.getValue3(), request.getId(), null));
    }

    /** A promo code for a course given by id and code alone. */
    public void getDiscount(CouponView view, DiscountRequestModel request) {
        applyDiscount(view, new DiscountRequestModel(request.getText(), "", String.valueOf(PurchaseType.Course.getKey()), request.getId(), null));
    }
}
