/*
 * Shows the discount entry layout in the payment binding when tapped; both index values set it
 * VISIBLE, and nothing here hides it again.
 */
package app.config;

import android.view.View;

import app.binding.PaymentsBinding;

public final class VisibilityClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentsBinding holder;

    public VisibilityClickListener(PaymentsBinding paymentsBinding, int index) {
        this.index = index;
        this.holder = paymentsBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // Setting VISIBLE on a layout that is already visible has no further effect.
                this.holder.discountLayout.setVisibility(View.VISIBLE);
                return;
            default:
                this.holder.discountLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
