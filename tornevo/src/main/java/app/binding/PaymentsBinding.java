/*
 * Inflates layout payments with no parent and resolves each view by id once, in the private
 * constructor. inflate is therefore the only way to obtain an instance, and every field is fixed
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/** Binding of the payment sheet (layout payments): the item, its price, the coupon row and the pay and QR-code buttons. */
public final class PaymentsBinding {
    @NonNull
    public final LinearLayout root;
    /** Shown in place of the content while a request of the sheet is answered. */
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final EditText discountCodeInput;
    @NonNull
    public final TextView discountMessage;
    @NonNull
    public final Button applyDiscountButton;
    @NonNull
    public final Button payButton;
    @NonNull
    public final Button qrCodeButton;

    private PaymentsBinding(LinearLayout root) {
        this.root = root;
        this.progressLayout = root.findViewById(R.id.payment_progress_layout);
        this.contentLayout = root.findViewById(R.id.payment_content_layout);
        this.title = root.findViewById(R.id.payment_title);
        this.price = root.findViewById(R.id.payment_price);
        this.discountLayout = root.findViewById(R.id.payment_discount_layout);
        this.discountCodeInput = root.findViewById(R.id.payment_discount_code);
        this.discountMessage = root.findViewById(R.id.payment_discount_message);
        this.applyDiscountButton = root.findViewById(R.id.payment_apply_discount);
        this.payButton = root.findViewById(R.id.payment_pay_button);
        this.qrCodeButton = root.findViewById(R.id.payment_qr_code);
    }

    @NonNull
    public static PaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes give no LayoutParams, so the caller that
        // places root supplies them; the cast on the next line requires the layout's top view to
        // be a LinearLayout.
        View rootView = inflater.inflate(R.layout.payments, null, false);
        return new PaymentsBinding((LinearLayout) rootView);
    }
}
