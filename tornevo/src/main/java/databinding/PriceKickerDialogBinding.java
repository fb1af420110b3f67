/*
 * Inflates price_kicker_dialog and finds its price, kicker and total texts, close image and
 * proceed button by id once. The binding sets no text or listener itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/** Binding of price_kicker_dialog: the price, the kicker added to it, the total and the proceed and close buttons. */
public final class PriceKickerDialogBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView priceText;
    @NonNull public final TextView kickerPriceText;
    @NonNull public final TextView totalPriceText;
    @NonNull public final ImageView closeButton;
    @NonNull public final Button proceedButton;

    private PriceKickerDialogBinding(LinearLayout root) {
        this.root = root;
        priceText = root.findViewById(R.id.priceText);
        kickerPriceText = root.findViewById(R.id.kickerPriceText);
        totalPriceText = root.findViewById(R.id.totalPriceText);
        closeButton = root.findViewById(R.id.closeButton);
        proceedButton = root.findViewById(R.id.proceedButton);
    }

    /**
     * Inflates with no parent, so nothing is attached. The cast fails unless the layout's root is
     * a LinearLayout.
     */
    @NonNull
    public static PriceKickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new PriceKickerDialogBinding((LinearLayout) inflater.inflate(R.layout.price_kicker_dialog, null, false));
    }
}
