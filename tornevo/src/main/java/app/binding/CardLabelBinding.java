/*
 * Holds a card, its image and its label text view, with two constructors for layouts whose root
 * may or may not be the card itself.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardLabelBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView labelView;

    public CardLabelBinding(CardView cardView, ImageView imageView, TextView labelView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.labelView = labelView;
    }

    /**
     * The cardView field takes the separate cardView argument, and rootView is not stored.
     */
    public CardLabelBinding(CardView rootView, ImageView imageView, CardView cardView,
                            TextView labelView) {
        this.imageView = imageView;
        this.cardView = cardView;
        this.labelView = labelView;
    }
}
