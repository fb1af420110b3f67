/*
 * When a payment dialog is dismissed, clears the discount and price selections stored in the
 * PaymentHandler's SharedPreferences, so the next dialog starts without them. Index 0 also removes
 * the selected course price plan and subscription; any other index removes only the discount and
 * the price without GST.
 */
package app.config;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.tornevo.core.activity.ActivityUtils;

public final class DiscountDismissListener implements DialogInterface.OnDismissListener {

    public final int index;
    public final PaymentHandler holder;

    public DiscountDismissListener(PaymentHandler paymentViewIntegration, int i) {
        this.index = i;
        this.holder = paymentViewIntegration;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.index) {
            case 0:
                ActivityUtils.removeKey(holder.prefs, "SELECTED_DISCOUNT_MODEL");
                SharedPreferences sharedPreferences = holder.prefs;
                // Each removal has its own apply, so the keys are cleared in separate writes.
                sharedPreferences.edit().remove("PRICE_WITHOUT_GST").apply();
                sharedPreferences.edit().remove("COURSE_SELECTED_PRICE_PLAN_MODEL").apply();
                sharedPreferences.edit().remove("COURSE_SELECTED_SUBSCRIPTION_MODEL").apply();
                return;
            default:
                ActivityUtils.removeKey(holder.prefs, "SELECTED_DISCOUNT_MODEL");
                ActivityUtils.removeKey(holder.prefs, "PRICE_WITHOUT_GST");
                return;
        }
    }
}
