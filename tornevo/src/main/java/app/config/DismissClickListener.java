/*
 * Close-button listener for a payment bottom sheet: it tells the PaymentHandler's callback to
 * close and then dismisses the sheet. Both index values run the same two steps in the same order.
 */
package app.config;

import android.view.View;

import dialogs.AppBottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentHandler holder;
    public final AppBottomSheetDialog dialog;

    public DismissClickListener(PaymentHandler paymentViewIntegration, AppBottomSheetDialog appBottomSheetDialog, int i) {
        index = i;
        holder = paymentViewIntegration;
        dialog = appBottomSheetDialog;

    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // close runs before dismiss, while the sheet is still showing.
                holder.callback.close();
                dialog.dismiss();
                return;
            default:
                holder.callback.close();
                dialog.dismiss();
                return;
        }
    }
}
