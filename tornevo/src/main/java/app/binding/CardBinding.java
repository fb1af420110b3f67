/*
 * Holds a CardView so code reaches it through the card field without a lookup.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public final class CardBinding {
    public final CardView card;

    public CardBinding(LinearLayout layout, CardView cardView) {
        this.card = cardView;
    }
}
