/*
 * bind checks that the card holds the required text child, then wraps both views; the fields are
 * typed Object, so users must cast them back.
 */
package cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/** The home's info card (layout_info_card): primary is the card, secondary its text. */
public final class InfoCardBinding {
    public final Object primary;
    public final Object secondary;

    private InfoCardBinding(CardView card, TextView text) {
        this.primary = card;
        this.secondary = text;
    }

    @NonNull
    public static InfoCardBinding bind(@NonNull View view) {
        TextView text = ViewBindings.findChildViewById(view, R.id.info_card_text);
        if (text == null) {
            // A missing child fails at bind time, naming the id's resource, instead of later as a
            // null field.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.info_card_text)));
        }
        // The view passed in must itself be the CardView, or this cast throws.
        return new InfoCardBinding((CardView) view, text);
    }
}
