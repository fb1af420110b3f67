/*
 * Keeps four views, two cards plus an ImageView and a TextView, as final fields set once by the
 * constructor, so callers can pass the group around as one object.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardPairBinding {
    public final CardView leftCard;
    public final ImageView leftImage;
    public final CardView rightCard;
    public final TextView rightTitle;

    public CardPairBinding(CardView leftCard, ImageView leftImage,
            CardView rightCard, TextView rightTitle) {
        this.leftCard = leftCard;
        this.leftImage = leftImage;
        this.rightCard = rightCard;
        this.rightTitle = rightTitle;
    }
}
