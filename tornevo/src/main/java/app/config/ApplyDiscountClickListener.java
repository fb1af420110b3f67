/*
 * Handles the apply-coupon button in the payment sheet. If a code was typed, it sends that code
 * with the item's type key and id to CustomPaymentViewModel.applyDiscount, with CouponView passed
 * as the listener. An empty field shows a short toast asking for a valid promo code instead. Index
 * 0 and any other index behave the same, except that only the default branch hides the soft
 * keyboard first.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.binding.PaymentsBinding;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.viewmodel.CustomPaymentViewModel;

import listeners.CouponView;

public final class ApplyDiscountClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 leaves the keyboard shown and any other value hides it.
     */
    public final int index;
    public final PaymentsBinding holder;
    public final PaymentHandler dialog;
    public final CustomPaymentViewModel viewModel;
    public final CouponView listener;
    public final DialogPaymentModel model;

    public ApplyDiscountClickListener(
            PaymentsBinding holder,
            PaymentHandler dialog,
            CustomPaymentViewModel viewModel,
            CouponView listener,
            DialogPaymentModel model,
            int index
    ) {
        this.index = index;
        this.holder = holder;
        this.dialog = dialog;
        this.viewModel = viewModel;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {

            // ------------------------------
            // CASE 0
            // ------------------------------
            case 0:
                // Checks for an empty field first, so no request is sent without a code.
                if (ActivityUtils.textLength(holder.discountCodeInput) == 0) {

                    Context context = dialog.context;
                    ActivityUtils.showToast(
                            context,
                            R.string.enter_valid_promo_code,
                            context,
                            Toast.LENGTH_SHORT
                    );

                } else {

                    String code = holder.discountCodeInput.getText().toString();

                    // The request carries the typed code, an empty second argument, the item
                    // type's key as a string, the item id and the whole model.
                    viewModel.applyDiscount(
                            listener,
                            new DiscountRequestModel(
                                    code,
                                    "",
                                    String.valueOf(model.getItemType().getKey()),
                                    model.getItemId(),
                                    model
                            )
                    );
                }
                return;

            // ------------------------------
            // DEFAULT (case 1)
            // ------------------------------
            default:
                // This check comes before the keyboard is hidden, so an empty field leaves the
                // keyboard up for the user to type a code.
                if (ActivityUtils.textLength(holder.discountCodeInput) == 0) {

                    Context context = dialog.context;
                    ActivityUtils.showToast(
                            context,
                            R.string.enter_valid_promo_code,
                            context,
                            Toast.LENGTH_SHORT
                    );

                } else {

                    // hide keyboard
                    InputMethodManager imm =
                            (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // getSystemService can return null; isActive limits the call to when an input
                    // method is in use, and the root view's window token names the window whose
                    // keyboard is closed.
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                holder.root.getWindowToken(),
                                0
                        );
                    }

                    String code = holder.discountCodeInput.getText().toString();

                    viewModel.applyDiscount(
                            listener,
                            new DiscountRequestModel(
                                    code,
                                    "",
                                    String.valueOf(model.getItemType().getKey()),
                                    model.getItemId(),
                                    model
                            )
                    );
                }
                return;
        }
    }
}
