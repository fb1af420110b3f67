/*
 * showPaymentDialog fills a new bottom sheet from a DialogPaymentModel and wires its buttons one
 * of two ways. Without a view model or coupon view, paying closes the sheet and starts Play
 * Billing straight away. With both, the pay and QR buttons share one CustomOrderModel and hand it
 * to listeners that take this handler and the view model. Their results come back through
 * SheetPaymentView, to the screen and to Play Billing. The context, billing manager and prefs are
 * fixed at construction and shared by every sheet this instance shows.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.binding.PaymentsBinding;
import dialogs.AppBottomSheetDialog;
import listeners.BaseView;
import listeners.CloseableView;
import listeners.CouponView;
import listeners.PaymentView;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CustomPaymentViewModel;

/**
 * The payment sheet of an item: its title and price, a promo code applied through the screen's
 * payment view model, and a pay button that creates the item's order and then buys it through Play
 * Billing (PlayBillingManager), or asks for a payment QR code. The item stays unbought until Play
 * reports the purchase. A screen that hands no view model (the store) buys through Play directly.
 */
public final class PaymentHandler {
    public final Context context;
    public final PlayBillingManager playBillingManager;
    public final SharedPreferences prefs;
    /** The screen that DismissClickListener closes as it dismisses the sheet; no screen hands one in. */
    public CloseableView callback;

    public PaymentHandler(Context context, PlayBillingManager playBillingManager) {
        this.context = context;
        this.playBillingManager = playBillingManager;
        this.prefs = AppUtils.getPrefs(context);
    }

    /**
     * Each call creates a new sheet and sets fresh listeners on the given binding's buttons, so
     * the latest call decides what those buttons do.
     */
    public void showPaymentDialog(PaymentsBinding binding, DialogPaymentModel model, CustomPaymentViewModel viewModel,
                                  CouponView couponView, BaseView baseView, Object extra) {
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(context);
        dialog.setContentView(binding.root);
        binding.title.setText(model.getTitle());
        binding.price.setText(model.getOfferPrice());
        // If either is missing there is no way to apply a code or request a QR code. Both are
        // hidden, and the pay button skips the order step entirely.
        if (viewModel == null || couponView == null) {
            binding.discountLayout.setVisibility(View.GONE);
            binding.qrCodeButton.setVisibility(View.GONE);
            binding.payButton.setOnClickListener(v -> {
                dialog.dismiss();
                playBillingManager.launchPurchaseFlow();
            });
        } else {
            if ("1".equals(model.getDisableDiscountCode())) {
                binding.discountLayout.setVisibility(View.GONE);
            }
            binding.applyDiscountButton.setOnClickListener(new ApplyDiscountClickListener(binding, this, viewModel, couponView, model, 1));
            // A null item id becomes 0; any other id must parse as an int, or this throws
            // NumberFormatException before the sheet shows. The compulsory-pass flag is passed
            // twice: once reduced to "1" or "0" (for example, "yes" gives "0") and once as given.
            CustomOrderModel order = new CustomOrderModel(model.getItemId() == null ? 0 : Integer.parseInt(model.getItemId()),
                    model.getItemType().getKey(), String.valueOf(model.getIsStudyMaterialSelected()),
                    String.valueOf(model.getIsBookSelected()), model.getValue18(),
                    "1".equals(model.getTestPassCompulsory()) ? "1" : "0", model.getTestPassCompulsory());
            // One target serves both the pay and QR paths, so either reports its waits and results
            // to the same screen.
            PaymentView target = new SheetPaymentView(baseView);
            binding.payButton.setOnClickListener(new InitiatePaymentClickListener(order, this, dialog, viewModel, target, model));
            if (AppConfig.isQrPaymentHidden()) {
                binding.qrCodeButton.setVisibility(View.GONE);
            }
            // Gets the same order as the pay button, so a QR request and a payment describe the
            // same item.
            binding.qrCodeButton.setOnClickListener(new QrCodeClickListener(order, this, dialog, viewModel, target, 0));
            // Set only in this branch; the direct-Play branch adds no dismiss listener.
            dialog.setOnDismissListener(new DiscountDismissListener(this, 1));
        }
        dialog.show();
    }

    /** Where the sheet's order steps report back: the screen's wait dialog, then Play Billing. */
    private final class SheetPaymentView implements PaymentView {
        /**
         * Null-checked at every call, so a sheet built with no screen still runs the billing and
         * QR steps and just drops the screen callbacks.
         */
        private final BaseView screen;

        SheetPaymentView(BaseView screen) {
            this.screen = screen;
        }

        /**
         * Ignores orderModel and starts the purchase flow on the shared manager; a null manager
         * skips it without error.
         */
        @Override
        public void startPayment(CustomOrderModel orderModel) {
            if (playBillingManager != null) {
                playBillingManager.launchPurchaseFlow();
            }
        }

        @Override
        public void qrCodeCreated() {
            // Uses the handler's context, not the screen's, so the toast shows even when no screen
            // was given.
            Toast.makeText(context, R.string.payment_qr_code_created, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void paymentSuccessful() {
        }

        @Override
        public void showPleaseWaitDialog() {
            if (screen != null) screen.showPleaseWaitDialog();
        }

        @Override
        public void dismissPleaseWaitDialog() {
            if (screen != null) screen.dismissPleaseWaitDialog();
        }

        @Override
        public void addedFreePurchase() {
            if (screen != null) screen.addedFreePurchase();
        }

        @Override
        public void initiateFreePurchase(CourseModel courseModel, String name, String mobile) {
            if (screen != null) screen.initiateFreePurchase(courseModel, name, mobile);
        }

        @Override
        public void setLayoutForNoResult(String title) {
            if (screen != null) screen.setLayoutForNoResult(title);
        }

        @Override
        public void logout() {
            if (screen != null) screen.logout();
        }

        @Override
        public void checkResult(String uniqueId, String orderId, int amount, String signature) {
            if (screen != null) screen.checkResult(uniqueId, orderId, amount, signature);
        }

        @Override
        public void razorPayCheckout(Activity activity, CustomOrderModel customOrderModel) {
            if (screen != null) screen.razorPayCheckout(activity, customOrderModel);
        }
    }
}
