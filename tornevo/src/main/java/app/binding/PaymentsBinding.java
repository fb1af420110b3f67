package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/** Binding of the payment sheet (layout payments): the item, its price, the coupon row and the pay button. */
public final class PaymentsBinding {
    @NonNull
    public final LinearLayout root;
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
    public final Button payButton;

    private PaymentsBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.payment_title);
        this.price = root.findViewById(R.id.payment_price);
        this.discountLayout = root.findViewById(R.id.payment_discount_layout);
        this.discountCodeInput = root.findViewById(R.id.payment_discount_code);
        this.discountMessage = root.findViewById(R.id.payment_discount_message);
        this.payButton = root.findViewById(R.id.payment_pay_button);
    }

    @NonNull
    public static PaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.payments, null, false);
        return new PaymentsBinding((LinearLayout) rootView);
    }
}
