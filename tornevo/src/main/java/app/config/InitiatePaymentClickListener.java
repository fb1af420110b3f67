/*
 * Pay-button listener that passes an order to CustomPaymentViewModel.initiatePayment, along with
 * the folder-wise course, currency and international-price values from the DialogPaymentModel and
 * PaymentView as the target. When the order's test pass is "1", the stored
 * TESTPASS_SUBSCRIPTION_LIST key is removed. The two constructors differ only in parameter order
 * and set index to 0 or 1, which decides whether the key is removed before or after the sheet is
 * dismissed.
 */
package app.config;

import android.view.View;

import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.viewmodel.CustomPaymentViewModel;

import dialogs.AppBottomSheetDialog;

import listeners.PaymentView;

public final class InitiatePaymentClickListener implements View.OnClickListener {
    /**
     * Set by the constructor, never by a parameter: the first constructor sets 0 and the second
     * sets 1.
     */
    public final int index;
    public final CustomOrderModel order;
    public final PaymentHandler holder;
    public final AppBottomSheetDialog dialog;
    public final CustomPaymentViewModel viewModel;
    public final PaymentView target;
    public final DialogPaymentModel model;

    public InitiatePaymentClickListener(CustomOrderModel customOrderModel, PaymentHandler paymentViewIntegration, AppBottomSheetDialog appBottomSheetDialog, CustomPaymentViewModel customPaymentViewModel, PaymentView paymentView, DialogPaymentModel dialogPaymentModel) {
        this.index = 0;
        this.order = customOrderModel;
        this.holder = paymentViewIntegration;
        this.dialog = appBottomSheetDialog;
        this.viewModel = customPaymentViewModel;
        this.target = paymentView;
        this.model = dialogPaymentModel;
    }

    @Override
    public final void onClick(View view) {
        CustomOrderModel customOrderModel= order;
        switch (index) {
            case 0:
                // The null check comes before equals, so equals is never called on a null result.
                if (customOrderModel.isTestPassSelected() != null && customOrderModel.isTestPassSelected().equals("1")) {
                    ActivityUtils.removeKey(holder.prefs, "TESTPASS_SUBSCRIPTION_LIST");
                }
                dialog.dismiss();
                // The three extra values go through String.valueOf, so a null value arrives as the
                // text "null".
                viewModel.initiatePayment(target,order,String.valueOf(model.getFolderWiseCourse()),String.valueOf(model.getCurrency()),String.valueOf(model.getEnableInternationalPrice()));
                return;
            default:
                dialog.dismiss();
                if (customOrderModel.isTestPassSelected() != null && customOrderModel.isTestPassSelected().equals("1")) {
                    ActivityUtils.removeKey(holder.prefs, "TESTPASS_SUBSCRIPTION_LIST");
                }
                viewModel.initiatePayment(target,order,String.valueOf(model.getFolderWiseCourse()),String.valueOf(model.getCurrency()),String.valueOf(model.getEnableInternationalPrice()));
                return;
        }
    }

    public InitiatePaymentClickListener(AppBottomSheetDialog appBottomSheetDialog, CustomOrderModel customOrderModel, PaymentHandler paymentViewIntegration, CustomPaymentViewModel customPaymentViewModel, PaymentView paymentView, DialogPaymentModel dialogPaymentModel) {
        this.index = 1;
        this.dialog = appBottomSheetDialog;
        this.order = customOrderModel;
        this.holder = paymentViewIntegration;
        this.viewModel = customPaymentViewModel;
        this.target = paymentView;
        this.model = dialogPaymentModel;
    }
}
