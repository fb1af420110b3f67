/*
 * Listener for the QR payment option. It drops the stored TESTPASS_SUBSCRIPTION_LIST key when the
 * order's test pass is "1", dismisses the bottom sheet, and asks
 * CustomPaymentViewModel.createQRCode to build a code for the order, with PaymentView as the
 * target. Both index values run these steps in the same order.
 */
package app.config;

import android.view.View;

import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.viewmodel.CustomPaymentViewModel;

import dialogs.AppBottomSheetDialog;

import listeners.PaymentView;

public final class QrCodeClickListener implements View.OnClickListener {
    /**
     * Supplied by the caller; every value leads to the same steps.
     */
    public final int index;
    public final CustomOrderModel order;
    public final PaymentHandler holder;
    public final AppBottomSheetDialog dialog;
    public final CustomPaymentViewModel viewModel;
    public final PaymentView target;

    public QrCodeClickListener(CustomOrderModel customOrderModel, PaymentHandler paymentViewIntegration, AppBottomSheetDialog appBottomSheetDialog, CustomPaymentViewModel customPaymentViewModel, PaymentView paymentView, int i) {
        this.index = i;
        this.order = customOrderModel;
        this.holder = paymentViewIntegration;
        this.dialog = appBottomSheetDialog;
        this.viewModel = customPaymentViewModel;
        this.target = paymentView;
    }

    @Override
    public final void onClick(View view) {
        CustomOrderModel customOrderModel= order;
        switch (index) {
            case 0:
                // The key is removed before the sheet closes and before the request starts.
                if (customOrderModel.isTestPassSelected() != null && customOrderModel.isTestPassSelected().equals("1")) {
                    ActivityUtils.removeKey(holder.prefs, "TESTPASS_SUBSCRIPTION_LIST");
                }
                dialog.dismiss();
                // createQRCode receives the same order that was checked for the test pass.
                viewModel.createQRCode(target,customOrderModel);
                return;
            default:
                if (customOrderModel.isTestPassSelected() != null && customOrderModel.isTestPassSelected().equals("1")) {
                    ActivityUtils.removeKey(holder.prefs, "TESTPASS_SUBSCRIPTION_LIST");
                }
                dialog.dismiss();
                viewModel.createQRCode(target, customOrderModel);
                return;
        }
    }
}
