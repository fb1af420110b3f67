/*
 * Holds the views of a card item (the card, an image, a title and an action button) in final
 * fields. One of two constructors sets each field once.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardItemBinding3 {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button actionButton;

    public CardItemBinding3(
            @NonNull CardView cardView,
            @NonNull CardView view,
            @NonNull ImageView imageView,
            @NonNull TextView titleView,
            @NonNull Button buttonAddToCart) {
        this.cardView = view;

        this.imageView = imageView;

        this.titleView = titleView;
        this.actionButton = buttonAddToCart;
    }

    /**
     * This form takes the image second and an extra LinearLayout argument, so callers can pass
     * views in a different order. The title and button are stored as in the first form.
     */
    public CardItemBinding3(
            @NonNull CardView cardView,
            ImageView imageView,
            @NonNull CardView view,
            @NonNull LinearLayout linearLayout10,
            @NonNull TextView titleView,
            @NonNull Button buttonAddToCart
    ) {

        this.imageView = imageView;
        this.cardView = view;
        this.titleView = titleView;
        this.actionButton = buttonAddToCart;
    }
}
