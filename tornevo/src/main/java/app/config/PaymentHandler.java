package app.config;

import android.content.Context;

import app.binding.PaymentsBinding;
import dialogs.AppBottomSheetDialog;
import listeners.BaseView;
import listeners.CouponView;

import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.viewmodel.CustomPaymentViewModel;

/**
 * The payment sheet of an item: its title and price, and a pay button that buys it through Play
 * Billing (PlayBillingManager). The item stays unbought until Play reports the purchase.
 */
public final class PaymentHandler {
    public final Context context;
    public final PlayBillingManager playBillingManager;

    public PaymentHandler(Context context, PlayBillingManager playBillingManager) {
        this.context = context;
        this.playBillingManager = playBillingManager;
    }

    public void showPaymentDialog(PaymentsBinding binding, DialogPaymentModel model, CustomPaymentViewModel viewModel,
                                  CouponView couponView, BaseView baseView, Object extra) {
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(context);
        dialog.setContentView(binding.root);
        binding.title.setText(model.getTitle());
        binding.price.setText(model.getOfferPrice());
        binding.payButton.setOnClickListener(v -> {
            dialog.dismiss();
            playBillingManager.launchPurchaseFlow();
        });
        dialog.show();
    }
}
