/*
 * One click-listener class for two checkout buttons. kind picks which of the fragment's static
 * handlers runs, and any kind other than 0 verifies the pincode.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** The checkout's clicks: kind 0 pays, kind 1 verifies the pincode. */
final class CheckoutClickListener implements View.OnClickListener {
    private final ProductCheckoutFragment fragment;
    private final int kind;

    CheckoutClickListener(ProductCheckoutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The clicked view is passed on, so the handler knows which button fired.
            ProductCheckoutFragment.handlePayClick(fragment, view);
        } else {
            ProductCheckoutFragment.handleVerifyClick(fragment, view);
        }
    }
}
