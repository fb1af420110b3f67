/*
 * Holds the views of a rating card: root layout, circular avatar, icon, name text, rating bar,
 * review text and badge image, all final and set once.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class RatingCardBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final RatingBar ratingBar;

    public final CircularImageView avatar;

    public final ImageView badge;

    public final TextView reviewView;

    public final TextView nameView;

    /**
     * The parameter order differs from the field declaration order, so match arguments by their
     * position in this signature, not by field order.
     */
    public RatingCardBinding(LinearLayout root, CircularImageView avatar,
                             ImageView icon, TextView nameView, RatingBar ratingBar,
                             TextView reviewView, ImageView badge) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.nameView = nameView;
        this.ratingBar = ratingBar;
        this.reviewView = reviewView;
        this.badge = badge;
    }
}
